/*
 * Holds total as a string and a list of IntervieweeListBean, each a flat record of string fields
 * plus two string lists. Both classes implement Serializable, so instances can be written with
 * Java serialization, for example into a Bundle. BaseBean does not implement it, so the inherited
 * Status, Msg and List are not written and come back null after BaseBean's no-argument constructor
 * runs on read.
 */
package com.dalnoria.integritygoadmin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java derives the serialization version id from the class shape here, so adding or removing a
 * field changes it and makes data serialized earlier unreadable.
 */
public class CandidateListBean extends BaseBean implements Serializable{

    /**
     * total is kept as text; numeric use needs parsing, and it stays null until set.
     */
    private String total;
    /**
     * The list object must itself be serializable (ArrayList is) for writing to succeed.
     */
    private List<IntervieweeListBean> intervieweeList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<IntervieweeListBean> getIntervieweeList() {
        return intervieweeList;
    }

    public void setIntervieweeList(List<IntervieweeListBean> intervieweeList) {
        this.intervieweeList = intervieweeList;
    }

    /**
     * One candidate record; all fields are strings or lists of strings and stay null until their
     * setters run.
     */
    public static class IntervieweeListBean implements Serializable {

        private String in_id;
        private String in_status;
        private String in_name;
        private String in_dateadded;
        private String in_gender;
        /**
         * in_age, like in_child_age, is a string, so arithmetic on it needs parsing, with null or
         * non-numeric values handled.
         */
        private String in_age;
        private String in_tel;
        private String in_job;
        private String in_industry;
        private String in_district;
        private String in_education;
        private String in_marital_status;
        private String in_salary;
        /**
         * in_education_code is stored beside in_education with nothing here linking the two.
         */
        private String in_education_code;
        /**
         * Status label, colour and icon are stored as separate strings; nothing here ties them
         * together or parses the colour.
         */
        private String in_status_color;
        private String in_status_icon;
        /**
         * img1 to img3 each have a matching _path field; the class keeps the six apart and does
         * not check that they agree.
         */
        private String img1;
        private String img1_path;
        private String img2;
        private String img2_path;
        private String img3;
        private String img3_path;
        /**
         * in_invite_id and in_invite are independent strings; setting one does not update the
         * other.
         */
        private String in_invite_id;
        private String in_invite;
        private String in_child;
        private String in_child_age;
        /**
         * exem_id and exem_name are separate lists, and nothing in this class keeps their lengths
         * or order in step.
         */
        private List<String> exem_id;
        private List<String> exem_name;

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getImg1_path() {
            return img1_path;
        }

        public void setImg1_path(String img1_path) {
            this.img1_path = img1_path;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getImg2_path() {
            return img2_path;
        }

        public void setImg2_path(String img2_path) {
            this.img2_path = img2_path;
        }

        public String getImg3() {
            return img3;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public String getImg3_path() {
            return img3_path;
        }

        public void setImg3_path(String img3_path) {
            this.img3_path = img3_path;
        }

        public String getIn_age() {
            return in_age;
        }

        public void setIn_age(String in_age) {
            this.in_age = in_age;
        }

        public String getIn_child() {
            return in_child;
        }

        public void setIn_child(String in_child) {
            this.in_child = in_child;
        }

        public String getIn_child_age() {
            return in_child_age;
        }

        public void setIn_child_age(String in_child_age) {
            this.in_child_age = in_child_age;
        }

        public String getIn_dateadded() {
            return in_dateadded;
        }

        public void setIn_dateadded(String in_dateadded) {
            this.in_dateadded = in_dateadded;
        }

        public String getIn_district() {
            return in_district;
        }

        public void setIn_district(String in_district) {
            this.in_district = in_district;
        }

        public String getIn_education() {
            return in_education;
        }

        public void setIn_education(String in_education) {
            this.in_education = in_education;
        }

        public String getIn_education_code() {
            return in_education_code;
        }

        public void setIn_education_code(String in_education_code) {
            this.in_education_code = in_education_code;
        }

        public String getIn_gender() {
            return in_gender;
        }

        public void setIn_gender(String in_gender) {
            this.in_gender = in_gender;
        }

        public String getIn_id() {
            return in_id;
        }

        public void setIn_id(String in_id) {
            this.in_id = in_id;
        }

        public String getIn_industry() {
            return in_industry;
        }

        public void setIn_industry(String in_industry) {
            this.in_industry = in_industry;
        }

        public String getIn_invite() {
            return in_invite;
        }

        public void setIn_invite(String in_invite) {
            this.in_invite = in_invite;
        }

        public String getIn_invite_id() {
            return in_invite_id;
        }

        public void setIn_invite_id(String in_invite_id) {
            this.in_invite_id = in_invite_id;
        }

        public String getIn_job() {
            return in_job;
        }

        public void setIn_job(String in_job) {
            this.in_job = in_job;
        }

        public String getIn_marital_status() {
            return in_marital_status;
        }

        public void setIn_marital_status(String in_marital_status) {
            this.in_marital_status = in_marital_status;
        }

        public String getIn_name() {
            return in_name;
        }

        public void setIn_name(String in_name) {
            this.in_name = in_name;
        }

        public String getIn_salary() {
            return in_salary;
        }

        public void setIn_salary(String in_salary) {
            this.in_salary = in_salary;
        }

        public String getIn_status() {
            return in_status;
        }

        public void setIn_status(String in_status) {
            this.in_status = in_status;
        }

        public String getIn_status_color() {
            return in_status_color;
        }

        public void setIn_status_color(String in_status_color) {
            this.in_status_color = in_status_color;
        }

        public String getIn_status_icon() {
            return in_status_icon;
        }

        public void setIn_status_icon(String in_status_icon) {
            this.in_status_icon = in_status_icon;
        }

        public String getIn_tel() {
            return in_tel;
        }

        public void setIn_tel(String in_tel) {
            this.in_tel = in_tel;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<String> getExem_id() {
            return exem_id;
        }

        public void setExem_id(List<String> exem_id) {
            this.exem_id = exem_id;
        }

        public List<String> getExem_name() {
            return exem_name;
        }

        public void setExem_name(List<String> exem_name) {
            this.exem_name = exem_name;
        }
    }
}
