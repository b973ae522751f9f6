/*
 * One attendee row. It is Serializable so whole lists of rows can travel inside LessonDetailsBean.
 */
package com.dalnoria.integritygoadmin.bean;

import java.io.Serializable;

/**
 * One signed-up member of an activity; status null means not checked in, "0" on time.
 */
public class SignedBean implements Serializable {

    private String customer_name;
    private String customer_telephone;
    /**
     * Null is a meaningful value here, so test status == null first; calling status.equals on
     * those rows would throw.
     */
    private String status;
    private String date;
    private String time;
    /**
     * The date remark is kept as free text beside the date and time.
     */
    private String date_remark;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_telephone() {
        return customer_telephone;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDate_remark() {
        return date_remark;
    }
}
