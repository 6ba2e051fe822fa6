/*
 * Carries one share item as six String fields with plain accessors and no checks. Category and
 * page values stay as raw text, so a caller matching on studyCategory must compare strings, not
 * numbers.
 */
package com.garteno.alphay.bean.p1;

public class ShareDetailBean {
    private String logoPath;
    private String studyCategory;//1.D.橙色海报文章，2.I.2绿色海报学习类，3.C.1绿色海报文章类
    private String studyName;
    private String studyId;
    /**
     * A raw string; no set of allowed values is enforced here.
     */
    private String bigorsmall;
    /**
     * Stored as one string such as "1/5"; splitting it into page 1 of 5 is left to the caller.
     */
    private String timePage;//1/5  绿色海报的时间页，红色海报的第几页

    public String getTimePage() {
        return timePage;
    }

    public void setTimePage(String timePage) {
        this.timePage = timePage;
    }

    public String getBigorsmall() {
        return bigorsmall;
    }

    public void setBigorsmall(String bigorsmall) {
        this.bigorsmall = bigorsmall;
    }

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

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getStudyCategory() {
        return studyCategory;
    }

    public void setStudyCategory(String studyCategory) {
        this.studyCategory = studyCategory;
    }
}
