/*
 * Mutable record of ten fields, nine of them strings, filled all at once by the constructor and
 * then read or replaced one at a time through the getters and setters.
 */
package com.garteno.alphay.data.p2;

public class FootHistoryInfo {
    /**
     * Every value, counts, times and scores included, is kept as received text, so no parsing or
     * range check happens here.
     */
    private String type;
    private String lock;
    private String imgUrl;
    private String id;
    private String name;
    private String studyCount;
    private String time;
    private String score;
    private String isBuy;
    /**
     * The only boolean field, stored as given and changed only through setCheckId.
     */
    private boolean checkId;

    /**
     * Takes every field in declaration order; since nine parameters are String, passing two of
     * them swapped still compiles, so callers must match this order by position.
     */
    public FootHistoryInfo(String type, String lock, String imgUrl, String id, String name, String studyCount,
                           String time, String score, String isBuy, boolean checkId) {
        this.type = type;
        this.lock = lock;
        this.imgUrl = imgUrl;
        this.id = id;
        this.name = name;
        this.studyCount = studyCount;
        this.time = time;
        this.score = score;
        this.isBuy = isBuy;
        this.checkId = checkId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(String studyCount) {
        this.studyCount = studyCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public boolean isCheckId() {
        return checkId;
    }

    public void setCheckId(boolean checkId) {
        this.checkId = checkId;
    }
}
