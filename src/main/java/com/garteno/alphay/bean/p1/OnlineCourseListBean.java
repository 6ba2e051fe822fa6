/*
 * Wraps a list of OnlineCourseDetailBean rows; the list is null until setRows is called.
 */
package com.garteno.alphay.bean.p1;

import java.util.List;

public class OnlineCourseListBean {
    private List<OnlineCourseDetailBean> rows;

    public List<OnlineCourseDetailBean> getRows() {
        return rows;
    }

    public void setRows(List<OnlineCourseDetailBean> rows) {
        this.rows = rows;
    }
}
