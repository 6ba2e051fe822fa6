/*
 * Describes one topic search hit as seven string fields with pass-through accessors; no getter or
 * setter converts, checks or defaults a value, so nulls come through unchanged.
 */
package com.garteno.alphay.bean.p2;

public class SearchTopicRowsBean {
    public final static String TAG = "SearchTopicRowsBean";
    private String id;
    private String topicName;
    /**
     * The field and its accessors keep the spelling describtion, so renaming any of them changes
     * the bean's property name.
     */
    private String describtion;
    private String points;
    private String webImgUrl;
    /**
     * lockFlag and unreadFlg are stored as strings, not booleans, with no parsing here.
     */
    private String lockFlag;
    private String unreadFlg;

    public String getUnreadFlg() {
        return unreadFlg;
    }

    public void setUnreadFlg(String unreadFlg) {
        this.unreadFlg = unreadFlg;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }

    public String getWebImgUrl() {
        return webImgUrl;
    }

    public void setWebImgUrl(String webImgUrl) {
        this.webImgUrl = webImgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getDescribtion() {
        return describtion;
    }

    public void setDescribtion(String describtion) {
        this.describtion = describtion;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

}
