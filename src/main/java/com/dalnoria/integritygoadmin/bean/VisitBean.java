/*
 * Holds visit records as received. Each VisitList row has plain string fields, three image fields
 * and four lists of named Doc items. Only imgList has a setter, so it is the one field meant to be
 * written after parsing; everything else comes from the reply by field name.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Visit record list response.
 */
public class VisitBean extends CommonBean {

    /**
     * Null when the reply had no visitList key, which is not the same as an empty list.
     */
    private List<VisitList> visitList;

    public List<VisitList> getVisitList() {
        return visitList;
    }

    /**
     * One visit record; imgList is filled on the client from img1..img3.
     */
    public static class VisitList {

        private String customer_name;
        private String visitdate;
        private String remark;
        /**
         * Rate, amount and dates all stay strings as sent; no number or date parsing happens here.
         */
        private String transrate;
        private String transdate;
        private String transamt;
        private String nextdate;
        /**
         * Three separate keys, not an array, and any of them may be null; setImgList lets a caller
         * hold them as one list.
         */
        private String img1;
        private String img2;
        private String img3;
        /**
         * Products, topics, next products and documents all share the Doc type, which holds only a
         * name.
         */
        private List<Doc> product;
        private List<Doc> topic;
        private List<Doc> nextproduct;
        private List<Doc> doc;
        private List<String> imgList;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getVisitdate() {
            return visitdate;
        }

        public String getRemark() {
            return remark;
        }

        public String getTransrate() {
            return transrate;
        }

        public String getTransdate() {
            return transdate;
        }

        public String getTransamt() {
            return transamt;
        }

        public String getNextdate() {
            return nextdate;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public List<Doc> getProduct() {
            return product;
        }

        public List<Doc> getTopic() {
            return topic;
        }

        public List<Doc> getNextproduct() {
            return nextproduct;
        }

        public List<Doc> getDoc() {
            return doc;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }

    /**
     * A named item of a visit (product, topic or document).
     */
    public static class Doc {

        private String name;

        public String getName() {
            return name;
        }
    }
}
