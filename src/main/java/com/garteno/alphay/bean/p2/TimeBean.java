/*
 * Holds a list of year strings, null until set. No order or uniqueness is enforced.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

public class TimeBean {
    private List<String> yearList;

    public List<String> getYearList() {
        return yearList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }
}
