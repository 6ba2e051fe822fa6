/*
 * Holds merOrderId and an appPayRequest typed as Object, so callers must cast or convert
 * appPayRequest to the structure they expect before use.
 */
package com.garteno.alphay.bean;

public class PayBean {
    private String merOrderId;
    private Object appPayRequest;

    public String getMerOrderId() {
        return merOrderId;
    }

    public void setMerOrderId(String merOrderId) {
        this.merOrderId = merOrderId;
    }

    public Object getAppPayRequest() {
        return appPayRequest;
    }

    public void setAppPayRequest(Object appPayRequest) {
        this.appPayRequest = appPayRequest;
    }
}
