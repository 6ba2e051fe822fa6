/*
 * Holds a list of Rows entries, each pairing a date string with a color string. toString turns the
 * whole object into JSON with fastjson.
 */
package com.garteno.alphay.bean.p2;

import com.alibaba.fastjson.JSON;
import java.util.List;

public class IsHavePointsBean {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // Null fields are omitted by default, so a single row with only date "x" prints
        // {"rows":[{"date":"x"}]}.
        return JSON.toJSONString(this);
    }

    public static class Rows {
        private String date;
        private String color;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
