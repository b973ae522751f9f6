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
    private String number_limit;
    private String apply_number;
    private String checkin_number;
    private String address;
    private String image;
    private String status;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getNumber_limit() {
        return number_limit;
    }

    public void setNumber_limit(String number_limit) {
        this.number_limit = number_limit;
    }

    public String getApply_number() {
        return apply_number;
    }

    public void setApply_number(String apply_number) {
        this.apply_number = apply_number;
    }

    public String getCheckin_number() {
        return checkin_number;
    }

    public void setCheckin_number(String checkin_number) {
        this.checkin_number = checkin_number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
