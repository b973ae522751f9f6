package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Help topics response; the topics sit under the JSON key "topic".
 */
public class HelpCenterBean extends CommonBean {

    /**
     * Stays null when the response has no topic key.
     */
    private List<TopicBean> topic;

    public List<TopicBean> getTopic() {
        return topic;
    }

    /**
     * One topic; isSelect is client-side tick state.
     */
    public static class TopicBean {

        private String title;
        /**
         * Starts false unless the JSON sets it; after that, only setSelect changes it.
         */
        private boolean isSelect;

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            this.isSelect = select;
        }
    }
}
