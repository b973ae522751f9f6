/*
 * Fixes BaseBean's payload to a List of ListBean, one per category tab. Unlike the other row
 * types, ListBean has setters, so the client can build or change tabs itself.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Video category tabs response.
 */
public class VideoManageTypeBean extends BaseBean<List<VideoManageTypeBean.ListBean>> {

    /**
     * One category tab; isSelect is client-side state.
     */
    public static class ListBean {

        private String cateid;
        private String name;
        /**
         * False after parsing unless the reply sets it; nothing here keeps at most one tab
         * selected.
         */
        private boolean isSelect;

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            this.isSelect = select;
        }
    }
}
