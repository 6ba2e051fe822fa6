/*
 * Holds a list of collected entries, each with a pid, a name and a logo image URL, all strings
 * with no checks.
 */
package com.garteno.alphay.bean;

import java.util.List;

public class FollowDetailBean {
    private List<SCollectListEntity> sCollectList;

    /**
     * Under java.beans naming these accessors define a property named SCollectList, while the
     * field is sCollectList. Keep both in mind when renaming either one.
     */
    public List<SCollectListEntity> getSCollectList() {
        return sCollectList;
    }

    public void setSCollectList(List<SCollectListEntity> sCollectList) {
        this.sCollectList = sCollectList;
    }

    public static class SCollectListEntity {
        private String pid;
        private String name;
        private String logoImgUrl;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoImgUrl() {
            return logoImgUrl;
        }

        public void setLogoImgUrl(String logoImgUrl) {
            this.logoImgUrl = logoImgUrl;
        }
    }
}
