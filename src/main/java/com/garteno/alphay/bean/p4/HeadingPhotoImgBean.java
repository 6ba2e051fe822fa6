/*
 * Holds one userImgUrl string. No URL format is checked, and the value is null until set.
 */
package com.garteno.alphay.bean.p4;

public class HeadingPhotoImgBean {
    private String userImgUrl;

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }
}
