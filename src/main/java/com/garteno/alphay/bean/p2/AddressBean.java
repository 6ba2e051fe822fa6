/*
 * Holds a list of plain strings under rows, null until set.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

public class AddressBean {
    private List<String> rows;

    public List<String> getRows() {
        return rows;
    }

    public void setRows(List<String> rows) {
        this.rows = rows;
    }
}
