package com.dalnoria.integritygoadmin.bean;

/**
 * One member with the number of videos watched.
 */
public class RankingBean {

    private String customer_name;
    /**
     * A count as text, so "10" sorts before "9"; parse it before ranking.
     */
    private String total;

    public String getCustomer_name() {
        return customer_name;
    }

    public String getTotal() {
        return total;
    }
}
