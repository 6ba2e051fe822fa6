/*
 * Wraps a single aUsers record, kept by reference and null until set.
 */
package com.garteno.alphay.bean.p4;

public class CheckStaffBean {
    private aUsers aUsers;

    public aUsers getaUsers() {
        return aUsers;
    }

    public void setaUsers(aUsers aUsers) {
        this.aUsers = aUsers;
    }
}
