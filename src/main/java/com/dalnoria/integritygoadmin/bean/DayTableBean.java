package com.dalnoria.integritygoadmin.bean;

/**
 * One day cell of the date strip, built on the client; check marks the selected day.
 */
public class DayTableBean {

    /**
     * Display strings set on the client; no format is enforced here.
     */
    private String date;
    private String time;
    private String week;
    /**
     * Starts false; set it to true only on the selected day.
     */
    private boolean check;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
