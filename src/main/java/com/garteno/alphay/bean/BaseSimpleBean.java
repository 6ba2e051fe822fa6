/*
 * Holds a server reply's success flag and message, both kept as plain strings.
 */
package com.garteno.alphay.bean;

public class BaseSimpleBean {
    /**
     * A string rather than a boolean, so callers compare its text.
     */
    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
