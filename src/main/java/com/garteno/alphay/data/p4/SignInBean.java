/*
 * Mutable holder for three sign-in strings, sxgs, username and xybh, each read and written through
 * a plain getter and setter with no checks.
 */
package com.garteno.alphay.data.p4;

public class SignInBean {
    private String sxgs;
    private String username;
    private String xybh;


    public String getXybh() {
        return xybh;
    }

    public void setXybh(String xybh) {
        this.xybh = xybh;
    }

    public String getSxgs() {
        return sxgs;
    }

    public void setSxgs(String sxgs) {
        this.sxgs = sxgs;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
