package com.dalnoria.integritygoadmin.bean;

/**
 * Upload response with the stored file's path or URL.
 */
public class UploadPhotoBean extends CommonBean {

    /**
     * Stays null when the upload reply has no image key.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
