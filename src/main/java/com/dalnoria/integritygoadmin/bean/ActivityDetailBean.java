package com.dalnoria.integritygoadmin.bean;

/**
 * Activity detail response; the activity sits under the JSON key "data".
 */
public class ActivityDetailBean extends CommonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Editable fields of one activity, all as sent.
     */
    public static class DataBean {

        private String categoryid;
        private String categoryname;
        private String status;
        private String projectname;
        private String title;
        private String address;
        private String project_date;
        private String project_week;
        private String project_issuetime;
        private String project_expiretime;
        private String bm_date;
        private String bm_week;
        private String bm_time;
        private String numberlimit;
        private String direct_seeding;
        private String description;

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getProjectname() {
            return projectname;
        }

        public void setProjectname(String projectname) {
            this.projectname = projectname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProject_date() {
            return project_date;
        }

        public void setProject_date(String project_date) {
            this.project_date = project_date;
        }

        public String getProject_week() {
            return project_week;
        }

        public void setProject_week(String project_week) {
            this.project_week = project_week;
        }

        public String getProject_issuetime() {
            return project_issuetime;
        }

        public void setProject_issuetime(String project_issuetime) {
            this.project_issuetime = project_issuetime;
        }

        public String getProject_expiretime() {
            return project_expiretime;
        }

        public void setProject_expiretime(String project_expiretime) {
            this.project_expiretime = project_expiretime;
        }

        public String getBm_date() {
            return bm_date;
        }

        public void setBm_date(String bm_date) {
            this.bm_date = bm_date;
        }

        public String getBm_week() {
            return bm_week;
        }

        public void setBm_week(String bm_week) {
            this.bm_week = bm_week;
        }

        public String getBm_time() {
            return bm_time;
        }

        public void setBm_time(String bm_time) {
            this.bm_time = bm_time;
        }

        public String getNumberlimit() {
            return numberlimit;
        }

        public void setNumberlimit(String numberlimit) {
            this.numberlimit = numberlimit;
        }

        public String getDirect_seeding() {
            return direct_seeding;
        }

        public void setDirect_seeding(String direct_seeding) {
            this.direct_seeding = direct_seeding;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
