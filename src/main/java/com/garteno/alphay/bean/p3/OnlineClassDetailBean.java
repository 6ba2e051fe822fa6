/*
 * Describes one online class as a tree of values: flat String fields on the top-level object, one
 * nested SerialBean, and two lists of small nested records. All types are plain holders whose
 * setters store what they receive and whose getters hand it back, so the tree is only as complete
 * as whoever filled it. Nested objects and lists are kept by reference, not copied. Every field,
 * including serial and both lists, starts null, so a reader must check before walking into the
 * nested parts.
 */
package com.garteno.alphay.bean.p3;

import java.util.List;

public class OnlineClassDetailBean {
    private String id;
    private String courseTitle;
    private String courseCategory;
    private String courseDes;
    /**
     * courseDes and courseDes2 are independent fields. Nothing here relates them or merges them.
     */
    private String courseDes2;
    private String isShare;
    private String lecturerId;
    private String lecturerName;
    private String lockFlag;
    /**
     * A String like the rest. Any numeric use needs parsing by the caller, which must allow for
     * null or non-numeric text.
     */
    private String minPointsStr;
    private String pu;
    private String sharePicture;
    private String studyAmount;
    private String updateDate;
    private String videoId;
    /**
     * videoId, videoPeriod and videoUnique are each set on their own. No method keeps them in step
     * with one another.
     */
    private String videoPeriod;
    private String videoUnique;
    /**
     * A single nested object rather than a list, null until setSerial is called.
     * getSerial().getSerialDesc() therefore throws a NullPointerException when it was never set.
     */
    private SerialBean serial;
    /**
     * Both lists are stored by reference and never defaulted to empty, so a null list and an empty
     * list are distinct states.
     */
    private List<SerialCourseListBean> serialCourseList;
    private List<LectureListBean> lectureList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public String getCourseDes() {
        return courseDes;
    }

    public void setCourseDes(String courseDes) {
        this.courseDes = courseDes;
    }

    public String getCourseDes2() {
        return courseDes2;
    }

    public void setCourseDes2(String courseDes2) {
        this.courseDes2 = courseDes2;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }

    public String getMinPointsStr() {
        return minPointsStr;
    }

    public void setMinPointsStr(String minPointsStr) {
        this.minPointsStr = minPointsStr;
    }

    public String getPu() {
        return pu;
    }

    public void setPu(String pu) {
        this.pu = pu;
    }

    public String getSharePicture() {
        return sharePicture;
    }

    public void setSharePicture(String sharePicture) {
        this.sharePicture = sharePicture;
    }

    public String getStudyAmount() {
        return studyAmount;
    }

    public void setStudyAmount(String studyAmount) {
        this.studyAmount = studyAmount;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoPeriod() {
        return videoPeriod;
    }

    public void setVideoPeriod(String videoPeriod) {
        this.videoPeriod = videoPeriod;
    }

    public String getVideoUnique() {
        return videoUnique;
    }

    public void setVideoUnique(String videoUnique) {
        this.videoUnique = videoUnique;
    }

    public SerialBean getSerial() {
        return serial;
    }

    public void setSerial(SerialBean serial) {
        this.serial = serial;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's contents.
     */
    public List<SerialCourseListBean> getSerialCourseList() {
        return serialCourseList;
    }

    public void setSerialCourseList(List<SerialCourseListBean> serialCourseList) {
        this.serialCourseList = serialCourseList;
    }

    public List<LectureListBean> getLectureList() {
        return lectureList;
    }

    public void setLectureList(List<LectureListBean> lectureList) {
        this.lectureList = lectureList;
    }

    /**
     * Static nested holder with one text field. It can be created without an
     * OnlineClassDetailBean.
     */
    public static class SerialBean {
        private String serialDesc;

        public String getSerialDesc() {
            return serialDesc;
        }

        public void setSerialDesc(String serialDesc) {
            this.serialDesc = serialDesc;
        }
    }

    /**
     * Each entry has its own id and courseTitle. These share names with the outer fields but are
     * independent values, and nothing copies between them.
     */
    public static class SerialCourseListBean {
        private String id;
        private String courseTitle;
        private String logoPath;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }
    }

    /**
     * Per-lecturer record. Its lecturerName is separate from the outer lecturerName field, and
     * neither is derived from the other.
     */
    public static class LectureListBean {
        private String id;
        private String lecturerName;
        private String lecturerHeadImgUrl;
        private String lecturerCategoryName;
        /**
         * isCollect and collectNum are stored separately, so changing one does not adjust the
         * other. Any toggle must update both.
         */
        private String isCollect;
        private String collectNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public void setLecturerName(String lecturerName) {
            this.lecturerName = lecturerName;
        }

        public String getLecturerHeadImgUrl() {
            return lecturerHeadImgUrl;
        }

        public void setLecturerHeadImgUrl(String lecturerHeadImgUrl) {
            this.lecturerHeadImgUrl = lecturerHeadImgUrl;
        }

        public String getLecturerCategoryName() {
            return lecturerCategoryName;
        }

        public void setLecturerCategoryName(String lecturerCategoryName) {
            this.lecturerCategoryName = lecturerCategoryName;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }
    }
}
