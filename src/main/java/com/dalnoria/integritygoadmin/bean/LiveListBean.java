package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Weekly schedule counts per member; allTeam and googleTeam are team totals.
 */
public class LiveListBean extends BaseBean<List<LiveListBean.LiveBean>> {

    private String allTeam;
    private String googleTeam;

    public String getAllTeam() {
        return allTeam;
    }

    public void setAllTeam(String allTeam) {
        this.allTeam = allTeam;
    }

    public String getGoogleTeam() {
        return googleTeam;
    }

    public void setGoogleTeam(String googleTeam) {
        this.googleTeam = googleTeam;
    }

    /**
     * One member with seven day entries, Monday first.
     */
    public static class LiveBean {

        private String customer_name;
        private String googl_status;
        private List<DatalistBean> datalist;

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getGoogl_status() {
            return googl_status;
        }

        public void setGoogl_status(String googl_status) {
            this.googl_status = googl_status;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<DatalistBean> datalist) {
            this.datalist = datalist;
        }

        /**
         * One day: date (yyyy-MM-dd), count as text and its schedule entries.
         */
        public static class DatalistBean {

            private String dates;
            private String num;
            private List<DetailsBean> details;

            public String getDates() {
                return dates;
            }

            public void setDates(String dates) {
                this.dates = dates;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
            }
        }

        /**
         * One schedule entry; times are HH:mm.
         */
        public static class DetailsBean {

            private String notetime;
            private String notetime_end;
            private String work_content;
            private String notecontent;

            public String getNotetime() {
                return notetime;
            }

            public void setNotetime(String notetime) {
                this.notetime = notetime;
            }

            public String getNotetime_end() {
                return notetime_end;
            }

            public void setNotetime_end(String notetime_end) {
                this.notetime_end = notetime_end;
            }

            public String getWork_content() {
                return work_content;
            }

            public void setWork_content(String work_content) {
                this.work_content = work_content;
            }

            public String getNotecontent() {
                return notecontent;
            }

            public void setNotecontent(String notecontent) {
                this.notecontent = notecontent;
            }
        }
    }
}
