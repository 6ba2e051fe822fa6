/*
 * Holds one ranking entry: a nickname, an image URL and points. Points is a string, so ordering by
 * it needs parsing; compared as text, "9" sorts after "10" because '9' is greater than '1'.
 */
package com.garteno.alphay.bean;

public class RankingBean {
    private String nickName;
    private String webImgUrl;
    private String points;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getWebImgUrl() {
        return webImgUrl;
    }

    public void setWebImgUrl(String webImgUrl) {
        this.webImgUrl = webImgUrl;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
