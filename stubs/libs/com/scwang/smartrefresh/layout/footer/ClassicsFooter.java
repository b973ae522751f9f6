// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The pull-up footer: a line of text telling the load-more state, from the static texts below.
 */
public class ClassicsFooter extends TextView {
    public static String REFRESH_FOOTER_PULLUP = "上拉載入更多";
    public static String REFRESH_FOOTER_RELEASE = "釋放立即載入";
    public static String REFRESH_FOOTER_LOADING = "正在載入...";
    public static String REFRESH_FOOTER_REFRESHING = "正在刷新...";
    public static String REFRESH_FOOTER_FINISH = "載入完成";
    public static String REFRESH_FOOTER_FAILED = "載入失敗";

    private int mFinishDuration = 500;

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setText(REFRESH_FOOTER_PULLUP);
    }

    /**
     * How long (ms) the finished text stays before the footer hides.
     */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    /**
     * Shows the end of a load; returns how long (ms) the footer stays before it hides.
     */
    public int onFinish() {
        setText(REFRESH_FOOTER_FINISH);
        return mFinishDuration;
    }
}
