package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Chart data: per-period totals and rates (fractions).
 */
public class AnalyseBean {

    private List<TotaList> totalList;
    private List<RateList> rateList;

    public List<TotaList> getTotalList() {
        return totalList;
    }

    public List<RateList> getRateList() {
        return rateList;
    }

    /**
     * One period total, as a number string.
     */
    public static class TotaList {

        /**
         * A number as text; parse it before plotting.
         */
        private String total;

        public String getTotal() {
            return total;
        }
    }

    /**
     * One period rate, a fraction as a number string.
     */
    public static class RateList {

        /**
         * A fraction, so "0.25" stands for 25%.
         */
        private String rate;

        public String getRate() {
            return rate;
        }
    }
}
