/*
 * Converts a yyyy-MM-dd string to the Chinese day-of-week character, giving 天 for Sunday.
 */
package com.dalnoria.integritygoadmin.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 数据类型转换工具类
 */
public class DataString {


    /**
     * 数据字符串转星期几
     */
    public String getWeek(String date) {
        //把字符串解析为日期
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing fails, the calendar keeps the current time, so the result is today's weekday
        // rather than an empty string.
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(df.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "";

        // Exactly one of the seven checks matches, so week holds a single character; a Monday
        // input yields 一. SimpleDateFormat is lenient by default, so an out-of-range month or day
        // rolls over instead of failing.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            week += "六";
        }
        return week;
    }
}
