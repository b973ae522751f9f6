// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The pull-down header: a line of text telling the refresh state, from the static texts below.
 */
public class ClassicsHeader extends TextView {
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在載入...";
    public static String REFRESH_HEADER_RELEASE = "釋放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失敗";
    public static String REFRESH_HEADER_LASTTIME = "上次更新 M-d HH:mm";
    public static String REFRESH_HEADER_SECOND_FLOOR = "釋放進入二樓";

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setText(REFRESH_HEADER_PULLDOWN);
    }

    /**
     * Whether the time of the last refresh is shown; this stand-in never shows it.
     */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }

    /**
     * Shows the end of a refresh; returns how long (ms) the header stays before it hides.
     */
    public int onFinish() {
        setText(REFRESH_HEADER_FINISH);
        return 500;
    }
}
