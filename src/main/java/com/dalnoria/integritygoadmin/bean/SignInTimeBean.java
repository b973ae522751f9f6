package com.dalnoria.integritygoadmin.bean;

/**
 * Sign-in setting response; late_time is HH:mm.
 */
public class SignInTimeBean extends CommonBean {

    /**
     * Zero-padded HH:mm, so text order is time order, as "08:59" comes before "09:00".
     */
    private String late_time;

    public String getLate_time() {
        return late_time;
    }
}
