package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Paged member list response.
 */
public class MemberListBean extends BaseBean<List<MemberListBean.MemberBean>> {

    /**
     * One member row; status "0" means disabled.
     */
    public static class MemberBean {

        private String id;
        private String customer_name;
        private String customer_type;
        private String telephone;
        private String membership;
        private String bm;
        private String date_added;
        private String edited_status;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public void setCustomer_type(String customer_type) {
            this.customer_type = customer_type;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getMembership() {
            return membership;
        }

        public void setMembership(String membership) {
            this.membership = membership;
        }

        public String getBm() {
            return bm;
        }

        public void setBm(String bm) {
            this.bm = bm;
        }

        public String getDate_added() {
            return date_added;
        }

        public void setDate_added(String date_added) {
            this.date_added = date_added;
        }

        public String getEdited_status() {
            return edited_status;
        }

        public void setEdited_status(String edited_status) {
            this.edited_status = edited_status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
