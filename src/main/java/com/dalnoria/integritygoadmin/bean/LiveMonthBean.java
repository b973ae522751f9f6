package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Monthly schedule counts per member, one entry a day.
 */
public class LiveMonthBean extends BaseBean<List<LiveMonthBean.ListBean>> {

    /**
     * One member with the days of the month.
     */
    public static class ListBean {

        private String customer_name;
        /**
         * One entry per day, so a 30-day month gives 30 entries.
         */
        private List<DatalistBean> datalist;

        public String getCustomer_name() {
            return customer_name;
        }

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        /**
         * One day: date (yyyy-MM-dd) and count as text.
         */
        public static class DatalistBean {

            /**
             * yyyy-MM-dd, so substring(8, 10) is the day of the month, for example "07".
             */
            private String dates;
            private String num;

            public String getDates() {
                return dates;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
