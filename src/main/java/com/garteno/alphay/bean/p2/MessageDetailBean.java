/*
 * Holds one message: its id, isRead text, body and send time string. It also has a boolean
 * selected flag that starts false and changes only through setSelected.
 */
package com.garteno.alphay.bean.p2;

public class MessageDetailBean {
    private String id;
    private String isRead;
    private String sendMessage;
    private String sendTimeStr;
    /**
     * Unlike isRead this is a real boolean. The two are unrelated, and setting one never changes
     * the other.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(String sendMessage) {
        this.sendMessage = sendMessage;
    }

    public String getSendTimeStr() {
        return sendTimeStr;
    }

    public void setSendTimeStr(String sendTimeStr) {
        this.sendTimeStr = sendTimeStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
