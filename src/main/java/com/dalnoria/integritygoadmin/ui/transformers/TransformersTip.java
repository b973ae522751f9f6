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
 * A tip popup next to an anchor view. The gravity adds one HorizontalGravity value and one
 * vertical value (1 above, 2 top aligned, 4 centred, 8 bottom aligned, 16 below the anchor).
 */
public abstract class TransformersTip {

    private static final int TO_ABOVE = 1;
    private static final int ALIGN_TOP = 2;
    private static final int CENTER_VERTICAL = 4;
    private static final int ALIGN_BOTTOM = 8;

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
        mPopupWindow.setFocusable(dismiss);
        return this;
    }

    public void show() {
        if (!mViewInit) {
            initView(mContentView);
            mViewInit = true;
        }
        Context context = mAnchor.getContext();
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);
        int x = location[0] + DensityUtils.dip2px(context, mOffsetXDp);
        int y = location[1] + DensityUtils.dip2px(context, mOffsetYDp);
        int anchorWidth = mAnchor.getWidth();
        int anchorHeight = mAnchor.getHeight();

        if ((mGravity & HorizontalGravity.TO_START) != 0) {
            x -= width;
        } else if ((mGravity & HorizontalGravity.CENTER) != 0) {
            x += (anchorWidth - width) / 2;
        } else if ((mGravity & HorizontalGravity.ALIGN_END) != 0) {
            x += anchorWidth - width;
        } else if ((mGravity & HorizontalGravity.TO_END) != 0) {
            x += anchorWidth;
        }
        if ((mGravity & TO_ABOVE) != 0) {
            y -= height;
        } else if ((mGravity & CENTER_VERTICAL) != 0) {
            y += (anchorHeight - height) / 2;
        } else if ((mGravity & ALIGN_BOTTOM) != 0) {
            y += anchorHeight - height;
        } else if ((mGravity & ALIGN_TOP) == 0) {
            y += anchorHeight;
        }
        mPopupWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, x, y);

        if (mBackgroundDim) {
            View container = mPopupWindow.getContentView().getRootView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.4f;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(container, params);
        }
    }
}
