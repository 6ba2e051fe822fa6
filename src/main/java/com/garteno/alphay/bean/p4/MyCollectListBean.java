/*
 * Wraps a list of collected entries whose nested type, named sCollectList like the field, carries
 * eight String fields with pass-through accessors. The list is kept by reference and starts null.
 */
package com.garteno.alphay.bean.p4;

import java.util.List;

public class MyCollectListBean {
    /**
     * The field and its element type share the name sCollectList, and Java tells them apart by
     * context. The accessors getsCollectList and setsCollectList keep the lowercase s.
     */
    private List<sCollectList> sCollectList;

    public List<sCollectList> getsCollectList() {
        return sCollectList;
    }

    public void setsCollectList(List<sCollectList> sCollectList) {
        this.sCollectList = sCollectList;
    }

    /**
     * Static nested, so entries can be created on their own. Nothing here enforces any value for
     * type, flag or isBuy.
     */
    public static class sCollectList {
        private String pid;
        private String type;
        private String flag;
        private String logoImgUrl;
        private String name;
        private String studyCount;
        /**
         * Kept as text, so any ordering done on the raw value is lexical. For example, "10" sorts
         * before "9" unless the value is parsed first.
         */
        private String score;
        private String isBuy;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getLogoImgUrl() {
            return logoImgUrl;
        }

        public void setLogoImgUrl(String logoImgUrl) {
            this.logoImgUrl = logoImgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStudyCount() {
            return studyCount;
        }

        public void setStudyCount(String studyCount) {
            this.studyCount = studyCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }
    }
}
