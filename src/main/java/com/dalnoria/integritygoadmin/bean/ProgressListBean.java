/*
 * One page of candidate progress. data holds the candidate rows, and each row carries the stages
 * that draw its progress bar, in list order. All values are strings without setters.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Paged candidate progress list; total kept as a string, as sent.
 */
public class ProgressListBean extends CommonBean {

    /**
     * The total is text, so it needs Integer.parseInt before being compared with data.size().
     */
    private String total;
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One candidate with the stages of the progress bar.
     */
    public static class DataBean {

        private String name;
        private String invitation_name;
        private String invitation_date;
        private List<String> exem_name;
        /**
         * The bar is drawn from this list, so its order is the stage order and its size is the
         * number of stages.
         */
        private List<ProgressBean> progress_list;

        public String getName() {
            return name;
        }

        public String getInvitation_name() {
            return invitation_name;
        }

        public String getInvitation_date() {
            return invitation_date;
        }

        public List<String> getExem_name() {
            return exem_name;
        }

        public List<ProgressBean> getProgress_list() {
            return progress_list;
        }

        /**
         * One stage; show "1" marks a reached stage.
         */
        public static class ProgressBean {

            /**
             * Test with "1".equals(show), so a null value counts as not reached instead of
             * throwing.
             */
            private String show;
            private String icon;
            private String status_name;
            private String status_color;
            private String follow_up_date;

            public String getShow() {
                return show;
            }

            public String getIcon() {
                return icon;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getStatus_color() {
                return status_color;
            }

            public String getFollow_up_date() {
                return follow_up_date;
            }
        }
    }
}
