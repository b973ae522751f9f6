package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Weekly schedule detail per member, by time slot and day.
 */
public class LiveDetailBean extends BaseBean<List<LiveDetailBean.ListBean>> {

    /**
     * One member with the time slots of the week.
     */
    public static class ListBean {

        private String customer_name;
        private List<CustomerDataBean> customer_data;

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public List<CustomerDataBean> getCustomer_data() {
            return customer_data;
        }

        public void setCustomer_data(List<CustomerDataBean> customer_data) {
            this.customer_data = customer_data;
        }

        /**
         * One time slot with its seven day entries, Monday first.
         */
        public static class CustomerDataBean {

            private String time_name;
            private List<DatalistBean> datalist;

            public String getTime_name() {
                return time_name;
            }

            public void setTime_name(String time_name) {
                this.time_name = time_name;
            }

            public List<DatalistBean> getDatalist() {
                return datalist;
            }

            public void setDatalist(List<DatalistBean> datalist) {
                this.datalist = datalist;
            }

            /**
             * Note of one day in the slot.
             */
            public static class DatalistBean {

                private String notecontent;

                public String getNotecontent() {
                    return notecontent;
                }

                public void setNotecontent(String notecontent) {
                    this.notecontent = notecontent;
                }
            }
        }
    }
}
