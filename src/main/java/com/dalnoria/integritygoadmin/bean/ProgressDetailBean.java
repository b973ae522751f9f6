/*
 * Candidate progress detail. The top-level fields name the candidate and the invitation, exem_name
 * is a plain list of strings, and data holds the stages in the order the list arrives. Every value
 * is a read-only string that only the parser fills.
 */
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
    /**
     * A list of plain strings rather than records, so each element is a name string on its own.
     */
    private List<String> exem_name;
    private List<DataBean> data;

    public String getIn_id() {
        return in_id;
    }

    public String getRecruit() {
        return recruit;
    }

    public String getName() {
        return name;
    }

    public String getInvitation_name() {
        return invitation_name;
    }

    public String getInvitation_date() {
        return invitation_date;
    }

    public List<String> getExem_name() {
        return exem_name;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One stage; Serializable so it can be passed to the edit screen.
     */
    public static class DataBean implements Serializable {

        /**
         * A static nested class holds no reference to the enclosing response, so serializing one
         * stage writes only these fields.
         */
        private String status_id;
        /**
         * The step is a string; parse it before using it for ordering or arithmetic.
         */
        private String status_step;
        private String status_name;
        private String status_color;
        private String icon;
        /**
         * The action is kept as sent, and its values are not interpreted here.
         */
        private String action;
        private String follow_id;
        private String follow_up_name;
        private String follow_up_date;
        private String remark;

        public String getStatus_id() {
            return status_id;
        }

        public String getStatus_step() {
            return status_step;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getStatus_color() {
            return status_color;
        }

        public String getIcon() {
            return icon;
        }

        public String getAction() {
            return action;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public String getFollow_up_name() {
            return follow_up_name;
        }

        public String getFollow_up_date() {
            return follow_up_date;
        }

        public String getRemark() {
            return remark;
        }
    }
}
