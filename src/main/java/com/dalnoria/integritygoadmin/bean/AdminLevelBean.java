/*
 * Carries the three option lists a member form needs: levels, areas and possible superiors. Each
 * is a list of small read-only records pairing an id with a display string. A list stays null if
 * the response omits its key.
 */
package com.dalnoria.integritygoadmin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Member options response: levels, areas and possible superiors.
 */
public class AdminLevelBean extends CommonBean {

    /**
     * No setters exist, so these lists hold only what the parser writes into them.
     */
    private List<CustomerGroupDataBean> customer_group_data;
    private List<AreaDataBean> area_data;
    private List<ParentDataBean> parent_data;

    public List<CustomerGroupDataBean> getCustomer_group_data() {
        return customer_group_data;
    }

    public List<AreaDataBean> getArea_data() {
        return area_data;
    }

    public List<ParentDataBean> getParent_data() {
        return parent_data;
    }

    /**
     * Level option; customer_name_id is its display name.
     */
    public static class CustomerGroupDataBean {

        private String customer_group_id;
        private String customer_name_id;

        public String getCustomer_group_id() {
            return customer_group_id;
        }

        public String getCustomer_name_id() {
            return customer_name_id;
        }
    }

    public static class AreaDataBean {

        private String area_id;
        private String area_name;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }
    }

    /**
     * Possible superior; Serializable so it can be returned in an Intent.
     */
    public static class ParentDataBean implements Serializable {

        private String customer_id;
        private String customer_name;
        private String membership;
        /**
         * This flag has no setter, so it holds the sent value, or false when the key is missing.
         * Java serialization keeps it with the other fields when the bean is put in an Intent.
         */
        private boolean isSelect;

        public String getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getMembership() {
            return membership;
        }

        public boolean isSelect() {
            return isSelect;
        }
    }
}
