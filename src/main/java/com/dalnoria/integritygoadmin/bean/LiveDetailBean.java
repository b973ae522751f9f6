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

        public List<CustomerDataBean> getCustomer_data() {
            return customer_data;
        }

        /**
         * One time slot with its seven day entries, Monday first.
         */
        public static class CustomerDataBean {

            private String time_name;
            /**
             * Index 0 is Monday and index 6 is Sunday.
             */
            private List<DatalistBean> datalist;

            public String getTime_name() {
                return time_name;
            }

            public List<DatalistBean> getDatalist() {
                return datalist;
            }

            /**
             * Note of one day in the slot.
             */
            public static class DatalistBean {

                /**
                 * Stays null when the day entry has no notecontent key.
                 */
                private String notecontent;

                public String getNotecontent() {
                    return notecontent;
                }
            }
        }
    }
}
