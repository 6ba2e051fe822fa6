/*
 * Describes one message tab by name and type, plus an isRead string whose meaning is left to
 * callers. No field is checked or defaulted.
 */
package com.garteno.alphay.bean;

public class MessageTabBean {
    private String name;
    private String type;
    private String isRead;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
