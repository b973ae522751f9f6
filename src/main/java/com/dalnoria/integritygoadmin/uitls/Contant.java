package com.dalnoria.integritygoadmin.uitls;

/**
 * 常量类
 */
public class Contant {
  // 几种特殊的常量
  public static final String  ERRNETWORK = "請檢查當前網絡是否正常使用。";

  /**
   * Key name for scanned content, with request codes for scan results and flash state that callers
   * compare against.
   */
  public static final String DECODED_CONTENT_KEY = "coid";
  public static final int REQUEST_CODE_SCAN = 30011;
  public static final int CODE_SCAN= 20011;

  public static final String member = "https://www.portal.example/index.php?route=information/information&information_id=22";//会员
  // 关于我们
  public static final String about_us = "https://www.portal.example/index.php?route=information/information&information_id=19";

  /**
   * String value, so compare it with equals rather than ==.
   */
  public static final String status = "1"; //状态

  /**
   * The two flash codes must stay distinct so callers can tell the open and close states apart.
   */
  public static final int FLASH_OPEN = 6002; // 识别闪光灯
  public static final int FLASH_CLOSE = 6001;

}
