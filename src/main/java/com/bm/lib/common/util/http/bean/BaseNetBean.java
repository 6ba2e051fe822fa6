/*
 * Plain bean for the server's reply envelope, filled by a JSON binder through its getters and
 * setters.
 */
package com.bm.lib.common.util.http.bean;

/**
 * Server envelope: {"isSuccess":"0","message":"xx","data":...}; "0" means success.
 */
public class BaseNetBean {

    /**
     * Kept as the raw string from the reply, so callers compare it with "0" as text.
     */
    private String isSuccess;
    private String message;
    /**
     * Untyped payload; callers convert it to whatever type they expect.
     */
    private Object data;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
