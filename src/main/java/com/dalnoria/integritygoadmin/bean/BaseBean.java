/*
 * Generic response holder: Status and Msg as strings, and a payload of type T kept in the field
 * named List, whatever T is.
 */
package com.dalnoria.integritygoadmin.bean;

public class BaseBean<T> {

    private String Status;
    private String Msg;
    private T List;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public T getList() {
        return List;
    }

    public void setList(T list) {
        List = list;
    }



}
