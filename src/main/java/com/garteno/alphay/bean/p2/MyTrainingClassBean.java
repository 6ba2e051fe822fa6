/*
 * Holds one training class entry: id, title, time, weeks, address, seatNo, logoState and
 * followActive as strings, then two booleans, hasPdf and select, that start false.
 */
package com.garteno.alphay.bean.p2;

public class MyTrainingClassBean {
    private String id;
    private String title;
    /**
     * time and weeks are separate strings. Nothing here derives one from the other or checks their
     * format.
     */
    private String time;
    private String weeks;
    private String address;
    private String seatNo;
    /**
     * logoState and followActive are kept as text, so callers compare them as strings rather than
     * use them as booleans.
     */
    private String logoState;
    private String followActive;
    /**
     * Under JavaBean naming the getter isHasPdf still maps to the property hasPdf.
     */
    private boolean hasPdf;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getLogoState() {
        return logoState;
    }

    public void setLogoState(String logoState) {
        this.logoState = logoState;
    }

    public String getFollowActive() {
        return followActive;
    }

    public void setFollowActive(String followActive) {
        this.followActive = followActive;
    }

    public boolean isHasPdf() {
        return hasPdf;
    }

    public void setHasPdf(boolean hasPdf) {
        this.hasPdf = hasPdf;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
