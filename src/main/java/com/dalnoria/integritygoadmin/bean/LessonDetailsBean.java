/*
 * Holds one activity plus its members, split into checked-in and not-checked-in lists of
 * SignedBean. Java serialization writes the whole object graph, so SignedBean must stay
 * Serializable for this bean to pass through an Intent or Bundle. Otherwise writing it throws
 * NotSerializableException.
 */
package com.dalnoria.integritygoadmin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Activity details with its sign-up lists; Serializable so it can travel in Intents and Bundles.
 */
public class LessonDetailsBean implements Serializable {

    private String product_id;
    private String name;
    private String event_date;
    private String event_week;
    private String event_time;
    private String image;
    private String address;
    private String number_limit;
    private String apply_number;
    private String checkin_number;
    /**
     * The edit flag is a string, not a boolean, and no value of it is interpreted here.
     */
    private String canEdit;
    /**
     * Either list may be null when its key is missing, so check for null before iterating.
     */
    private List<SignedBean> checkin_data;
    private List<SignedBean> not_checkin_data;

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

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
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

    public String getCanEdit() {
        return canEdit;
    }

    public List<SignedBean> getCheckin_data() {
        return checkin_data;
    }

    public List<SignedBean> getNot_checkin_data() {
        return not_checkin_data;
    }
}
