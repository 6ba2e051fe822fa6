/*
 * Describes one online course entry as fifteen String fields with getters and setters. Four of
 * them, serialId, isSerial, episodeNum and watchToNum, are null-safe: their setters store "" for
 * null, and their getters map a still-null field to "", so those four getters never return null.
 * The other eleven return exactly what was stored, including null before any set.
 */
package com.garteno.alphay.bean.p1;

public class OnlineCourseDetailBean {
    private String studyAmount;
    private String id;
    private String onlineCoursePoint;
    private String courseTitle;
    private String courseTag;
    private String logoPath;
    /**
     * A string flag; no set of allowed values is enforced here.
     */
    private String lockFlag;
    private String videoPeriod;
    private String courseCategory;
    private String videoUnique;
    private String isSerial;
    private String episodeNum;
    private String serialId;
    private String watchToNum;
    private String unreadFlg;

    /**
     * The getter needs its own check as well as the setter's, because the field starts null when
     * setSerialId is never called; for example, a fresh instance returns "" here.
     */
    public String getSerialId() {
        return serialId==null ? "" : serialId;
    }

    /**
     * Maps null to "", so setSerialId(null) followed by getSerialId() yields "".
     */
    public void setSerialId(String serialId) {
        this.serialId = serialId==null ? "" : serialId;
    }

    public String getIsSerial() {
        return isSerial==null ? "" : isSerial;
    }

    public void setIsSerial(String isSerial) {
        this.isSerial = isSerial==null ? "" : isSerial;
    }

    /**
     * A count kept as text; an absent value reads as "", which Integer.parseInt rejects with
     * NumberFormatException, so a caller parsing it must check for empty first.
     */
    public String getEpisodeNum() {
        return episodeNum==null ?"":episodeNum;
    }

    public void setEpisodeNum(String episodeNum) {
        this.episodeNum = episodeNum == null ?"":episodeNum ;
    }

    public String getWatchToNum() {
        return watchToNum==null ?"":watchToNum;
    }

    public void setWatchToNum(String watchToNum) {
        this.watchToNum = watchToNum == null ?"":watchToNum;
    }

    /**
     * Unlike the four null-safe fields above, returns null if never set.
     */
    public String getUnreadFlg() {
        return unreadFlg;
    }

    public void setUnreadFlg(String unreadFlg) {
        this.unreadFlg = unreadFlg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudyAmount() {
        return studyAmount;
    }

    public void setStudyAmount(String studyAmount) {
        this.studyAmount = studyAmount;
    }

    public String getOnlineCoursePoint() {
        return onlineCoursePoint;
    }

    public void setOnlineCoursePoint(String onlineCoursePoint) {
        this.onlineCoursePoint = onlineCoursePoint;
    }

    public String getCourseTag() {
        return courseTag;
    }

    public void setCourseTag(String courseTag) {
        this.courseTag = courseTag;
    }

    public String getVideoPeriod() {
        return videoPeriod;
    }

    public void setVideoPeriod(String videoPeriod) {
        this.videoPeriod = videoPeriod;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }

    public String getVideoUnique() {
        return videoUnique;
    }

    public void setVideoUnique(String videoUnique) {
        this.videoUnique = videoUnique;
    }

}
