/*
 * Static helpers for string dates and timestamps, time-window checks, a compact UUID, a SHA-1 hex
 * digest, dp-to-pixel conversion and decoding a URL-encoded Base64 value. Each date method builds
 * a new SimpleDateFormat from its pattern on every call and uses the default time zone. Every date
 * parser except getDateTimeStamp catches parse failures and yields null or a fallback instead of
 * throwing.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class CommonUtils {

    public static String DEFAULT_DATE_SERVER_FORMAT = "yyyy-MM-dd";
    public static String DEFAULT_DATE_FORMAT = "yyyy/MM/dd";
    public static String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 产生uuid
     *
     * @return
     */
    public static String getSimpleUUID() {
        // A random UUID's 36 characters minus its four hyphens leave 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 将日期字符串从当前格式转换为目标格式，解析失败返回null
     */
    @SuppressLint("SimpleDateFormat") public static String changeDateFormat(String srcDate, String currFmt, String tarFmt) {
        SimpleDateFormat sdformat = new SimpleDateFormat(currFmt);
        SimpleDateFormat sdTarformat = new SimpleDateFormat(tarFmt);

        String finalStringDate = null;
        try {
            // srcDate must match currFmt. On a ParseException the trace is printed and null is
            // returned; otherwise the date is reformatted with tarFmt, so converting from
            // yyyy-MM-dd to yyyy/MM/dd only swaps the separators.
            Date date = sdformat.parse(srcDate);
            finalStringDate = sdTarformat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return finalStringDate;
    }

    /**
     * 获取当前日期时间
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat") public static String getDateTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date currentTime = new Date(System.currentTimeMillis());
        return format.format(currentTime);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDateTimeStamp (String dateTime) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(DEFAULT_DATETIME_FORMAT);
         // Returns epoch milliseconds as text, read in the default time zone; unlike the other
         // parsers, text that does not match yyyy-MM-dd HH:mm:ss throws ParseException to the
         // caller.
         return String.valueOf(formatter.parse (dateTime).getTime());
    }



    // 将给定时间转为指定格式，为空时取当前时间
    @SuppressLint("SimpleDateFormat") public static String getDateTime(String dateTime,
        String datetimeFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatCN = new SimpleDateFormat(datetimeFormat);
        Date tempDate;
        String output = null;
        try {
            // A non-null dateTime must match yyyy-MM-dd HH:mm:ss, or the trace is printed and null
            // is returned.
            tempDate = dateTime == null ? new Date(System.currentTimeMillis()) : formatter.parse(dateTime);
            output = formatCN.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        return output;
    }

    /**
     * 规范化给定日期时间，解析失败时返回当前时间
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat") public static String getDateEN(String data) {
        String result = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parsing and formatting with one pattern normalises the text; the default lenient
            // parser rolls out-of-range fields over, so month 13 becomes January of the next year.
            // Catching Exception also covers a null argument, which yields the current time.
            Date time = format.parse(data);
            result = format.format(time);
        } catch (Exception e) {
            result = format.format(new Date());
        }

        return result;
    }

    public static boolean compareWithMinutes(long lastModifyTime, int minutes) {
        Calendar c = Calendar.getInstance();
        // True while lastModifyTime plus minutes is still later than the current time.
        c.setTimeInMillis(lastModifyTime);
        c.add(Calendar.MINUTE, minutes);
        long calendarTimeInMills = c.getTimeInMillis();
        long now = System.currentTimeMillis();
        // Example: a lastModifyTime of 10:00 with minutes 30 gives 10:30, so the result is true at
        // 10:20 and false from 10:30 on; a negative minutes value moves that deadline earlier.
        return calendarTimeInMills > now;
    }

    /**
     * 计算字符串的 SHA-1 摘要
     *
     * @return 十六进制摘要字符串，失败返回空串
     */
    public static String SHA1(String text) {
        String key = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(text.getBytes());
            byte[] sha1hash = md.digest();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < sha1hash.length; i++) {
                // Masking with 0xff maps negative bytes into 0..255, so -1 becomes ff, and padding
                // turns a single digit such as a into 0a; each of the 20 digest bytes therefore
                // adds exactly two characters, 40 in all.
                String tmpStr = Integer.toHexString(sha1hash[i] & 0xff);
                if (tmpStr.length() < 2) {
                    buf.append(0);
                }
                buf.append(tmpStr);
            }
            key = buf.toString();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }

        return key;
    }

    public static int dp2px(float dp, Context context) {
        float densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // densityDpi is a float, so the division keeps fractions; with DENSITY_DEFAULT at 160,
        // 10dp at 480 dpi gives 10 * 3 + 0.5 = 30.5, cast down to 30, so adding 0.5 rounds
        // positive values to nearest.
        return (int) (dp * (densityDpi / DisplayMetrics.DENSITY_DEFAULT) + 0.5f);
    }

    /**
     * 比较指定时间与当前时间相差的天数
     *
     * @param timeMillis
     * @param interval
     * @return
     */
    public static boolean compareDateNowAndAddDays(long timeMillis, int interval) {
        //now
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, interval);
        //original
        Calendar original = Calendar.getInstance();
        original.setTime(new Date(timeMillis));

        // True when timeMillis is before now shifted by interval days: with interval -7, only for
        // times more than seven days ago; with 0, for any past time.
        return  now.getTimeInMillis()>original.getTimeInMillis();
    }



    /**
     * Base64 解密InvoiceDetail URL 中的传值
     *
     * @param invoiceDetail
     * @return
     */
    public static String invoiceDetailDecode(String invoiceDetail) {
        String result = "";
        try {
            // The value is URL-decoded first to undo percent escapes, then Base64-decoded, and the
            // bytes are read with the platform default charset; only the unsupported-encoding case
            // is caught, which leaves the result empty.
            result = URLDecoder.decode(invoiceDetail, "UTF-8");
            byte[] byteArray = Base64.decode(result.getBytes(), Base64.DEFAULT);
            result = new String(byteArray);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前时间戳
     * @return
     */
    public static String dateToStamp() {
       return String.valueOf(System.currentTimeMillis());
    }
}
