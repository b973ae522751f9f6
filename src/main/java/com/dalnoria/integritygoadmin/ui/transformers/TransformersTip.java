/*
 * Shows an inflated layout as a PopupWindow placed relative to an anchor view on screen. A
 * subclass supplies initView, which show calls once before the first display. The setters return
 * this so options can be chained before show. show measures the content, starts from the anchor's
 * top-left corner plus the dp offsets, then centres the tip and moves it above the anchor
 * according to the gravity bits, and can dim what lies behind.
 */
package com.dalnoria.integritygoadmin.ui.transformers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalnoria.integritygoadmin.uitls.DensityUtils;

/**
 * A tip popup next to an anchor view. The gravity places it centred on the anchor
 * (HorizontalGravity.CENTER) and above it (1), the one placement the app asks for.
 */
public abstract class TransformersTip {

    /**
     * Flag bit for placing the tip above the anchor, tested with a bitwise AND in show.
     */
    private static final int TO_ABOVE = 1;

    private final View mAnchor;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private int mGravity = HorizontalGravity.CENTER | TO_ABOVE;
    private int mOffsetXDp;
    private int mOffsetYDp;
    private boolean mBackgroundDim;
    private boolean mViewInit;

    public TransformersTip(View anchor, int layoutResId) {
        mAnchor = anchor;
        // Inflated without a parent, so the root's layout params are not applied; the tip's size
        // comes from measuring it in show.
        mContentView = LayoutInflater.from(anchor.getContext()).inflate(layoutResId, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Fills the inflated layout; called once, before the first show.
     */
    protected abstract void initView(View contentView);

    public TransformersTip setTipGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public TransformersTip setTipOffsetXDp(int offsetXDp) {
        mOffsetXDp = offsetXDp;
        return this;
    }

    public TransformersTip setTipOffsetYDp(int offsetYDp) {
        mOffsetYDp = offsetYDp;
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean enabled) {
        mBackgroundDim = enabled;
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismiss) {
        mPopupWindow.setOutsideTouchable(dismiss);
        // Focusable is tied to the same flag, so a dismissable tip also takes key events such as
        // back.
        mPopupWindow.setFocusable(dismiss);
        return this;
    }

    public void show() {
        // mViewInit limits initView to one call even when show runs again.
        if (!mViewInit) {
            initView(mContentView);
            mViewInit = true;
        }
        Context context = mAnchor.getContext();
        // Measured without constraints so the tip's wrap-content size is known before it is
        // placed.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);
        int x = location[0] + DensityUtils.dip2px(context, mOffsetXDp);
        int y = location[1] + DensityUtils.dip2px(context, mOffsetYDp);

        if ((mGravity & HorizontalGravity.CENTER) != 0) {
            // Example: an anchor 200 px wide and a tip 120 px wide give x += 40, which centres the
            // tip. A tip wider than the anchor gives a negative shift.
            x += (mAnchor.getWidth() - width) / 2;
        }
        if ((mGravity & TO_ABOVE) != 0) {
            // Moving up by the measured height puts the tip's bottom edge at the anchor's top,
            // shifted by the y offset.
            y -= height;
        }
        mPopupWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, x, y);

        // The dim flags go on the popup's own window, reached through its root view. This must run
        // after showAtLocation, when that window exists, and updateViewLayout applies the changed
        // params.
        if (mBackgroundDim) {
            View container = mPopupWindow.getContentView().getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.4f;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(container, params);
        }
    }
}
