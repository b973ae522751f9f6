package com.dalnoria.integritygoadmin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Progress of one candidate with its stages.
 */
public class ProgressDetailBean extends CommonBean {

    private String in_id;
    private String recruit;
    private String name;
    private String invitation_name;
    private String invitation_date;
    private List<String> exem_name;
    private List<DataBean> data;

    public String getIn_id() {
        return in_id;
    }

    public void setIn_id(String in_id) {
        this.in_id = in_id;
    }

    public String getRecruit() {
        return recruit;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInvitation_name() {
        return invitation_name;
    }

    public void setInvitation_name(String invitation_name) {
        this.invitation_name = invitation_name;
    }

    public String getInvitation_date() {
        return invitation_date;
    }

    public void setInvitation_date(String invitation_date) {
        this.invitation_date = invitation_date;
    }

    public List<String> getExem_name() {
        return exem_name;
    }

    public void setExem_name(List<String> exem_name) {
        this.exem_name = exem_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One stage; Serializable so it can be passed to the edit screen.
     */
    public static class DataBean implements Serializable {

        private String status_id;
        private String status_step;
        private String status_name;
        private String status_color;
        private String icon;
        private String action;
        private String follow_id;
        private String follow_up_name;
        private String follow_up_date;
        private String remark;

        public String getStatus_id() {
            return status_id;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public String getStatus_step() {
            return status_step;
        }

        public void setStatus_step(String status_step) {
            this.status_step = status_step;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getStatus_color() {
            return status_color;
        }

        public void setStatus_color(String status_color) {
            this.status_color = status_color;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public void setFollow_id(String follow_id) {
            this.follow_id = follow_id;
        }

        public String getFollow_up_name() {
            return follow_up_name;
        }

        public void setFollow_up_name(String follow_up_name) {
            this.follow_up_name = follow_up_name;
        }

        public String getFollow_up_date() {
            return follow_up_date;
        }

        public void setFollow_up_date(String follow_up_date) {
            this.follow_up_date = follow_up_date;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
