/*
 * Response holder with Status, Msg and a List of ListBean entries, each pairing bm_id with
 * bm_name.
 */
package com.dalnoria.integritygoadmin.bean;

import java.util.List;

public class BMListInterfaceBean {

    private String Status;
    private String Msg;
    /**
     * The field named List does not hide the type List<ListBean>, because Java keeps type names
     * and variable names apart, so java.util.List still resolves here and in setList.
     */
    private List<ListBean> List;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * One entry: bm_id and bm_name are both strings and stay null until set.
     */
    public static class ListBean {

        private String bm_id;
        private String bm_name;

        public String getBm_id() {
            return bm_id;
        }

        public void setBm_id(String bm_id) {
            this.bm_id = bm_id;
        }

        public String getBm_name() {
            return bm_name;
        }

        public void setBm_name(String bm_name) {
            this.bm_name = bm_name;
        }
    }
}
