/*
 * Wraps a list of ShareDetailBean rows, which is null until set.
 */
package com.garteno.alphay.bean.p1;

import java.util.List;

public class ShareListBean {
    private List<ShareDetailBean> rows;

    public List<ShareDetailBean> getRows() {
        return rows;
    }

    public void setRows(List<ShareDetailBean> rows) {
        this.rows = rows;
    }
}
