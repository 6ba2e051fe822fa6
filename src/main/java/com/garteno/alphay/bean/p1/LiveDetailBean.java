/*
 * Describes one live session as thirteen String fields, each with a matching getter and setter and
 * no checks, defaults or conversion. Counts, amounts, times and states are all held as text, so a
 * caller needing numbers must parse them and handle null or non-numeric values itself. Every
 * getter returns null until its setter has run.
 */
package com.garteno.alphay.bean.p1;

public class LiveDetailBean {
    private String speakerName;
    /**
     * The accessors use this same spelling: getCourseLiveTite and setCourseLiveTite.
     */
    private String courseLiveTite;
    private String webImgPath;
    /**
     * onlineNum, reserveCount and orderNum are counts kept as strings; nothing here parses or
     * validates them.
     */
    private String onlineNum;
    private String liveState;
    private String id;
    private String reserveCount;
    private String orderNum;
    /**
     * Held as text, so a value such as "12.50" stays exactly as received, and any arithmetic needs
     * parsing by the caller.
     */
    private String moneyTotal;
    private String tips;
    private String speakerType;
    /**
     * Free-form text; no date or time format is enforced.
     */
    private String liveTime;
    /**
     * A string, not a boolean, so any flag value is stored exactly as given.
     */
    private String needAddress;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(String moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public String getNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(String needAddress) {
        this.needAddress = needAddress;
    }

    public String getWebImgPath() {
        return webImgPath;
    }

    public void setWebImgPath(String webImgPath) {
        this.webImgPath = webImgPath;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getLiveState() {
        return liveState;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCourseLiveTite() {
        return courseLiveTite;
    }

    public void setCourseLiveTite(String courseLiveTite) {
        this.courseLiveTite = courseLiveTite;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(String reserveCount) {
        this.reserveCount = reserveCount;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public String getSpeakerType() {
        return speakerType;
    }

    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
    }
}
