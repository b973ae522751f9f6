package com.dalnoria.integritygoadmin.bean;

/**
 * Upload response read with an int Status (1 = success) and the stored image path.
 */
public class UploadImageBean {

    /**
     * The capital S matches the JSON key; if the field is renamed, it stays 0, which does not read
     * as success.
     */
    private int Status;
    private String image;

    public int getStatus() {
        return Status;
    }

    public String getImage() {
        return image;
    }
}
