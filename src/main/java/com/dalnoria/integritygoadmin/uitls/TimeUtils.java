package com.dalnoria.integritygoadmin.uitls;

import java.util.Calendar;

public class TimeUtils {
    private static final String FORMATTER_TIME_REQUEST = "yyyy-MM-dd";
    private static final String FORMATTER_TIME_SHOW = "dd/MM/yyyy";

    /**
     * format time: if 0-9, add 0
     *
     * @param time time number
     * @return format time
     */
    public static String formatTime(int time) {
        // Negative numbers also get the prefix, so -5 becomes "0-5".
        return time > 9 ? String.valueOf(time) : ("0" + time);
    }

    /**
     * @param calendar calendar to read the day of week from
     * @return short English day name
     */
    public static String getDayOfWeek(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // The default value is only kept for an out-of-range DAY_OF_WEEK.
        String strResult = "Mon";
        switch (day) {
            case Calendar.SUNDAY:
                strResult = "Sun";
                break;
            case Calendar.MONDAY:
                strResult = "Mon";
                break;
            case Calendar.TUESDAY:
                strResult = "Tue";
                break;
            case Calendar.WEDNESDAY:
                strResult = "Wed";
                break;
            case Calendar.THURSDAY:
                strResult = "Thu";
                break;
            case Calendar.FRIDAY:
                strResult = "Fri";
                break;
            case Calendar.SATURDAY:
                strResult = "Sat";
                break;
            default:
                break;
        }
        return strResult;
    }

    /**
     * @param calendar calendar to format
     * @return formatter string, dd/MM/yyyy plus day of week
     */
    public static String timeFormatToShow(Calendar calendar) {
        if (calendar == null)
            return "";
        return formatTime(calendar.get(Calendar.DAY_OF_MONTH)) + "/"
                + formatTime(calendar.get(Calendar.MONTH) + 1) + "/"
                + calendar.get(Calendar.YEAR) + " " + getDayOfWeek(calendar);
    }

    /**
     * @param calendar calendar to format
     * @return formatter string, yyyy/MM/dd
     */
    public static String timeFormatToRequest(Calendar calendar) {
        if (calendar == null)
            return "";
        return calendar.get(Calendar.YEAR) + "/"
                + formatTime(calendar.get(Calendar.MONTH) + 1) + "/"
                + formatTime(calendar.get(Calendar.DAY_OF_MONTH));
    }
}
