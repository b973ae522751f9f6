/*
 * Opens FingerprintDialog with the caller's success callback on API 23 (M) and later; on older
 * versions it only shows a long toast saying fingerprint is unsupported, and the callback goes
 * unused.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.os.Build;

import com.dalnoria.integritygoadmin.dialog.FingerprintDialog;

public class FingerprintUtils {

  public static void showFingerprintDialog(Context context, FingerprintDialog.SuccessCallBack callback) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      ToastUtils.showLong("該設備不支持指紋功能");
    } else {
      FingerprintDialog dialog = new FingerprintDialog(context, callback);
      dialog.show();
    }
  }

}
