/*
 * Wraps a single AwardManagement value under data, with no checks.
 */
package com.garteno.alphay.bean;

public class RegistrationBean {
    private AwardManagement data;

    public AwardManagement getData() {
        return data;
    }

    public void setData(AwardManagement data) {
        this.data = data;
    }
}
