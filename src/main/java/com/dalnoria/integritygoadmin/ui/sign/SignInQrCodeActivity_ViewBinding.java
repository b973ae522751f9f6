/*
 * Connects SignInQrCodeActivity to its layout. The constructor assigns the title, date strip and
 * QR image views to the activity's fields, then routes clicks on right_layout, iv_back and
 * tv_download to timeLayout(), onBack() and onDownload(). The three clickable views are kept here
 * so unbind() can detach their listeners before clearing the activity's fields and the target,
 * which makes a second unbind() throw.
 */
package com.dalnoria.integritygoadmin.ui.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoria.integritygoadmin.R;

public class SignInQrCodeActivity_ViewBinding<T extends SignInQrCodeActivity> implements Unbinder {
  protected T target;

  private View viewRightLayout;

  private View viewIvBack;

  private View viewTvDownload;

  @UiThread
  public SignInQrCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, so all three @BindView fields are set
    // once this constructor returns.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_recycler, "field 'titleRecycler'");
    target.titleRecycler = Utils.castView(view, R.id.title_recycler, "field 'titleRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
    target.mIvQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'timeLayout'");
    viewRightLayout = view;
    // Debouncing drops rapid repeat clicks, so a double tap opens a single date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onDownload'");
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the already-unbound marker; listeners are removed before the view
    // references are dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.titleRecycler = null;
    target.mIvQrCode = null;

    viewRightLayout.setOnClickListener(null);
    viewRightLayout = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;

    this.target = null;
  }
}
