/*
 * Holds one notice, its content, name, link id and type, all strings. It implements Serializable
 * with no declared serialVersionUID, so the runtime derives one from the class shape, and changing
 * fields breaks the reading of copies serialized earlier.
 */
package com.garteno.alphay.bean;

import java.io.Serializable;

public class HomeNoticeDataBean implements Serializable {
    private String content;
    private String notice_name;
    private String link_id;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotice_name() {
        return notice_name;
    }

    public void setNotice_name(String notice_name) {
        this.notice_name = notice_name;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
