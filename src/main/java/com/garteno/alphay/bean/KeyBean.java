/*
 * Holds one key string named deskey behind a plain getter and setter.
 */
package com.garteno.alphay.bean;

public class KeyBean {

    private String deskey;

    public String getDeskey() {
        return deskey;
    }

    public void setDeskey(String deskey) {
        this.deskey = deskey;
    }
}
