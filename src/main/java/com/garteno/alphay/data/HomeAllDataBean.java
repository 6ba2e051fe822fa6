/*
 * Models the home page payload as a title, a type and four lists whose element types are the
 * nested static classes below: classify entries, carousel slides, videos and live sessions. Every
 * scalar field, counts and times included, is a String, and every setter stores exactly what it
 * receives, so nothing is converted, validated, defaulted or copied here. Getters return null for
 * anything never set, which callers must check before iterating or parsing. The nested classes are
 * static, so each can be built on its own without a HomeAllDataBean instance.
 */
package com.garteno.alphay.data;

import java.util.List;

/**
 * Desc : 首页
 */
public class HomeAllDataBean {
    public static final String TAG = "HomeAllDataBean";

    private String title;
    /**
     * This outer type is separate from the type fields of the nested classes; nothing here ties
     * one to another, and any string, null included, is kept.
     */
    private String type;
    /**
     * All four list fields follow one rule: the getter returns the stored reference, not a copy,
     * so adding to or clearing the returned list changes this bean, and an unset list reads as
     * null rather than as empty.
     */
    private List<PhoneClassifyListBean> phoneClassifyList;
    private List<CarouselInfoListBean> carouselInfoList;
    private List<VideoManageListBean> videoManageList;  //视频列表
    private List<CloudLiveManageListBean> cloudLiveManageList;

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

    public List<PhoneClassifyListBean> getPhoneClassifyList() {
        return phoneClassifyList;
    }

    /**
     * The caller's list is kept as is, so changes the caller makes to it afterwards show up
     * through getPhoneClassifyList.
     */
    public void setPhoneClassifyList(List<PhoneClassifyListBean> phoneClassifyList) {
        this.phoneClassifyList = phoneClassifyList;
    }

    public List<CarouselInfoListBean> getCarouselInfoList() {
        return carouselInfoList;
    }

    public void setCarouselInfoList(List<CarouselInfoListBean> carouselInfoList) {
        this.carouselInfoList = carouselInfoList;
    }

    public List<VideoManageListBean> getVideoManageList() {
        return videoManageList;
    }

    public void setVideoManageList(List<VideoManageListBean> videoManageList) {
        this.videoManageList = videoManageList;
    }

    public List<CloudLiveManageListBean> getCloudLiveManageList() {
        return cloudLiveManageList;
    }

    public void setCloudLiveManageList(List<CloudLiveManageListBean> cloudLiveManageList) {
        this.cloudLiveManageList = cloudLiveManageList;
    }

    /**
     * A classify entry of four strings, none defaulted; number stays text, so
     * Integer.parseInt(getNumber()) throws NumberFormatException when it is null or holds
     * something like "12a", and a caller wanting a count must guard for that.
     */
    public static class PhoneClassifyListBean {
        private String name;
        private String number;
        private String type;
        private String webImgUrl;

        public String getWebImgUrl() {
            return webImgUrl;
        }

