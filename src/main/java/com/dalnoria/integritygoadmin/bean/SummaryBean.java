package com.dalnoria.integritygoadmin.bean;

/**
 * Activity summary response; content may hold HTML.
 */
public class SummaryBean extends CommonBean {

    /**
     * Shown as plain text, any HTML tags would appear literally.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
