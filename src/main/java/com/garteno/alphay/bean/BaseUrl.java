/*
 * Holds one API URL string, set and read through plain accessors.
 */
package com.garteno.alphay.bean;

public class BaseUrl {

    private String apiurl;

    public String getApiurl() {
        return apiurl;
    }

    public void setApiurl(String apiurl) {
        this.apiurl = apiurl;
    }
}
