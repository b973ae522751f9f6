/*
 * Holds the member-details reply: CommonBean's shared reply fields plus one InfoBean under data.
 * Neither class has setters, so values come only from the JSON reader, which matches keys to field
 * names. Renaming a field therefore stops it being filled without any error. InfoBean is the part
 * meant to travel between screens.
 */
package com.dalnoria.integritygoadmin.bean;

import java.io.Serializable;

/**
 * Member details response; the member sits under the JSON key "data".
 */
public class UserInfoBean extends CommonBean {

    /**
     * Null when the reply carried no "data" object, so callers must check it before reading the
     * member.
     */
    private InfoBean data;

    public InfoBean getData() {
        return data;
    }

    /**
     * One member's details; Serializable so it can be passed to the more-info screen.
     */
    public static class InfoBean implements Serializable {

        /**
         * All seventeen fields are Strings, ids and status codes included, so InfoBean stays
         * serializable as a whole. A field of a non-serializable type would make passing it to
         * another screen fail at run time.
         */
        private String customer_id;
        private String name;
        private String email;
        private String account;
        private String customer_group_id;
        private String customer_group_name;
        private String parent_id;
        private String ship_status;
        private String membership;
        private String customer_type;
        private String status;
        private String job;
        private String company;
        private String company_address;
        private String company_website;
        private String content;
        private String headpath;

        /**
         * Each getter returns null for a key the reply left out.
         */
        public String getCustomer_id() {
            return customer_id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getAccount() {
            return account;
        }

        public String getCustomer_group_id() {
            return customer_group_id;
        }

        public String getCustomer_group_name() {
            return customer_group_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getShip_status() {
            return ship_status;
        }

        public String getMembership() {
            return membership;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public String getStatus() {
            return status;
        }

        public String getJob() {
            return job;
        }

        public String getCompany() {
            return company;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getCompany_website() {
            return company_website;
        }

        public String getContent() {
            return content;
        }

        public String getHeadpath() {
            return headpath;
        }
    }
}
