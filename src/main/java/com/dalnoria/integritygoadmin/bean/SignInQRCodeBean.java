package com.dalnoria.integritygoadmin.bean;

/**
 * Sign-in QR code response; the image comes as Base64.
 */
public class SignInQRCodeBean extends CommonBean {

    /**
     * Base64 text of the image; decode it to bytes before building a bitmap.
     */
    private String base64;

    public String getBase64() {
        return base64;
    }
}
