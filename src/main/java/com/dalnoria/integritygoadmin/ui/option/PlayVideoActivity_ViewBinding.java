/*
 * ButterKnife binder for PlayVideoActivity. The constructor fills the two view fields from the
 * source view and sends clicks on iv_back to onBack. unbind clears those fields and the listener,
 * and a second unbind throws.
 */
package com.dalnoria.integritygoadmin.ui.option;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it added.
     */
    private View backView;

    @UiThread
    public PlayVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        // DebouncingOnClickListener drops taps that come right after one it has already handled,
        // so onBack is not called twice by a double tap.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against calling unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvTitle = null;
        target.detailPlayer = null;

        // Removing the listener drops the reference back to the activity held by the click
        // handler.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
