/*
 * Week view of the schedule. The inherited list holds one LiveBean per member, and each member has
 * a day entry per date with a count and the detailed entries behind it. Team totals sit beside the
 * list at the top level, also as text.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Weekly schedule counts per member; allTeam and googleTeam are team totals.
 */
public class LiveListBean extends BaseBean<List<LiveListBean.LiveBean>> {

    /**
     * Both totals are strings; parse them before summing them or comparing them with member
     * counts.
     */
    private String allTeam;
    private String googleTeam;

    public String getAllTeam() {
        return allTeam;
    }

    public String getGoogleTeam() {
        return googleTeam;
    }

    /**
     * One member with seven day entries, Monday first.
     */
    public static class LiveBean {

        private String customer_name;
        /**
         * The googl_status value is kept as sent, and its values are not interpreted here.
         */
        private String googl_status;
        private List<DatalistBean> datalist;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getGoogl_status() {
            return googl_status;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        /**
         * One day: date (yyyy-MM-dd), count as text and its schedule entries.
         */
        public static class DatalistBean {

            private String dates;
            /**
             * The count is text. Integer.parseInt("3") gives 3, but null or "" throws
             * NumberFormatException.
             */
            private String num;
            private List<DetailsBean> details;

            public String getDates() {
                return dates;
            }

            public String getNum() {
                return num;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }
        }

        /**
         * One schedule entry; times are HH:mm.
         */
        public static class DetailsBean {

            /**
             * Zero-padded HH:mm strings sort correctly as plain text, so "09:30" comes before
             * "14:00" without any parsing.
             */
            private String notetime;
            private String notetime_end;
            private String work_content;
            private String notecontent;

            public String getNotetime() {
                return notetime;
            }

            public String getNotetime_end() {
                return notetime_end;
            }

            public String getWork_content() {
                return work_content;
            }

            public String getNotecontent() {
                return notecontent;
            }
        }
    }
}
