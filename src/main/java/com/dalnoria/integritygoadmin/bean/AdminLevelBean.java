package com.dalnoria.integritygoadmin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Member options response: levels, areas and possible superiors.
 */
public class AdminLevelBean extends CommonBean {

    private List<CustomerGroupDataBean> customer_group_data;
    private List<AreaDataBean> area_data;
    private List<ParentDataBean> parent_data;

    public List<CustomerGroupDataBean> getCustomer_group_data() {
        return customer_group_data;
    }

    public void setCustomer_group_data(List<CustomerGroupDataBean> customer_group_data) {
        this.customer_group_data = customer_group_data;
    }

    public List<AreaDataBean> getArea_data() {
        return area_data;
    }

    public void setArea_data(List<AreaDataBean> area_data) {
        this.area_data = area_data;
    }

    public List<ParentDataBean> getParent_data() {
        return parent_data;
    }

    public void setParent_data(List<ParentDataBean> parent_data) {
        this.parent_data = parent_data;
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

        public void setCustomer_group_id(String customer_group_id) {
            this.customer_group_id = customer_group_id;
        }

        public String getCustomer_name_id() {
            return customer_name_id;
        }

        public void setCustomer_name_id(String customer_name_id) {
            this.customer_name_id = customer_name_id;
        }
    }

    /**
     * Area option with id and name.
     */
    public static class AreaDataBean {

        private String area_id;
        private String area_name;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }
    }

    /**
     * Possible superior; Serializable so it can be returned in an Intent.
     */
    public static class ParentDataBean implements Serializable {

        private String customer_id;
        private String customer_name;
        private String membership;
        private boolean isSelect;

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getMembership() {
            return membership;
        }

        public void setMembership(String membership) {
            this.membership = membership;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            this.isSelect = select;
        }
    }
}
