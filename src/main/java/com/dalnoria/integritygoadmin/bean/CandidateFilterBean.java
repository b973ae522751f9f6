/*
 * Holds eight lists: seven of nested bean types and one of plain strings for marital values. The
 * class extends the raw BaseBean, so the inherited List payload is typed Object and gets no
 * generic type checks. Each nested class holds only strings, except ExemDataBean, which also
 * carries a checked flag.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.List;

public class CandidateFilterBean extends BaseBean {

    /**
     * Each list stays null until its setter is called, so readers should expect null.
     */
    private List<ExemDataBean> exem_data;
    private List<AreaDataBean> area_data;
    private List<CustomerDataBean> customer_data;
    private List<DaterangeDataBean> daterange_data;
    private List<EduDataBean> edu_data;
    private List<SalaryDataBean> salary_data;
    private List<StatusDataBean> status_data;
    /**
     * Marital values are bare strings, with no separate id or code.
     */
    private List<String> marital_data;

    public List<ExemDataBean> getExem_data() {
        return exem_data;
    }

    public void setExem_data(List<ExemDataBean> exem_data) {
        this.exem_data = exem_data;
    }

    public List<AreaDataBean> getArea_data() {
        return area_data;
    }

    public void setArea_data(List<AreaDataBean> area_data) {
        this.area_data = area_data;
    }


    public List<CustomerDataBean> getCustomer_data() {
        return customer_data;
    }

    public void setCustomer_data(List<CustomerDataBean> customer_data) {
        this.customer_data = customer_data;
    }

    public List<DaterangeDataBean> getDaterange_data() {
        return daterange_data;
    }

    public void setDaterange_data(List<DaterangeDataBean> daterange_data) {
        this.daterange_data = daterange_data;
    }

    public List<EduDataBean> getEdu_data() {
        return edu_data;
    }

    public void setEdu_data(List<EduDataBean> edu_data) {
        this.edu_data = edu_data;
    }

    public List<String> getMarital_data() {
        return marital_data;
    }

    public void setMarital_data(List<String> marital_data) {
        this.marital_data = marital_data;
    }

    public List<SalaryDataBean> getSalary_data() {
        return salary_data;
    }

    public void setSalary_data(List<SalaryDataBean> salary_data) {
        this.salary_data = salary_data;
    }

    public List<StatusDataBean> getStatus_data() {
        return status_data;
    }

    public void setStatus_data(List<StatusDataBean> status_data) {
        this.status_data = status_data;
    }

    /**
     * exem_id and name describe an entry; isCheck starts false and changes only through setCheck,
     * the is/set pair that matches a boolean field.
     */
    public static class ExemDataBean {

        private String exem_id;
        private String name;
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getExem_id() {
            return exem_id;
        }

        public void setExem_id(String exem_id) {
            this.exem_id = exem_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Pairs an area id with its name, both strings.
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
     * Id, name and district of one customer, all strings.
     */
    public static class CustomerDataBean {

        private String customer_district;
        private String customer_id;
        private String customer_name;

        public String getCustomer_district() {
            return customer_district;
        }

        public void setCustomer_district(String customer_district) {
            this.customer_district = customer_district;
        }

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
    }

    /**
     * Pairs a code with a name; code is a string, so compare it with equals, not ==.
     */
    public static class DaterangeDataBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Education code and name, both strings.
     */
    public static class EduDataBean {

        private String edu_code;
        private String edu_name;

        public String getEdu_code() {
            return edu_code;
        }

        public void setEdu_code(String edu_code) {
            this.edu_code = edu_code;
        }

        public String getEdu_name() {
            return edu_name;
        }

        public void setEdu_name(String edu_name) {
            this.edu_name = edu_name;
        }
    }

    /**
     * Only a name, with no separate id or code.
     */
    public static class SalaryDataBean {

        private String salary_name;

        public String getSalary_name() {
            return salary_name;
        }

        public void setSalary_name(String salary_name) {
            this.salary_name = salary_name;
        }
    }

    /**
     * status_step is a string, so any numeric use of it needs parsing first.
     */
    public static class StatusDataBean {

        private String status_name;
        private String status_step;


        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getStatus_step() {
            return status_step;
        }

        public void setStatus_step(String status_step) {
            this.status_step = status_step;
        }
    }
}
