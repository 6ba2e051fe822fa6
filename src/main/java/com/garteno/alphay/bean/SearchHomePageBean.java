/*
 * Wraps a list of VideoManageListBean entries, each a flat record of String fields for one video
 * item: identifiers, URLs, a display number, a creation date in two forms, a title, an operator id
 * and a URL type. Both classes implement Serializable and hold only Strings and a List, so
 * serialising an instance also needs the supplied list implementation to be serializable. No field
 * is checked or defaulted, and every getter returns null until its setter runs.
 */
package com.garteno.alphay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索后返回首页数据的bean类
 */
public class SearchHomePageBean implements Serializable {

    /**
     * Null until setVideoManageList is called; the setter keeps the caller's own list reference.
     */
    private List<VideoManageListBean> videoManageList;

    public List<VideoManageListBean> getVideoManageList() {
        return videoManageList;
    }

    public void setVideoManageList(List<VideoManageListBean> videoManageList) {
        this.videoManageList = videoManageList;
    }

    /**
     * Static nested, so it carries no hidden reference to an outer SearchHomePageBean and can be
     * built on its own.
     */
    public static class VideoManageListBean implements Serializable {
        private String type;
        private String vid;
        private String videoUnique;
        private String videoUrl;
        private String showNo;
        private String createDate;
        /**
         * Stored independently of createDate; setting one never fills in the other.
         */
        private String createDateStr;
        private String title ;
        private String videoId ;
        /**
         * These urlType accessors sit ahead of the field's declaration further down, which Java
         * allows for instance fields used inside methods.
         */
        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        private String operatorId ;
        private String webImgUrl ;
        /**
         * Read and written only through the getUrlType and setUrlType pair declared above.
         */
        private String urlType ;

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getWebImgUrl() {
            return webImgUrl;
        }

        public void setWebImgUrl(String webImgUrl) {
            this.webImgUrl = webImgUrl;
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

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getShowNo() {
            return showNo;
        }

        public void setShowNo(String showNo) {
            this.showNo = showNo;
        }

        public String getVideoUnique() {
            return videoUnique;
        }

        public void setVideoUnique(String videoUnique) {
            this.videoUnique = videoUnique;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
