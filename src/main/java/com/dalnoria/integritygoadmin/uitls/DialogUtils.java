/*
 * Shows a message dialog with confirm and cancel buttons.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

  /**
   * 彈出提示訊息對話框
   *
   * @param context  上下文
   * @param message  提示訊息
   * @param listener 確認監聽事件
   */
  public static void showPromptDialog(Context context, String message, DialogInterface.OnClickListener listener) {
    // Cancel has no listener, so it only closes the dialog; confirm calls listener and then closes
    // it too.
    new AlertDialog.Builder(context).setMessage(message)
        .setPositiveButton("確認", listener)
        .setNegativeButton("取消", null)
        .create().show();
  }

}
