/*
 * Carries one count as a String, so callers must parse it before any arithmetic.
 */
package com.garteno.alphay.bean.p2;

public class UnReadNewsCountBean {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
