/*
 * Two Android helpers: one reports whether the device has an active network that is both available
 * and connected, and one runs a 60-second countdown on a TextView that keeps it unclickable until
 * the countdown ends.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CommonUtil {
   /**
    * 驗證网络是否可用
    *
    * @param context
    * @return true代表可用
    */
   public static boolean isNetWorkConnected(Context context) {
      if (context != null) {
         ConnectivityManager cm = (ConnectivityManager) context
                 .getSystemService(Context.CONNECTIVITY_SERVICE);
         // A null NetworkInfo means there is no active network, so the method falls through to
         // false, just as it does for a null context.
         NetworkInfo ni = cm.getActiveNetworkInfo();
         if (ni != null) {
            return ni.isAvailable() && ni.isConnected();
         }
      }
      return false;
   }

   /**
    * 倒计时
    *
    * @param v
    */
   public static void CountDown(final Activity activity, final TextView v) {
      new CountDownTimer(60000, 1000) {

         @Override
         public void onFinish() {
            // Each callback checks isFinishing first, so the view of a closing activity is not
            // touched and the timer stops.
            if (activity.isFinishing()) {
               cancel();
            } else {
               v.setText("获取验证码");
               v.setClickable(true);
            }

         }


         @Override
         public void onTick(long millisUntilFinished) {
            if (activity.isFinishing()) {
               cancel();
            } else {
               v.setClickable(false);
               // Integer division truncates, so 45,300 ms remaining shows as 45秒.
               v.setText(millisUntilFinished / 1000 + "秒");
            }
         }
      }.start();
   }
}
