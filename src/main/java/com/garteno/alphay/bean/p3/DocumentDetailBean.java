/*
 * Plain holder for one document record: ten String fields, each with a getter and setter that
 * store and return the value unchanged. No field is typed as a number, date or flag. Readers
 * therefore convert values such as the read count or creation date themselves, and must handle
 * null because every field starts unset.
 */
package com.garteno.alphay.bean.p3;

public class DocumentDetailBean {
    private String studyId;
    private String studyName;
    private String comment;
    /**
     * Kept as text. No date format is parsed or checked here.
     */
    private String createDate;
    private String filePath;
    private String logoPath;
    /**
     * A String, so incrementing or comparing counts needs parsing first, which fails for null or
     * non-numeric text.
     */
    private String readCount;
    private String studyPoint;
    private String timePage;
    private String lockFlag;

    public String getStudyId() {
        return studyId;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public String getStudyName() {
        return studyName;
    }

    public void setStudyName(String studyName) {
        this.studyName = studyName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getStudyPoint() {
        return studyPoint;
    }

    public void setStudyPoint(String studyPoint) {
        this.studyPoint = studyPoint;
    }

    public String getTimePage() {
        return timePage;
    }

    public void setTimePage(String timePage) {
        this.timePage = timePage;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }
}
