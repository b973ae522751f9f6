/*
 * Models the detail response for one activity, with the activity parsed from under data. DataBean
 * exposes each field read-only as a string, so dates, week days, times and counts all come back
 * unparsed.
 */
package com.dalnoria.integritygoadmin.bean;

/**
 * Activity detail response; the activity sits under the JSON key "data".
 */
public class ActivityDetailBean extends CommonBean {

    /**
     * There is no setter, so this stays null unless the parser fills it from the response; check
     * for null before reading fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Editable fields of one activity, all as sent.
     */
    public static class DataBean {

        /**
         * There are no setters, so each field keeps what the parser wrote into it, or null when
         * the key is absent.
         */
        private String categoryid;
        private String categoryname;
        private String status;
        private String projectname;
        private String title;
        private String address;
        /**
         * Date, week day, issue time and expire time are separate strings; any code that needs a
         * single moment has to combine and parse them itself.
         */
        private String project_date;
        private String project_week;
        private String project_issuetime;
        private String project_expiretime;
        /**
         * The bm_ values are also split into date, week and time strings, and nothing here checks
         * that they agree with each other.
         */
        private String bm_date;
        private String bm_week;
        private String bm_time;
        /**
         * This limit is a count held as text. Integer.parseInt throws NumberFormatException on
         * null or non-digits, so guard any parse.
         */
        private String numberlimit;
        private String direct_seeding;
        private String description;

        public String getCategoryid() {
            return categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public String getStatus() {
            return status;
        }

        public String getProjectname() {
            return projectname;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getProject_date() {
            return project_date;
        }

        public String getProject_week() {
            return project_week;
        }

        public String getProject_issuetime() {
            return project_issuetime;
        }

        public String getProject_expiretime() {
            return project_expiretime;
        }

        public String getBm_date() {
            return bm_date;
        }

        public String getBm_week() {
            return bm_week;
        }

        public String getBm_time() {
            return bm_time;
        }

        public String getNumberlimit() {
            return numberlimit;
        }

        public String getDirect_seeding() {
            return direct_seeding;
        }

        public String getDescription() {
            return description;
        }
    }
}
