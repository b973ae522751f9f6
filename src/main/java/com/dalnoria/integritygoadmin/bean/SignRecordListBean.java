/*
 * One page of check-ins. The inherited generic list holds SignRecordBean rows, each pairing who
 * checked in and when with the event's details. Every field is a read-only string.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Paged check-in record list response.
 */
public class SignRecordListBean extends BaseBean<List<SignRecordListBean.SignRecordBean>> {

    /**
     * One check-in record row.
     */
    public static class SignRecordBean {

        private String customer_name;
        /**
         * Check-in date and time are separate strings, just like the event's date, week day and
         * time below.
         */
        private String checkin_date;
        private String checkin_time;
        /**
         * The event status is kept as sent, and its values are not interpreted here.
         */
        private String event_status;
        private String event_name;
        private String event_date;
        private String event_week;
        private String event_time;
        private String image;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCheckin_date() {
            return checkin_date;
        }

        public String getCheckin_time() {
            return checkin_time;
        }

        public String getEvent_status() {
            return event_status;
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
}
