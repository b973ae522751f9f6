package com.dalnoria.integritygoadmin.bean;

import java.io.Serializable;

/**
 * Member details response; the member sits under the JSON key "data".
 */
public class UserInfoBean extends CommonBean {

    private InfoBean data;

    public InfoBean getData() {
        return data;
    }

    public void setData(InfoBean data) {
        this.data = data;
    }

    /**
     * One member's details; Serializable so it can be passed to the more-info screen.
     */
    public static class InfoBean implements Serializable {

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

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCustomer_group_id() {
            return customer_group_id;
        }

        public void setCustomer_group_id(String customer_group_id) {
            this.customer_group_id = customer_group_id;
        }

        public String getCustomer_group_name() {
            return customer_group_name;
        }

        public void setCustomer_group_name(String customer_group_name) {
            this.customer_group_name = customer_group_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getShip_status() {
            return ship_status;
        }

        public void setShip_status(String ship_status) {
            this.ship_status = ship_status;
        }

        public String getMembership() {
            return membership;
        }

        public void setMembership(String membership) {
            this.membership = membership;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getCompany_website() {
            return company_website;
        }

        public void setCompany_website(String company_website) {
            this.company_website = company_website;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadpath() {
            return headpath;
        }

        public void setHeadpath(String headpath) {
            this.headpath = headpath;
        }
    }
}
