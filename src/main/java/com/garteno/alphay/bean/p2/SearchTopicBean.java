/*
 * Wraps a list of SearchTopicRowsBean rows with plain accessors; TAG is a constant holding the
 * class's own name.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

public class SearchTopicBean {

    public final static String TAG = "SearchTopicBean";
    private List<SearchTopicRowsBean> rows;

    public List<SearchTopicRowsBean> getRows() {
        return rows;
    }

    public void setRows(List<SearchTopicRowsBean> rows) {
        this.rows = rows;
    }

}
