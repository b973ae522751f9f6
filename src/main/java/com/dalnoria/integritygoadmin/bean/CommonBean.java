/*
 * Minimal response holder with only a Status and a Msg string, both null until set; unlike
 * BaseBean it has no payload field.
 */
package com.dalnoria.integritygoadmin.bean;

public class CommonBean {

    private String Status;
    private String Msg;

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
}
