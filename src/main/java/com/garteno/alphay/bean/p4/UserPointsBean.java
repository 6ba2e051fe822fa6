/*
 * Plain holder of three strings, pointsInfo, points and totalMoney, with direct getters and
 * setters; values are stored as given, so null stays null and any numeric text must be parsed by
 * the caller.
 */
package com.garteno.alphay.bean.p4;

public class UserPointsBean {
    public static final String TAG = "UserPointsBean";

    private String pointsInfo;//积分
    private String points;//积分总计
    private String totalMoney;//总金额

    public String getPointsInfo() {
        return pointsInfo;
    }

    public void setPointsInfo(String pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
