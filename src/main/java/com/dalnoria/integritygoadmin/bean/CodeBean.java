package com.dalnoria.integritygoadmin.bean;

/**
 * Content of a scanned member QR code, parsed from its JSON text.
 */
public class CodeBean {

    /**
     * Stays null when the scanned JSON has no cus_id key.
     */
    private String cus_id;

    public String getCus_id() {
        return cus_id;
    }
}
