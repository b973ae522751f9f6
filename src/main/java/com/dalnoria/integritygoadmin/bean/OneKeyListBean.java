/*
 * Lists members grouped by level for one-key sign-up. The only state that can change is each
 * member's isSelect flag, which setSelect changes and isSelect reads back.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Members grouped by level for one-key sign-up.
 */
public class OneKeyListBean extends BaseBean<List<OneKeyListBean.ListBean>> {

    /**
     * One level group.
     */
    public static class ListBean {

        private List<CustomerListBean> customer_list;

        public List<CustomerListBean> getCustomer_list() {
            return customer_list;
        }

        /**
         * One member; isSelect is client-side state.
         */
        public static class CustomerListBean {

            private String customer_id;
            private String customer_name;
            private String customer_telephone;
            /**
             * Starts false unless the response sends a value, so a fresh load begins with no
             * member selected.
             */
            private boolean isSelect;

            public String getCustomer_id() {
                return customer_id;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getCustomer_telephone() {
                return customer_telephone;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                this.isSelect = select;
            }
        }
    }
}
