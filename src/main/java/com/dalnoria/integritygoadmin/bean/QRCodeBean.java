package com.dalnoria.integritygoadmin.bean;

import java.io.Serializable;

/**
 * Content of an activity QR code, serialised as JSON; Serializable for Bundles.
 */
public class QRCodeBean implements Serializable {

    /**
     * There are only setters, because the object is filled on the client and written out as JSON,
     * so the field names become the keys.
     */
    private String admin_id;
    private String product_id;

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
