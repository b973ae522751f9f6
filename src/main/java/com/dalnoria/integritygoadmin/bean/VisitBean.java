package com.dalnoria.integritygoadmin.bean;

import java.util.List;

/**
 * Visit record list response.
 */
public class VisitBean extends CommonBean {

    private List<VisitList> visitList;

    public List<VisitList> getVisitList() {
        return visitList;
    }

    public void setVisitList(List<VisitList> visitList) {
        this.visitList = visitList;
    }

    /**
     * One visit record; imgList is filled on the client from img1..img3.
     */
    public static class VisitList {

        private String customer_name;
        private String visitdate;
        private String remark;
        private String transrate;
        private String transdate;
        private String transamt;
        private String nextdate;
        private String img1;
        private String img2;
        private String img3;
        private List<Doc> product;
        private List<Doc> topic;
        private List<Doc> nextproduct;
        private List<Doc> doc;
        private List<String> imgList;

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getVisitdate() {
            return visitdate;
        }

        public void setVisitdate(String visitdate) {
            this.visitdate = visitdate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTransrate() {
            return transrate;
        }

        public void setTransrate(String transrate) {
            this.transrate = transrate;
        }

        public String getTransdate() {
            return transdate;
        }

        public void setTransdate(String transdate) {
            this.transdate = transdate;
        }

        public String getTransamt() {
            return transamt;
        }

        public void setTransamt(String transamt) {
            this.transamt = transamt;
        }

        public String getNextdate() {
            return nextdate;
        }

        public void setNextdate(String nextdate) {
            this.nextdate = nextdate;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getImg3() {
            return img3;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public List<Doc> getProduct() {
            return product;
        }

        public void setProduct(List<Doc> product) {
            this.product = product;
        }

        public List<Doc> getTopic() {
            return topic;
        }

        public void setTopic(List<Doc> topic) {
            this.topic = topic;
        }

        public List<Doc> getNextproduct() {
            return nextproduct;
        }

        public void setNextproduct(List<Doc> nextproduct) {
            this.nextproduct = nextproduct;
        }

        public List<Doc> getDoc() {
            return doc;
        }

        public void setDoc(List<Doc> doc) {
            this.doc = doc;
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

        public void setName(String name) {
            this.name = name;
        }
    }
}
