/*
 * Wraps a list of records, each holding a creation time, money and points as Strings with
 * pass-through accessors. Nothing relates money to points or parses either value. The list is kept
 * by reference, and callers must parse both amounts before doing arithmetic.
 */
package com.garteno.alphay.bean.p4;

import java.util.List;

public class SearchRechargeRecordBean {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public static class Rows {
        private String createTimeStr;
        private String money;
        private String points;

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }
    }
}
