/*
 * Holds one web image URL string behind a plain getter and setter pair.
 */
package com.garteno.alphay.bean;

public class AppImageBean {
    private String webImgUrl;

    public String getWebImgUrl() {
        return webImgUrl;
    }

    public void setWebImgUrl(String webImgUrl) {
        this.webImgUrl = webImgUrl;
    }
}
