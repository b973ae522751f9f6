/*
 * Accepts a tap only if it comes at least 500 ms after the previous call, using one static
 * timestamp shared by every caller in the process.
 */
package com.dalnoria.integritygoadmin.uitls;

/**
 * 快速点击工具类
 */
public class FastClickUtils {

  private static final int  CLICK_DELAY_TIME = 500;
  private static       long lastClickTime    = 0;

  /**
   * 判断本次点击是否距上次点击足够久
   *
   * @return true 不是快速点击，否则false
   */
  public static boolean isNotFastClick() {
    boolean flag = false;
    long    curClickTime = System.currentTimeMillis();
    if ((curClickTime - lastClickTime) >= CLICK_DELAY_TIME) {
      flag = true;
    }
    // Updated even when a tap is rejected, so taps that each come under 500 ms apart keep failing.
    lastClickTime = curClickTime;
    return flag;
  }
}
