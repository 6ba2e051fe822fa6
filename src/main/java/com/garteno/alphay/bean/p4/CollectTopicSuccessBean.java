/*
 * Holds one cId string. Its accessors keep the lowercase c, as in getcId and setcId.
 */
package com.garteno.alphay.bean.p4;

public class CollectTopicSuccessBean {
    private String cId;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }
}