        public void setWebImgUrl(String webImgUrl) {
            this.webImgUrl = webImgUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /*轮播图*/
    public static class CarouselInfoListBean {
        /**
         * Every slide field is a raw string set only through its setter; the class computes
         * nothing, so any formatting, ordering or visibility test is left to callers.
         */
        private String carouselName;
        /**
         * createTime and createTimeStr are stored independently: setting one never updates the
         * other, so a caller that changes only createTime still reads the old createTimeStr.
         */
        private String createTime;
        private String position;

        private String type;
        /**
         * rid and id are held as separate strings with no link between them; neither is checked
         * for null, empty or uniqueness.
         */
        private String rid;   //对应的id
        private String webImgUrl;
        private String id;
        /**
         * finishTime and finishTimeStr follow the same pattern as the create pair, two unrelated
         * strings, so comparing a slide's end against the current time requires the caller to
         * parse one of them.
         */
        private String finishTime; //结束时间
        private String finishTimeStr;
        /**
         * isView accepts any string; nothing here maps it to a boolean, so a caller must compare
         * against the exact text the data carries.
         */
        private String isView;//是否可见
        /**
         * rowNum is text, so sorting slides by it with String comparison puts "10" before "9";
         * parse it first for numeric order, keeping in mind that a null or blank value makes
         * Integer.parseInt throw.
         */
        private String rowNum; //排序
        private String createTimeStr;


        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getFinishTimeStr() {
            return finishTimeStr;
        }

        public void setFinishTimeStr(String finishTimeStr) {
            this.finishTimeStr = finishTimeStr;
        }

        public String getIsView() {
            return isView;
        }

        public void setIsView(String isView) {
            this.isView = isView;
        }

        public String getCarouselName() {
            return carouselName;
        }

        public void setCarouselName(String carouselName) {
            this.carouselName = carouselName;
        }

        public String getWebImgUrl() {
            return webImgUrl;
        }

        public void setWebImgUrl(String webImgUrl) {
            this.webImgUrl = webImgUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRowNum() {
            return rowNum;
        }

        public void setRowNum(String rowNum) {
            this.rowNum = rowNum;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }
    }

    /*视频地址*/
    public static class VideoManageListBean {
        /**
         * Video entry of plain strings with direct accessors; the class keeps no defaults, so
         * every getter returns null until its setter is called.
         */
        private String type;
        /**
         * vid, videoId and videoUnique are three independent identifier fields; nothing here keeps
         * them consistent, so code that looks a video up must choose which one it reads.
         */
        private String vid;
        /**
         * videoTime is stored as whatever text arrives; no duration format is enforced, so "90"
         * and "01:30" are both kept exactly as given.
         */
        private String videoTime;
        private String videoUrl;
        private String title;
        private String showNo;
        private String videoUnique; //视频唯一标识
        private String webImgUrl;
        private String videoId;
        /**
         * createDate and createDateStr are separate strings, like the carousel's time pairs;
         * updating one leaves the other unchanged.
         */
        private String createDateStr;   //创建时间
        private String operatorId;   //用户id
        private String urlType;   //视频类型
        /**
         * playNum is held as text; Integer.parseInt("1200") gives 1200, while a null or
         * "1.2k"-style value makes it throw NumberFormatException.
         */
        private String playNum;
        private String createDate;

        public String getPlayNum() {
            return playNum;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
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

    /*直播内容*/
    public static class CloudLiveManageListBean {
        /**
         * Live-session entry with the widest set of fields here; as in the other nested classes,
         * every value, numeric counts included, is a String with no default.
         */
        private String commentCount; //评论数
        private String courseCategory;
        private String courseLiveTite;
        /**
         * The field itself begins with "get", so its accessors are getGetFlowerNum and
         * setGetFlowerNum; property names derived from those accessors come out as getFlowerNum,
         * matching the field.
         */
        private String getFlowerNum;
        private String id;
        private String introduce;
        /**
         * isLock is a string flag with no fixed values enforced here; compare it against the exact
         * text the data uses rather than treating it as a boolean.
         */
        private String isLock; //是否锁定
        /**
         * liveStartTime, liveEndTime and liveTime are three independent strings; nothing derives
         * the time range from start and end or checks that start precedes end.
         */
        private String liveEndTime;
        /**
         * livePoint is stored as text, so adding it to a total requires parsing: "20" parses to
         * 20, while a null value throws NumberFormatException.
         */
        private String livePoint; //完成后奖励积分
        private String liveStartTime;
        private String onlineNum; //人气
        /**
         * orderNum is text, so String ordering puts "10" ahead of "2"; parse before sorting
         * numerically.
         */
        private String orderNum; //排序
        /**
         * reserveCount and appointNum are both stored with no code keeping them equal, so each
         * getter reads only its own field.
         */
        private String reserveCount; //预约人数
        private String speakerName;
        private String speakerType;
        /**
         * uploadTime and uploadTimeStr are kept apart like the time pairs in the other nested
         * classes; setting one does not refresh the other.
         */
        private String uploadTime;
        private String clickNum; //点赞数
        /**
         * This class names its image field webImgPath while the other nested classes use
         * webImgUrl, so shared code cannot read images from all entry types through one accessor
         * name.
         */
        private String webImgPath;
        private String videoId;
        private String liveTime; //直播时间段
        /**
         * liveState is free text; nothing here limits it to known states, so an unexpected value
         * is stored and returned unchanged.
         */
        private String liveState;//直播状态
        private String studyAmount;  //收藏数
        private String appointNum;  //预约人数
        private String videoUnique;
        /**
         * unLockNum, like clickNum, studyAmount, onlineNum and commentCount, is a count held as a
         * string; Integer.parseInt("35") gives 35, but a null value throws NumberFormatException,
         * so guard before parsing.
         */
        private String unLockNum;  //已解锁人数
        private String pu;
        private String uploadTimeStr;

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPu() {
            return pu;
        }

        public void setPu(String pu) {
            this.pu = pu;
        }

        public String getSpeakerName() {
            return speakerName;
        }

        public void setSpeakerName(String speakerName) {
            this.speakerName = speakerName;
        }

        public String getAppointNum() {
            return appointNum;
        }

        public void setAppointNum(String appointNum) {
            this.appointNum = appointNum;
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

        public String getCourseLiveTite() {
            return courseLiveTite;
        }

        public void setCourseLiveTite(String courseLiveTite) {
            this.courseLiveTite = courseLiveTite;
        }

        public String getGetFlowerNum() {
            return getFlowerNum;
        }

        public void setGetFlowerNum(String getFlowerNum) {
            this.getFlowerNum = getFlowerNum;
        }

        public String getStudyAmount() {
            return studyAmount;
        }

        public void setStudyAmount(String studyAmount) {
            this.studyAmount = studyAmount;
        }

        public String getReserveCount() {
            return reserveCount;
        }

        public void setReserveCount(String reserveCount) {
            this.reserveCount = reserveCount;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getLivePoint() {
            return livePoint;
        }

        public void setLivePoint(String livePoint) {
            this.livePoint = livePoint;
        }

        public String getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(String onlineNum) {
            this.onlineNum = onlineNum;
        }

        public String getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(String liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getCourseCategory() {
            return courseCategory;
        }

        public void setCourseCategory(String courseCategory) {
            this.courseCategory = courseCategory;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public String getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(String liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public String getClickNum() {
            return clickNum;
        }

        public void setClickNum(String clickNum) {
            this.clickNum = clickNum;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        public String getWebImgPath() {
            return webImgPath;
        }

        public void setWebImgPath(String webImgPath) {
            this.webImgPath = webImgPath;
        }

        public String getUploadTimeStr() {
            return uploadTimeStr;
        }

        public void setUploadTimeStr(String uploadTimeStr) {
            this.uploadTimeStr = uploadTimeStr;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getSpeakerType() {
            return speakerType;
        }

        public void setSpeakerType(String speakerType) {
            this.speakerType = speakerType;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public String getUnLockNum() {
            return unLockNum;
        }

        public void setUnLockNum(String unLockNum) {
            this.unLockNum = unLockNum;
        }

        public String getLiveState() {
            return liveState;
        }

        public void setLiveState(String liveState) {
            this.liveState = liveState;
        }
    }
}
