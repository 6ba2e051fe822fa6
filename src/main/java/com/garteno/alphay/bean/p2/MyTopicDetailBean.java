/*
 * Holds one topic entry with id, pid, topic name, rate and logo path as strings, plus a checked
 * flag that starts false.
 */
package com.garteno.alphay.bean.p2;

public class MyTopicDetailBean {
    private String id;
    private String pid;
    private String topicName;
    /**
     * Text, so any arithmetic or ordering needs parsing; as strings, "9" sorts after "10".
     */
    private String rate;
    private String logoPath;
    /**
     * Unrelated to the string fields, so toggling it changes nothing else in the object.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
