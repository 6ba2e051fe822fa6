/*
 * Wraps a list of OnlineCourseDetailBean entries, null until setOnlineCourseList is called.
 */
package com.garteno.alphay.bean.p1;

import java.util.List;

public class HomeBottomBean {
    public static final String TAG="HomeTopHotBean";
    /**
     * The setter keeps the given list reference, so later changes to that list show through the
     * getter.
     */
    private List<OnlineCourseDetailBean> onlineCourseList;

    public List<OnlineCourseDetailBean> getOnlineCourseList() {
        return onlineCourseList;
    }

    public void setOnlineCourseList(List<OnlineCourseDetailBean> onlineCourseList) {
        this.onlineCourseList = onlineCourseList;
    }
}
