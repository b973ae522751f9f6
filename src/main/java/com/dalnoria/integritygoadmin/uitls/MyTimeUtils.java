/*
 * String helpers for dates and times, parsing and formatting with SimpleDateFormat in the default
 * time zone. Inputs are yyyy-MM-dd, yyyy-MM-dd HH:mm or ranges split by "~"; outputs include
 * dd/MM/yyyy, MM-dd, 12-hour AM/PM and Chinese weekday names. timeOut and timeStart both take the
 * start from getDate and compare it with the current clock in whole hours. No state is kept; most
 * parsing methods turn a parse failure into a fixed default, while getListDate passes it to the
 * caller.
 */
package com.dalnoria.integritygoadmin.uitls;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyTimeUtils {
  /**
   * Returns true when the start is 6 or more whole hours away; 5 h 59 min ahead gives totalHours 5
   * and false, a start already passed gives zero or less and false, and a parse failure also gives
   * false.
   */
  public static Boolean timeOut(String time) {
    Boolean bool = false;
    //活动开始时间 2019-01-01 20:30
    String startTime = getDate(time);
    //获取当前时间
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
    String nowTime = df.format(new Date());// new Date()为获取当前系统时间
    try {
      // Formatting now and parsing it back drops seconds and milliseconds, so both times are
      // compared at minute precision.
      Date now = df.parse(nowTime);
      Date start = df.parse(startTime);
      long diff = start.getTime() - now.getTime();
      // Splitting into days and then hours comes out the same as diff / 3600000. Integer division
      // truncates toward zero, so any part of an hour is dropped.
      long days = diff / (1000 * 60 * 60 * 24);
      long hour = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
      long totalHours = days * 24 + hour;
      if (totalHours >= 6) {
        bool = true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return bool;
  }

  /***
   * 判读2个日期大小
   * @param startTime 开始日期
   * @param endTime 结束日期
   * @return
   */
  public static Boolean isData(String startTime, String endTime) {
    // Both dates parse to midnight, so diff is a count of days: an end earlier than the start
    // makes it negative and returns false, an equal or later end returns true, and a parse failure
    // leaves the initial true.
    java.text.DateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
    Boolean boo = true;
    try {
      Date st = df.parse(startTime);
      Date en = df.parse(endTime);
      long time1 = st.getTime();
      long time2 = en.getTime();
      //比较大小
      long diff = (time2 - time1) / (1000 * 60 * 60 * 24);
      if (diff < 0) {
        boo = false;
      } else {
        boo = true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return boo;
  }

  /**
   * Returns the trimmed text before the first "~", so "DATE 20:30 ~ 22:00" gives "DATE 20:30".
   * Without a "~", indexOf returns -1 and substring throws StringIndexOutOfBoundsException, which
   * neither timeOut nor timeStart catches.
   */
  private static String getDate(String timeData) {
    int end = timeData.indexOf("~");
    return timeData.substring(0, end).trim();
  }

  //int 0---6小时  1---3-6 小时 2---小于3小时
  public static int timeStart(String time) {
    // Stays 0 when the start is more than 6 whole hours away or the strings do not parse.
    int type = 0;
    //活动开始时间 2019-01-01 20:30
    String startTime = getDate(time);
    //获取当前时间
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
    String nowTime = df.format(new Date());// new Date()为获取当前系统时间
    try {
      Date now = df.parse(nowTime);
      Date start = df.parse(startTime);
      long diff = start.getTime() - now.getTime();
      long days = diff / (1000 * 60 * 60 * 24);
      long hour = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
      long totalHours = days * 24 + hour;
      // Hours are truncated, so 6 h 59 min ahead counts as 6 and gives 1, 2 h 59 min counts as 2
      // and gives 2, and a start already passed counts as 0 or less and also gives 2.
      if (totalHours <= 6) {
        if (totalHours <= 6 && totalHours >= 3) {
          type = 1;
        } else {
          type = 2;
        }
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return type;
  }

  /**
   * Returns "MM-dd" for today plus day, as Calendar rolls it over months and years.
   */
  public static String getTomoData(int day) {
    String[] dayA = {"1", "3", "5", "7", "8", "10", "12"};
    String[] dayB = {"4", "6", "9", "11"};
    List<String> dayListA = Arrays.asList(dayA);
    List<String> dayListB = Arrays.asList(dayB);
    Calendar c = Calendar.getInstance();
    // Calendar.add carries over month and year ends and goes backwards for a negative day; one day
    // after the last day of month 12 is day 1 of month 1, returned as "01-01".
    c.add(Calendar.DATE, day);
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH) + 1;
    int days = c.get(Calendar.DAY_OF_MONTH);
    // c already holds the day asked for, so daynum is at most the month's length and the check
    // below keeps a 31st as it is.
    int daynum = days;
    if (daynum >= 31) {
      if (dayListA.contains(String.valueOf(month))) {
        if ((daynum % 31) == 0) {
          daynum = 31;
        } else {
          daynum = daynum % 31;
          month = ++month;
        }
      } else {
        daynum = days;
      }
      if (dayListB.contains(String.valueOf(month))){
        daynum = (daynum + day) % 30;
        if (daynum==0){
          daynum=30;
        }   else{
          month = ++month;
        }
      }
    }
    String mon;
    String dat;
    // Month and day are padded to two digits: month 3 with day 5 returns "03-05", while 11 stays
    // "11".
    if (month <= 9) {
      mon = "0" + month;
    } else if (10 <= month&& month<=12) {
      mon = String.valueOf(month);
    } else{
      mon = String.valueOf(month - 12);

    }
    if (daynum < 10) {
      dat = mon + "-0" + daynum;

    } else {
      dat = mon + "-" + daynum;
    }
    return dat;
  }

  /**
   * Same as getTomoData, but it returns "yyyy-MM-dd".
   */
  public static String getData(int day) {
    String[] dayA = {"1", "3", "5", "7", "8", "10", "12"};
    String[] dayB = {"4", "6", "9", "11"};
    List<String> dayListA = Arrays.asList(dayA);
    List<String> dayListB = Arrays.asList(dayB);
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DATE, day);
    // The year is read after add, so crossing into a new year already shows here: one day after
    // the last day of month 12 returns the next year followed by "-01-01".
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH) + 1;
    int days = c.get(Calendar.DAY_OF_MONTH);
    int daynum = days;
    if (daynum >= 31) {
      if (dayListA.contains(String.valueOf(month))) {
        if ((daynum % 31) == 0) {
          daynum = 31;
        } else {
          daynum = daynum % 31;
          month = ++month;
        }
      } else {
        daynum = days;
      }
      if (dayListB.contains(String.valueOf(month))){
        daynum = (daynum + day) % 30;
        if (daynum==0){
          daynum=30;
        }   else{
          month = ++month;
        }
      }
    }
    String mon;
    String dat;
    if (month <= 9) {
      mon = "0" + month;
    } else if (10 <= month&& month<=12) {
      mon = String.valueOf(month);
    } else{
      mon = String.valueOf(month - 12);
      year=++year;
    }
    if (daynum < 10) {
      dat = year + "-" + mon + "-0" + daynum;

    } else {
      dat = year + "-" + mon + "-" + daynum;
    }
    return dat;
  }

  /***
   * 获取 传入时间后几天的时间
   * @param data 需要更改的时间
   * @param day 需要增加的天数
   * @return
   * @throws ParseException
   */
  public static String getListDate(String data, int day) throws ParseException {
    // Calendar is lenient, so a day past the month's end rolls over: day 30 of month 1 plus 5
    // becomes day 4 of month 2, and a negative day goes back. Unparsable input throws
    // ParseException to the caller.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Date d = sdf.parse(data);
    Calendar cl = Calendar.getInstance();
    cl.setTime(d);
    cl.set(Calendar.DATE, cl.get(Calendar.DATE) + day);
    Date date = null;
    try {
      date = sdf.parse(sdf.format(cl.getTime()));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return sdf.format(date);
  }
  /**
   * 描述：判断两个时间的大小
   *
   * @param startTime 开始日期
   * @param endTime 结束日期
   * @return returns true : 结束日期不早于开始日期
   * returns false : 结束日期早于开始日期或日期解析失败
   */
  public static Boolean timeCompare(String startTime,String endTime) {

    // Equal dates count as in order; null or unparsable input lands in the catch and returns
    // false.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    try {
      Date startDate = sdf.parse(startTime);
      Date endDate = sdf.parse(endTime);

      if (endDate.getTime() < startDate.getTime()) {
        //结束日期早于开始日期
        return false;
      }else {
        if (endDate.getTime() == startDate.getTime()) {
          //两个日期相同
          return true;
        } else if (endDate.getTime() > startDate.getTime()) {
          //结束日期晚于开始日期
          return true;
        }
      }
    } catch (Exception e) {
      return false;
    }

    return false;

  }
  /**
   * @param time
   * @return String 将 yyyy-MM-dd 转换为 dd/MM
   */

  public static String getDay(String time) {  //2019-01-01
    String day = "";
    String times = "";
    if (time.length() == 10) {
      // For a date ending in 03-15, day is "03-15" and times becomes "15/03"; any string that is
      // not exactly 10 characters gives an empty string.
      day = time.substring(5, time.length());  //01-01
      times = day.substring(3) + "/" + day.substring(0, 2);

    }
    return times;
  }


  /**
   * @param time
   * @return String 将 yyyy-MM-dd 转换为 dd/MM/yyyy
   */
  public static String getData(String time) {  //2019-01-01
    String day = "";
    String times = "";
    if (time.length() == 10) {
      // Day, month and year are cut at fixed positions, so a date ending in 03-15 gives "15/03/"
      // plus the year; any other length gives an empty string.
      day = time.substring(8);  //01
      String month = time.substring(5, 7);  //01
      String year = time.substring(0, 4);  //2019
      //转化成这种格式 01/01/2019
      times = day + "/" + month + "/" + year;

    }
    return times;
  }


  // 根据日期获取是星期几
  public static String getWeek(String time) {
    // Returns "週" plus one weekday character; if parsing fails, c still holds the current moment,
    // so today's weekday comes back.
    String Week = "週";

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Calendar c = Calendar.getInstance();
    try {
      c.setTime(format.parse(time));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
      Week += "日";
    }
    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
      Week += "一";
    }
    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
      Week += "二";
    }
    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
      Week += "三";
    }
    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
      Week += "四";
    }
    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
      Week += "五";
    }
    if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
      Week += "六";
    }
    return Week;
  }
  public static int dateDiff(String startTime, String endTime) {
    // Returns the whole days from start to end, truncated toward zero and negative when end is
    // earlier; hour, minute and second feed only the printed line, and a parse failure returns 0.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    int day=0;
    try {
      Date endDate = format.parse(endTime);//将字符串转换成时间
      Date startDate = format.parse(startTime);

      long diff = endDate.getTime() - startDate.getTime();

      long nd = 1000 * 24 * 60 * 60;
      long nh = 1000 * 60 * 60;
      long nm = 1000 * 60;
      long ns = 1000;

      long days = diff / nd;
      day=(int)days;
      long hour = diff % nd / nh;
      long min = diff % nd % nh / nm;
      long sec = diff % nd % nh % nm / ns;

      System.out.println("时间相差：" + days + "天" + hour + "小时" + min + "分钟" + sec + "秒。");
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return day;
  }
  public static String getHKDate(String time) {  //2019-12-16T16:00:00
    String day = "";
    String times = "";
    //日期格式为yyyy-MM-dd,如2019-12-01
    if (time.length() == 10) {
      day = time.substring(8);
      String month = time.substring(5, 7);
      String year = time.substring(0, 4);

      //转化成这种格式 01/12/2019
      times = day + "/" + month + "/" + year;
    }else if(time.length()>=10){//日期格式为yyyy-MM-dd T HH:mm:ss,如2019-12-01T00:00:00
      //转化成这种格式 01/12/2019T00:00:00
      day = time.substring(8,10);
      String month = time.substring(5, 7);
      String year = time.substring(0, 4);
      times = day + "/" + month + "/" + year;
      // Appends everything from index 10 on, including the "T": a date ending 12-16T16:00:00
      // becomes "16/12/" plus the year plus "T16:00:00". Strings shorter than 10 give an empty
      // string.
      times = times + time.substring(10);
    }

    return times;
  }
  /**
   * Turns "09:30~13:05" into "09:30AM-01:05PM". Each side must be a two-digit hour, one separator
   * and the minutes; spaces around "~", a missing "~" or non-numeric parts throw inside the try
   * and return the input unchanged.
   */
  public static String getAPMtime(String time) {
    try {
      String start = time.substring(0, time.indexOf("~"));    //開始時間
      String end = time.substring(time.indexOf("~") + 1);    //結束時間
      int startHour = Integer.parseInt(start.substring(0, 2));  //開始時間_hour
      int startMinute = Integer.parseInt(start.substring(3));//開始時間_minutes
      int endHour = Integer.parseInt(end.substring(0, 2));//結束時間_hour
      int endMinute = Integer.parseInt(end.substring(3));//結束時間_minutes
      return ampm(startHour, startMinute) + "-" + ampm(endHour, endMinute);
    } catch (Exception e) {
      return time;
    }
  }
  /**
   * Hours below 12 are AM, so 0 shows as "00"; 12 stays 12 with PM; 13 to 23 use h % 12, so 13
   * becomes "01" with PM.
   */
  private static String ampm(int h, int m) {
    String time = "";
    if (h < 12) {
      time = completion(h) + ":" + completion(m) + "AM";
    } else if (h == 12) {
      if (m > 0) {
        time = "12" + ":" + completion(m) + "PM";
      } else {
        time = "12:00PM";
      }

    } else {
      time = completion((h % 12)) + ":" + completion(m) + "PM";
    }
    return time;
  }

  private static String completion(int sub) {
    String subs = "";
    if (sub < 10) {
      subs = "0" + sub;
    } else {
      subs = sub + "";
    }
    return subs;
  }
  /**
   * Maps 0 to Sunday and 1 to 6 to Monday through Saturday; any other value returns an empty
   * string. Unlike Calendar.DAY_OF_WEEK, where Sunday is 1, this numbering starts at 0.
   */
  public static String getHKWeek(int type){

    String week = "";
    try {
      switch (type) {
        case 1:
          week = "週一";
          break;
        case 2:
          week = "週二";
          break;
        case 3:
          week = "週三";
          break;
        case 4:
          week = "週四";
          break;
        case 5:
          week = "週五";
          break;
        case 6:
          week = "週六";
          break;
        case 0:
          week = "週日";
          break;
      }
    }catch (Exception e){

    }
    return  week;
}

}
