/*
 * Flat record of eight String fields with pass-through accessors, and MyTaskListBean.Rows holds a
 * list of these. It matches the first eight fields of ChildData except that it has title where
 * ChildData has name. Code copying between the two types must map that field by hand.
 */
package com.garteno.alphay.bean.p4;

public class CsList {
    private String id;
    private String title;
    private String type;
    private String category;
    private String duration;
    private String progress;
    private String logoPath;
    /**
     * Free text like the rest. Nothing restricts it to a fixed set of values.
     */
    private String isFinish;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }
}
