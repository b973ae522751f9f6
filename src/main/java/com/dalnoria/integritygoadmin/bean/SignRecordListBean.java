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
        private String checkin_date;
        private String checkin_time;
        private String event_status;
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

        public String getCheckin_date() {
            return checkin_date;
        }

        public void setCheckin_date(String checkin_date) {
            this.checkin_date = checkin_date;
        }

        public String getCheckin_time() {
            return checkin_time;
        }

        public void setCheckin_time(String checkin_time) {
            this.checkin_time = checkin_time;
        }

        public String getEvent_status() {
            return event_status;
        }

        public void setEvent_status(String event_status) {
            this.event_status = event_status;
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
}
