/*
 * Wraps one CloudHorizonInfoBean that holds titles, a comment, a share picture and two video
 * identifiers, all strings. toString serializes the whole object with fastjson, which reads
 * through the getters, so any getter added here also appears in that output.
 */
package com.garteno.alphay.bean.p2;

import com.alibaba.fastjson.JSON;

public class CloudHorizonDetailBean {
    private CloudHorizonInfoBean cloudHorizonInfo;

    public CloudHorizonInfoBean getCloudHorizonInfo() {
        return cloudHorizonInfo;
    }

    public void setCloudHorizonInfo(CloudHorizonInfoBean cloudHorizonInfo) {
        this.cloudHorizonInfo = cloudHorizonInfo;
    }

    @Override
    public String toString() {
        // With default settings fastjson leaves out null fields. If only mainTitle is "A", this
        // prints {"cloudHorizonInfo":{"mainTitle":"A"}}, and a bean with no info prints {}.
        return JSON.toJSONString(this);
    }

    public static class CloudHorizonInfoBean {
        private String mainTitle;
        private String subtitle;
        private String comment;
        private String sharePicture;
        /**
         * videoId and videoUnique are separate strings, and nothing here ties one to the other.
         */
        private String videoId;
        private String videoUnique;

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getSharePicture() {
            return sharePicture;
        }

        public void setSharePicture(String sharePicture) {
            this.sharePicture = sharePicture;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoUnique() {
            return videoUnique;
        }

        public void setVideoUnique(String videoUnique) {
            this.videoUnique = videoUnique;
        }
    }
}
