package com.dalnoria.integritygoadmin.bean;

/**
 * One member with the number of videos watched.
 */
public class RankingBean {

    private String customer_name;
    private String total;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
