/*
 * Read-only row of the home list as parsed from JSON. Every value is a string, counts included, so
 * arithmetic such as free places needs parsing first.
 */
package com.dalnoria.integritygoadmin.bean;

/**
 * One activity row of the home list.
 */
public class HomeBean {

    private String product_id;
    private String name;
    private String event_date;
    private String event_week;
    private String event_time;
    /**
     * These three counts are text. Compared as strings, "10" sorts before "9", so parse them to
     * int before comparing or subtracting.
     */
    private String number_limit;
    private String apply_number;
    private String checkin_number;
    private String address;
    private String image;
    /**
     * The status is kept exactly as sent, and its values are not interpreted here.
     */
    private String status;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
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

    public String getNumber_limit() {
        return number_limit;
    }

    public String getApply_number() {
        return apply_number;
    }

    public String getCheckin_number() {
        return checkin_number;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }
}
