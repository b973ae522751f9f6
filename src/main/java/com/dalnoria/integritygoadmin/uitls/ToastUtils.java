/*
 * Shows Android toasts in two ways: getInstance returns one shared object whose single short Toast
 * gets new text and is shown again on each showToast, while the static helpers build a new toast
 * on every call from the application object.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.widget.Toast;

import com.dalnoria.integritygoadmin.application.ApplicationCenter;

public class ToastUtils {
    private static Toast mToast;
    private static ToastUtils mToastUtils;

    private ToastUtils(Context context) {
        // Only the application context is kept, so the static Toast holds no Activity.
        mToast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; later calls ignore the
     * context they pass.
     */
    public synchronized static ToastUtils getInstance(Context context) {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils(context);
        }
        return mToastUtils;
    }

    public void showToast(String text) {
        mToast.setText(text);
        mToast.show();
    }

    /**
     * 通过上下文弹出普通Toast
     *
     * @param tips 提示内容
     */
    public static void show(String tips) {
        Toast.makeText(ApplicationCenter.getInstance(), tips, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String tips) {
        Toast.makeText(ApplicationCenter.getInstance(), tips, Toast.LENGTH_LONG).show();
    }

    public static void showShort(CharSequence message) {
        Toast toast = Toast.makeText(ApplicationCenter.getInstance(), null, Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }
}
