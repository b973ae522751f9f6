package com.dalnoria.integritygoadmin.bean;

/**
 * Login response, also kept as the logged-in user; id and tocken sign later calls.
 */
public class UserBean extends CommonBean {

    private String id;
    /**
     * Field name must match the JSON key Gson reads, so keep this spelling.
     */
    private String tocken;

    public String getId() {
        return id;
    }

    public String getTocken() {
        return tocken;
    }
}
