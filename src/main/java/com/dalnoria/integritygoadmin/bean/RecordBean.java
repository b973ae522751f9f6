package com.dalnoria.integritygoadmin.bean;

/**
 * One sign-up record row.
 */
public class RecordBean {

    private String customer_name;
    private String signup_date;
    private String signup_time;
    private String event_name;
    private String event_date;
    private String event_week;
    private String event_time;
    private String image;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getSignup_date() {
        return signup_date;
    }

    public void setSignup_date(String signup_date) {
        this.signup_date = signup_date;
    }

    public String getSignup_time() {
        return signup_time;
    }

    public void setSignup_time(String signup_time) {
        this.signup_time = signup_time;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getEvent_week() {
        return event_week;
    }

    public void setEvent_week(String event_week) {
        this.event_week = event_week;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
