/*
 * Holds display data for a single calendar entry as a string number and a boolean flag, both plain
 * fields.
 */
package com.garteno.alphay.bean.p1;

public class CalendarData {
    /**
     * Constant string equal to the class name, shared by all instances.
     */
    public static final String TAG="CalendarData";
    private String number;//天数
    /**
     * False until setShowPoint is called.
     */
    private boolean showPoint;//是否显示小圆点

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
