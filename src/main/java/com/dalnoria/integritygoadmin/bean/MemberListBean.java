/*
 * One page of members. The inherited generic list holds MemberBean rows, and every field in them
 * is a read-only string, including the id, the date added and the status flag.
 */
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
        /**
         * The edited status is kept as text, and its values are not interpreted here.
         */
        private String edited_status;
        /**
         * Compare with "0".equals(status), not status.equals("0"). A missing status stays null,
         * and calling equals on null would throw.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getMembership() {
            return membership;
        }

        public String getBm() {
            return bm;
        }

        public String getDate_added() {
            return date_added;
        }

        public String getEdited_status() {
            return edited_status;
        }

        public String getStatus() {
            return status;
        }
    }
}
