package com.dalnoria.integritygoadmin.uitls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon colour of a screen.
 */
public class StatusBarUtils {

    /**
     * White status bar with dark icons (dark icons need API 23).
     */
    public static void setLightMode(Activity activity) {
        setStatusBar(activity, Color.WHITE, true);
    }

    /**
     * Status bar in the given colour resource with white icons.
     */
    public static void setBarLayoutColorTextWhite(Activity activity, int colorResId) {
        setStatusBar(activity, activity.getResources().getColor(colorResId), false);
    }

    /**
     * Makes the view as tall as the status bar (spacer at the top of a full-height layout).
     */
    public static void setStatusBarHeight(Context context, View view) {
        // getIdentifier returns 0 when the platform has no such dimen, and the view then gets
        // height 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The view must already have layout params, which means it must have been inflated inside
        // a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        view.setLayoutParams(params);
    }

    private static void setStatusBar(Activity activity, int color, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while the bar is translucent or while the window does
        // not draw system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; the other system UI flags are kept.
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
