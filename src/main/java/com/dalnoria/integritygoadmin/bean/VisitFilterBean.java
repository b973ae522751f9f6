package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Visit filter options; selector is client-side state and data the chosen date.
 */
public class VisitFilterBean extends CommonBean {

    /**
     * Not one of the option lists: it holds the chosen date as text and is set by the client.
     */
    private String data;
    /**
     * Each list is typed by an empty Option subclass. Gson creates that subclass for every
     * element, and all of them share Option's fields.
     */
    private List<CustomerList> customerList;
    private List<TitleList> titleList;
    private List<ProductList> productList;
    private List<DateList> dateList;
    private List<RateList> rateList;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<CustomerList> getCustomerList() {
        return customerList;
    }

    public List<TitleList> getTitleList() {
        return titleList;
    }

    public List<ProductList> getProductList() {
        return productList;
    }

    public List<DateList> getDateList() {
        return dateList;
    }

    public List<RateList> getRateList() {
        return rateList;
    }

    /**
     * One option of a filter list: its id (where the list has one), name and whether it is chosen.
     */
    public static class Option {

        /**
         * Null for options whose list carries no id, such as dates and rates, which are sent by
         * name.
         */
        private String id;
        private String name;
        /**
         * Client-side; false after parsing unless the JSON has a selector key.
         */
        private boolean selector;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }

    /** Customer option. */
    public static class CustomerList extends Option {
    }

    /** Topic option. */
    public static class TitleList extends Option {
    }

    /** Product option. */
    public static class ProductList extends Option {
    }

    /** Date range option, sent by name. */
    public static class DateList extends Option {
    }

    /** Success rate option, sent by name. */
    public static class RateList extends Option {
    }
}
