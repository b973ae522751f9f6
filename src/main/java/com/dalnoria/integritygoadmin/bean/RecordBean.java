/*
 * Read-only sign-up row. It records who signed up and when, plus the event's name, date, week day,
 * time and image, all as strings.
 */
package com.dalnoria.integritygoadmin.bean;

/**
 * One sign-up record row.
 */
public class RecordBean {

    private String customer_name;
    /**
     * Date and time come as separate strings; join and parse them if one timestamp is needed.
     */
    private String signup_date;
    private String signup_time;
    private String event_name;
    private String event_date;
    private String event_week;
    private String event_time;
    /**
     * The image string is passed through unchanged, and nothing here checks whether it is a path
     * or a full address.
     */
    private String image;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getSignup_date() {
        return signup_date;
    }

    public String getSignup_time() {
        return signup_time;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getEvent_week() {
        return event_week;
    }

    public String getEvent_time() {
        return event_time;
    }

    public String getImage() {
        return image;
    }
}
