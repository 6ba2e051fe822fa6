/*
 * Serializable holder for a type, rid and alreadyPlay string that every getter returns as ""
 * instead of null, whether the null came from a setter or from the constructor.
 */
package com.garteno.alphay.bean.viewModel;

import java.io.Serializable;

/**
 * Description : 保存点赞，收藏状态
 */

public class SaveBean implements Serializable{

    private String type;
    private String rid;
    private String alreadyPlay;

    public SaveBean() {
    }

    /**
     * Assigns arguments directly without the setters' null check, yet new SaveBean(null, "5",
     * null).getType() still yields "" because the getter maps null to "".
     */
    public SaveBean(String type, String rid, String alreadyPlay) {
        this.type = type;
        this.rid = rid;
        this.alreadyPlay = alreadyPlay;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String getRid() {
        return rid == null ? "" : rid;
    }

    public void setRid(String rid) {
        this.rid = rid == null ? "" : rid;
    }

    public String getAlreadyPlay() {
        return alreadyPlay == null ? "" : alreadyPlay;
    }

    public void setAlreadyPlay(String alreadyPlay) {
        this.alreadyPlay = alreadyPlay == null ? "" : alreadyPlay;
    }
}
