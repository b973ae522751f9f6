/*
 * Plain mutable holder: both values are set through setters and start as null.
 */
package com.dalnoria.integritygoadmin.bean;

/**
 * Saved login name and password.
 */
public class UserLogin {

    private String name;
    private String pwd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
