/*
 * Holds a live video's detail as strings plus a nested OnLiveVideoDetails object with its own
 * fields. Five names, introduce, introduce2, shareUrl, sharePicture and timer, exist both on the
 * outer bean and on the nested one as separate fields, so a value set on one level is not seen
 * through the other's getter. All accessors pass values through unchanged, so any may return null.
 */
package com.garteno.alphay.bean.p3;

public class CloudLiveDetailBean {

    public final static String TAG = "CloudLiveDetailBean";
    private String introduce;
    /**
     * Capitalized field name; the accessors are getOriginal and setOriginal, so the property is
     * read and written through those names.
     */
    private String Original;
    private String title;
    /**
     * lsd and lhd are stored as plain strings with no check on content.
     */
    private String lsd;
    private String lhd;
    private String timer;
    /**
     * Nested object, null until set; the outer bean does not create one.
     */
    private OnLiveVideoDetails onLiveVideoDetails;
    private String introduce2;
    private String shareUrl;
    private String sharePicture;
    /**
     * showInvestFlag is a string flag, not a boolean, passed through as is.
     */
    private String showInvestFlag;

    public String getShowInvestFlag() {
        return showInvestFlag;
    }

    public void setShowInvestFlag(String showInvestFlag) {
        this.showInvestFlag = showInvestFlag;
    }

    public String getIntroduce2() {
        return introduce2;
    }

    public void setIntroduce2(String introduce2) {
        this.introduce2 = introduce2;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePicture() {
        return sharePicture;
    }

    public void setSharePicture(String sharePicture) {
        this.sharePicture = sharePicture;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OnLiveVideoDetails getOnLiveVideoDetails() {
        return onLiveVideoDetails;
    }

    public void setOnLiveVideoDetails(OnLiveVideoDetails onLiveVideoDetails) {
        this.onLiveVideoDetails = onLiveVideoDetails;
    }

    public String getLhd() {
        return lhd;
    }

    public void setLhd(String lhd) {
        this.lhd = lhd;
    }

    public String getOriginal() {
        return Original;
    }

    /**
     * Assigns without this. because the parameter original and the field Original differ in case,
     * so no shadowing occurs.
     */
    public void setOriginal(String original) {
        Original = original;
    }

    public String getLsd() {
        return lsd;
    }

    public void setLsd(String lsd) {
        this.lsd = lsd;
    }

    /**
     * Outer timer; OnLiveVideoDetails keeps its own timer, and the two are not synced.
     */
    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing CloudLiveDetailBean, as in
     * bean.new OnLiveVideoDetails().
     */
    public class OnLiveVideoDetails {

        private String videoId;
        /**
         * Spelled courseLiveTite, and the accessors keep that spelling.
         */
        private String courseLiveTite;
        /**
         * reserveCount, onlineNum and currentDuration are held as text; no arithmetic or parsing
         * happens here.
         */
        private String reserveCount;
        private String videoUnique;
        private String currentDuration;
        private String onlineNum;
        private String timer;
        private String introduce;
        private String introduce2;
        /**
         * Inner copies of shareUrl and sharePicture, independent of the outer bean's fields of the
         * same name.
         */
        private String shareUrl;
        private String sharePicture;

        public String getIntroduce2() {
            return introduce2;
        }

        public void setIntroduce2(String introduce2) {
            this.introduce2 = introduce2;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSharePicture() {
            return sharePicture;
        }

        public void setSharePicture(String sharePicture) {
            this.sharePicture = sharePicture;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getCourseLiveTite() {
            return courseLiveTite;
        }

        public void setCourseLiveTite(String courseLiveTite) {
            this.courseLiveTite = courseLiveTite;
        }

        public String getReserveCount() {
            return reserveCount;
        }

        public void setReserveCount(String reserveCount) {
            this.reserveCount = reserveCount;
        }

        public String getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(String onlineNum) {
            this.onlineNum = onlineNum;
        }

        public String getCurrentDuration() {
            return currentDuration;
        }

        public void setCurrentDuration(String currentDuration) {
            this.currentDuration = currentDuration;
        }

        public String getVideoUnique() {
            return videoUnique;
        }

        public void setVideoUnique(String videoUnique) {
            this.videoUnique = videoUnique;
        }

        public String getTimer() {
            return timer;
        }

        public void setTimer(String timer) {
            this.timer = timer;
        }

    }
}
