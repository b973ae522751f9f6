/*
 * One day's sign-ins. It holds the total, clock and late counts as text, plus one row per sign-in
 * carrying the colour used to paint its status.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Sign-in records of one day with the day's counts as text.
 */
public class SignInRecordBean extends CommonBean {

    /**
     * These counts are strings; parse them before doing arithmetic, such as late out of total.
     */
    private String total;
    private String clock;
    private String late;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public String getClock() {
        return clock;
    }

    public String getLate() {
        return late;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One sign-in; color is a hex colour without "#".
     */
    public static class DataBean {

        private String name;
        private String time;
        private String status;
        /**
         * Prefix "#" before Color.parseColor, so "FF0000" becomes "#FF0000". parseColor throws
         * IllegalArgumentException for text it cannot read.
         */
        private String color;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public String getColor() {
            return color;
        }
    }
}
