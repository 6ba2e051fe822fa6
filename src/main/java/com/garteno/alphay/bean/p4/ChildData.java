/*
 * Flat record of eleven String fields with pass-through accessors, used as the element type of the
 * list held by ExpandableData. It combines item fields (id through isFinish) with createrName,
 * finishTime and sendDepartment. Each child carries its own values for those last three, and
 * nothing here keeps them equal across siblings.
 */
package com.garteno.alphay.bean.p4;

public class ChildData {
    private String id;
    private String name;
    private String type;
    private String category;
    private String duration;
    /**
     * Free text. No range such as 0 to 100 is enforced, and whoever parses it must handle a null
     * or non-numeric value.
     */
    private String progress;
    private String logoPath;
    private String isFinish;
    private String createrName;
    /**
     * Text only, with no date parsing and no ordering check against other fields.
     */
    private String finishTime;
    private String sendDepartment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCreaterName() {
        return createrName;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getSendDepartment() {
        return sendDepartment;
    }

    public void setSendDepartment(String sendDepartment) {
        this.sendDepartment = sendDepartment;
    }
}
