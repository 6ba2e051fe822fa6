/*
 * Holds two lists of flat records, one of HotKeyBean and one of HistoryKeyBean, and computes
 * nothing itself. Every getter hands back the stored reference and every setter overwrites it, so
 * whatever fills the bean, by reflection or by direct calls, decides every value. Any field never
 * set stays null. Lists pass between the bean and its callers by reference, not by copy, so edits
 * made through either side show on both. The outer type and both nested types are Serializable, so
 * a filled SearchBean can go through Java serialization when the lists it holds can too.
 */
package com.garteno.alphay.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索热词，关键词
 */

public class SearchBean implements Serializable {
    /**
     * Starts as null because there is no initializer and only the implicit constructor, so
     * getHotKey returns null until setHotKey runs, and code that loops over it must check for null
     * first. Java serialization writes this field along with the bean and throws
     * NotSerializableException if the stored List implementation or any element reachable from it
     * cannot be serialized.
     */
    private List<HotKeyBean> hotKey;

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean. For example, calling clear() on the returned list makes every later getHotKey()
     * return that same, now empty, list rather than the old elements.
     */
    public List<HotKeyBean> getHotKey() {
        return hotKey;
    }

    /**
     * Keeps a reference to the caller's list without copying it or looking inside, so later edits
     * the caller makes to that list show here too. Passing null puts the field back to its unset
     * state, and a list that contains null entries is stored as given.
     */
    public void setHotKey(List<HotKeyBean> hotKey) {
        this.hotKey = hotKey;
    }

    /**
     * Independent of hotKey: setting one list never touches the other, so a bean can hold hot
     * entries while historyKey is still null, or the reverse. The same null start and
     * serialization condition apply as for hotKey.
     */
    private List<HistoryKeyBean> historyKey;

    /**
     * Hands out the same shared list as the other getter does, so two callers that each fetched it
     * see each other's additions and removals.
     */
    public List<HistoryKeyBean> getHistoryKey() {
        return historyKey;
    }

    /**
     * Replaces the whole list reference in one assignment, because the class offers only
     * whole-list replacement. To add one HistoryKeyBean, a caller appends to the list it passed in
     * or to the one returned by getHistoryKey.
     */
    public void setHistoryKey(List<HistoryKeyBean> historyKey) {
        this.historyKey = historyKey;
    }

    /**
     * Static nested class, so it can be created without an enclosing SearchBean. It has only the
     * implicit no-argument constructor and public getters and setters, so it can be built
     * reflectively and filled field by field. It declares Serializable, so Java serialization of a
     * SearchBean holding these elements succeeds as long as any middles elements are serializable.
     */
    public static class HotKeyBean implements Serializable {
        /**
         * Every field of this class except middles is a String, including those holding counts,
         * pages, points and times. Nothing here parses, converts or range-checks them, so a caller
         * that needs a number must parse it, and Integer.parseInt throws NumberFormatException on
         * null, on "" or on text such as "abc". All fields start as null until their setter runs.
         */
        private String minRole;
        private String onlineCoursePoint;
        private String pu;
        private String companyName;
        private String isReport;
        /**
         * Stored as text with no check that it is numeric or positive, so values such as "0", "-5"
         * or "" are kept exactly as given. Turning it into a count is left to whoever reads it.
         */
        private String pageSize;
        private String videoId;
        private String type;
        private String courseTitle;
        /**
         * Flag-like fields such as this one, isshow, isTop, isShare, isDelete, lockFlag, watchFlag
         * and unreadFlg are Strings. Any test of them must compare text with equals rather than
         * ==, and null has to be handled as a separate third state, because nothing here maps them
         * to boolean.
         */
        private String isSerial;
        private String isshow;
        private String lecturerId;
        private String watchToNum;
        private String courseTagId;
        private String logoFile;
        private String lecturerName;
        private String videoUnique;
        private String roleArr;
        /**
         * The class inherits equals and hashCode from Object, so two HotKeyBean objects with the
         * same id are still different entries in a HashSet or as HashMap keys and are not merged
         * as duplicates. Removing duplicates by id means comparing getId() values explicitly.
         */
        private String id;
        private String courseId;
        private String order;
        private String categoryLevel1;
        private String departmentName;
        /**
         * The ten fields power0 to power9 are declared out of numeric order here, and nothing in
         * the class ties them together. Each has its own getter and setter, so setting one never
         * changes another, and reading them in a loop means ten separate calls.
         */
        private String power7;
        /**
         * studyAmount, studyAmount1 and studyAmount2 are three separate text fields. No method
         * sums or compares them, so for example "5", "7" and "9" are kept as given, with no check
         * that any of them is the total of the others.
         */
        private String studyAmount1;
        private String courseTag;
        private String power8;
        private String studyAmount2;
        /**
         * This and operateEndTime, like the createStartTime/createEndTime and startTime/endTime
         * pairs, are plain text. No format is enforced and no check keeps an end after its start,
         * so an end earlier than its start is stored without complaint. Sorting them as Strings
         * compares character by character, which follows time order only when every value uses the
         * same fixed-width format.
         */
        private String operateStartTime;
        private String power5;
        private String power6;
        private String categoryLevel3;
        private String power9;
        private String categoryLevel2;
        private String logoPath;
        private String operateEndTime;
        private String courseDes;
        /**
         * pushMonth and pushYear are separate text values with no range check, so a month of "13"
         * or "0" is accepted and kept.
         */
        private String pushMonth;
        private String pushYear;
        private String sort;
        private String videoPeriod;
        private String studyAmount;
        private String tagNumber;
        /**
         * maxPointsStr and maxPoints, like minPointsStr and minPoints, are separate fields with
         * separate setters, so nothing keeps each pair in step. Calling setMaxPoints("100") leaves
         * getMaxPointsStr() returning whatever it held before, possibly null.
         */
        private String maxPointsStr;
        private String maxRole;
        private String createEndTime;
        private String isTop;
        private String isShare;
        private String power0;
        private String page;
        private String userType;
        private String power3;
        private String power4;
        private String power1;
        private String power2;
        private String status;
        private String updateDate;
        /**
         * Held as text, so incrementing needs a parse and a write back: "41" parses to 41, plus
         * one gives 42, stored again with setClickCount("42"). The bean has no synchronization, so
         * two threads doing this on one object at the same time can both read "41" and lose one
         * increment.
         */
        private String clickCount;
        /**
         * Despite the name, a single String rather than a collection, as is lectureList. Only
         * middles is an actual List in this class, so splitting this value into items is left
         * entirely to the caller.
         */
        private String serialCourseList;
        private String episodeNum;
        private String contentId;
        private String themeId;
        private String courseCategory;
        private String specialId;
        private String lectureList;
        private String maxPoints;
        private String serialId;
        private String allPlayCount;
        private String startTime;
        private String minPointsStr;
        private String createDate;
        private String unreadFlg;
        private String watchFlag;
        private String isDelete;
        private String roleId;
        private String courseTypeId;
        private String minPoints;
        private String updateUser;
        /**
         * Stored exactly as given, with no trimming or case folding, so " abc" and "abc" stay
         * different values when compared with equals.
         */
        private String searchKey;
        private String userId;
        private String contentName;
        private String imgUrl;
        private String lockFlag;
        private String createStartTime;
        private String themeName;
        private String unLockNum;
        private String minCzPoints;
        private String serial;
        private String pointsTip;
        private String createUser;
        private String endTime;
        private String lecturerTypeId;
        private String maxCzPoints;
        /**
         * The only field that is not a String. Because it is declared as List<?>, any List type
         * can be stored, such as a List<String> or a list of maps. Code holding it through this
         * type reads elements only as Object and can add nothing but null without a cast.
         */
        private List<?> middles;

        /**
         * minRole and maxRole are independent text values; no check compares them, so a minimum
         * above the maximum is accepted.
         */
        public String getMinRole() {
            return minRole;
        }

        public void setMinRole(String minRole) {
            this.minRole = minRole;
        }

        public String getOnlineCoursePoint() {
            return onlineCoursePoint;
        }

        public void setOnlineCoursePoint(String onlineCoursePoint) {
            this.onlineCoursePoint = onlineCoursePoint;
        }

        public String getPu() {
            return pu;
        }

        public void setPu(String pu) {
            this.pu = pu;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getIsReport() {
            return isReport;
        }

        public void setIsReport(String isReport) {
            this.isReport = isReport;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getIsSerial() {
            return isSerial;
        }

        public void setIsSerial(String isSerial) {
            this.isSerial = isSerial;
        }

        /**
         * The accessor names raise only the first letter of the field name, so this pair is
         * getIsshow/setIsshow. JavaBeans introspection therefore reports the property as isshow,
         * while getIsTop further down gives isTop. Tools that map properties by name see these two
         * spellings as different.
         */
        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public String getLecturerId() {
            return lecturerId;
        }

        public void setLecturerId(String lecturerId) {
            this.lecturerId = lecturerId;
        }

        public String getWatchToNum() {
            return watchToNum;
        }

        public void setWatchToNum(String watchToNum) {
            this.watchToNum = watchToNum;
        }

        public String getCourseTagId() {
            return courseTagId;
        }

        public void setCourseTagId(String courseTagId) {
            this.courseTagId = courseTagId;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public void setLecturerName(String lecturerName) {
            this.lecturerName = lecturerName;
        }

        public String getVideoUnique() {
            return videoUnique;
        }

        public void setVideoUnique(String videoUnique) {
            this.videoUnique = videoUnique;
        }

        public String getRoleArr() {
            return roleArr;
        }

        public void setRoleArr(String roleArr) {
            this.roleArr = roleArr;
        }

        /**
         * Returns the same String that was given to setId. Strings are immutable, so unlike the
         * shared lists, holding this reference lets no caller change the bean's value without
         * calling a setter.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getCategoryLevel1() {
            return categoryLevel1;
        }

        public void setCategoryLevel1(String categoryLevel1) {
            this.categoryLevel1 = categoryLevel1;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getPower7() {
            return power7;
        }

        public void setPower7(String power7) {
            this.power7 = power7;
        }

        public String getStudyAmount1() {
            return studyAmount1;
        }

        public void setStudyAmount1(String studyAmount1) {
            this.studyAmount1 = studyAmount1;
        }

        public String getCourseTag() {
            return courseTag;
        }

        public void setCourseTag(String courseTag) {
            this.courseTag = courseTag;
        }

        public String getPower8() {
            return power8;
        }

        public void setPower8(String power8) {
            this.power8 = power8;
        }

        public String getStudyAmount2() {
            return studyAmount2;
        }

        public void setStudyAmount2(String studyAmount2) {
            this.studyAmount2 = studyAmount2;
        }

        public String getOperateStartTime() {
            return operateStartTime;
        }

        public void setOperateStartTime(String operateStartTime) {
            this.operateStartTime = operateStartTime;
        }

        public String getPower5() {
            return power5;
        }

        public void setPower5(String power5) {
            this.power5 = power5;
        }

        public String getPower6() {
            return power6;
        }

        public void setPower6(String power6) {
            this.power6 = power6;
        }

        public String getCategoryLevel3() {
            return categoryLevel3;
        }

        public void setCategoryLevel3(String categoryLevel3) {
            this.categoryLevel3 = categoryLevel3;
        }

        public String getPower9() {
            return power9;
        }

        public void setPower9(String power9) {
            this.power9 = power9;
        }

        public String getCategoryLevel2() {
            return categoryLevel2;
        }

        public void setCategoryLevel2(String categoryLevel2) {
            this.categoryLevel2 = categoryLevel2;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getOperateEndTime() {
            return operateEndTime;
        }

        public void setOperateEndTime(String operateEndTime) {
            this.operateEndTime = operateEndTime;
        }

        public String getCourseDes() {
            return courseDes;
        }

        public void setCourseDes(String courseDes) {
            this.courseDes = courseDes;
        }

        public String getPushMonth() {
            return pushMonth;
        }

        public void setPushMonth(String pushMonth) {
            this.pushMonth = pushMonth;
        }

        public String getPushYear() {
            return pushYear;
        }

        public void setPushYear(String pushYear) {
            this.pushYear = pushYear;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getVideoPeriod() {
            return videoPeriod;
        }

        public void setVideoPeriod(String videoPeriod) {
            this.videoPeriod = videoPeriod;
        }

        public String getStudyAmount() {
            return studyAmount;
        }

        public void setStudyAmount(String studyAmount) {
            this.studyAmount = studyAmount;
        }

        public String getTagNumber() {
            return tagNumber;
        }

        public void setTagNumber(String tagNumber) {
            this.tagNumber = tagNumber;
        }

        public String getMaxPointsStr() {
            return maxPointsStr;
        }

        public void setMaxPointsStr(String maxPointsStr) {
            this.maxPointsStr = maxPointsStr;
        }

        public String getMaxRole() {
            return maxRole;
        }

        public void setMaxRole(String maxRole) {
            this.maxRole = maxRole;
        }

        public String getCreateEndTime() {
            return createEndTime;
        }

        public void setCreateEndTime(String createEndTime) {
            this.createEndTime = createEndTime;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getPower0() {
            return power0;
        }

        public void setPower0(String power0) {
            this.power0 = power0;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getPower3() {
            return power3;
        }

        public void setPower3(String power3) {
            this.power3 = power3;
        }

        public String getPower4() {
            return power4;
        }

        public void setPower4(String power4) {
            this.power4 = power4;
        }

        public String getPower1() {
            return power1;
        }

        public void setPower1(String power1) {
            this.power1 = power1;
        }

        public String getPower2() {
            return power2;
        }

        public void setPower2(String power2) {
            this.power2 = power2;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Returns text, not a number; comparing two of these with compareTo orders "9" after "10",
         * because Strings compare character by character. Numeric ordering needs parsing first.
         */
        public String getClickCount() {
            return clickCount;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public String getSerialCourseList() {
            return serialCourseList;
        }

        public void setSerialCourseList(String serialCourseList) {
            this.serialCourseList = serialCourseList;
        }

        public String getEpisodeNum() {
            return episodeNum;
        }

        public void setEpisodeNum(String episodeNum) {
            this.episodeNum = episodeNum;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getThemeId() {
            return themeId;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public String getCourseCategory() {
            return courseCategory;
        }

        public void setCourseCategory(String courseCategory) {
            this.courseCategory = courseCategory;
        }

        public String getSpecialId() {
            return specialId;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public String getLectureList() {
            return lectureList;
        }

        public void setLectureList(String lectureList) {
            this.lectureList = lectureList;
        }

        public String getMaxPoints() {
            return maxPoints;
        }

        public void setMaxPoints(String maxPoints) {
            this.maxPoints = maxPoints;
        }

        public String getSerialId() {
            return serialId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public String getAllPlayCount() {
            return allPlayCount;
        }

        public void setAllPlayCount(String allPlayCount) {
            this.allPlayCount = allPlayCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getMinPointsStr() {
            return minPointsStr;
        }

        public void setMinPointsStr(String minPointsStr) {
            this.minPointsStr = minPointsStr;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUnreadFlg() {
            return unreadFlg;
        }

        public void setUnreadFlg(String unreadFlg) {
            this.unreadFlg = unreadFlg;
        }

        public String getWatchFlag() {
            return watchFlag;
        }

        public void setWatchFlag(String watchFlag) {
            this.watchFlag = watchFlag;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        /**
         * Returns null when never set, so arithmetic on it has to decide what an absent value
         * means before parsing; Integer.parseInt(null) throws rather than yielding zero.
         */
        public String getMinPoints() {
            return minPoints;
        }

        public void setMinPoints(String minPoints) {
            this.minPoints = minPoints;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getContentName() {
            return contentName;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLockFlag() {
            return lockFlag;
        }

        public void setLockFlag(String lockFlag) {
            this.lockFlag = lockFlag;
        }

        public String getCreateStartTime() {
            return createStartTime;
        }

        public void setCreateStartTime(String createStartTime) {
            this.createStartTime = createStartTime;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public String getUnLockNum() {
            return unLockNum;
        }

        public void setUnLockNum(String unLockNum) {
            this.unLockNum = unLockNum;
        }

        public String getMinCzPoints() {
            return minCzPoints;
        }

        public void setMinCzPoints(String minCzPoints) {
            this.minCzPoints = minCzPoints;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getPointsTip() {
            return pointsTip;
        }

        public void setPointsTip(String pointsTip) {
            this.pointsTip = pointsTip;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        /**
         * Plain text with no link to startTime: the class neither computes a duration nor checks
         * order, so a caller computing, say, end minus start must parse both values in a shared
         * format itself.
         */
        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLecturerTypeId() {
            return lecturerTypeId;
        }

        public void setLecturerTypeId(String lecturerTypeId) {
            this.lecturerTypeId = lecturerTypeId;
        }

        public String getMaxCzPoints() {
            return maxCzPoints;
        }

        public void setMaxCzPoints(String maxCzPoints) {
            this.maxCzPoints = maxCzPoints;
        }

        /**
         * Returns the stored list itself. A caller that knows the element type can cast, for
         * example (List<String>) getMiddles(), but that cast is unchecked: a wrong guess fails
         * only when an element is used as that type, with ClassCastException.
         */
        public List<?> getMiddles() {
            return middles;
        }

        /**
         * Stores the reference as given. Because the parameter is List<?>, a List<Integer> and a
         * List<Map<String, Object>> are both accepted, and the bean keeps no record of which kind
         * it was given.
         */
        public void setMiddles(List<?> middles) {
            this.middles = middles;
        }
    }
    /**
     * Static nested class with the same field names as HotKeyBean, but declared in a different
     * order. It also declares Serializable, so the same holds for serializing a SearchBean with
     * historyKey entries.
     */
    public static class HistoryKeyBean implements Serializable {
        /**
         * As in HotKeyBean, every field here except middles is a String that starts as null, and
         * equals and hashCode come from Object. Two history entries with identical ids are
         * therefore not equal and are not merged in a set.
         */
        private String id;
        private String createDate;
        private String updateDate;
        private String createUser;
        private String updateUser;
        private String isDelete;
        private String status;
        /**
         * power0 to power9 sit together here in numeric order, but each is still a separate field
         * with its own accessors, and nothing relates one to another.
         */
        private String power0;
        private String power1;
        private String power2;
        private String power3;
        private String power4;
        private String power5;
        private String power6;
        private String power7;
        private String power8;
        private String power9;
        /**
         * HistoryKeyBean and HotKeyBean share field names but have no type relation: neither
         * extends the other, so one cannot be assigned to a variable of the other type. Copying
         * between them means calling each getter and setter by hand, and adding a field to one
         * class does not add it to the other.
         */
        private String searchKey;
        private String userId;
        /**
         * Text again, so "10" and "010" are different strings even though both parse to 10, and
         * equals reports them unequal. Code that compares page sizes should parse first if it
         * means to compare numbers.
         */
        private String pageSize;
        private String page;
        private String minRole;
        private String onlineCoursePoint;
        private String pu;
        private String companyName;
        private String isReport;
        private String videoId;
        private String type;
        private String courseTitle;
        private String isSerial;
        private String isshow;
        private String lecturerId;
        private String watchToNum;
        private String courseTagId;
        private String logoFile;
        private String lecturerName;
        private String videoUnique;
        private String roleArr;
        /**
         * courseId and contentId are separate text fields; nothing in this class links a history
         * entry to a HotKeyBean by either of them, so any matching has to be done by the caller.
         */
        private String courseId;
        private String order;
        private String categoryLevel1;
        private String departmentName;
        private String studyAmount1;
        private String courseTag;
        private String studyAmount2;
        private String operateStartTime;
        private String categoryLevel3;
        private String categoryLevel2;
        private String logoPath;
        private String operateEndTime;
        private String courseDes;
        private String pushMonth;
        private String pushYear;
        private String sort;
        private String videoPeriod;
        private String studyAmount;
        private String tagNumber;
        /**
         * The same pairing holds here: maxPointsStr and maxPoints, and minPointsStr and minPoints,
         * are set independently, so one can be null while the other holds a value.
         */
        private String maxPointsStr;
        private String maxRole;
        private String createEndTime;
        private String isTop;
        private String isShare;
        private String userType;
        /**
         * No synchronization guards this or any other field, so one bean updated from several
         * threads needs outside locking to avoid lost writes.
         */
        private String clickCount;
        /**
         * A single String, as in HotKeyBean; only middles holds an actual list.
         */
        private String serialCourseList;
        private String episodeNum;
        private String contentId;
        private String themeId;
        private String courseCategory;
        private String specialId;
        private String lectureList;
        private String maxPoints;
        private String serialId;
        private String allPlayCount;
        /**
         * No ordering check ties this to endTime, and neither value is parsed, so any format is
         * accepted and kept unchanged.
         */
        private String startTime;
        private String minPointsStr;
        private String unreadFlg;
        private String watchFlag;
        private String roleId;
        private String courseTypeId;
        private String minPoints;
        private String contentName;
        private String imgUrl;
        private String lockFlag;
        private String createStartTime;
        private String themeName;
        private String unLockNum;
        private String minCzPoints;
        private String serial;
        private String pointsTip;
        private String endTime;
        private String lecturerTypeId;
        private String maxCzPoints;
        /**
         * Declared with a wildcard as in HotKeyBean, so elements come back as Object and the
         * element type is known only to the code that filled it.
         */
        private List<?> middles;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPower0() {
            return power0;
        }

        public void setPower0(String power0) {
            this.power0 = power0;
        }

        public String getPower1() {
            return power1;
        }

        public void setPower1(String power1) {
            this.power1 = power1;
        }

        public String getPower2() {
            return power2;
        }

        public void setPower2(String power2) {
            this.power2 = power2;
        }

        public String getPower3() {
            return power3;
        }

        public void setPower3(String power3) {
            this.power3 = power3;
        }

        public String getPower4() {
            return power4;
        }

        public void setPower4(String power4) {
            this.power4 = power4;
        }

        public String getPower5() {
            return power5;
        }

        public void setPower5(String power5) {
            this.power5 = power5;
        }

        public String getPower6() {
            return power6;
        }

        public void setPower6(String power6) {
            this.power6 = power6;
        }

        public String getPower7() {
            return power7;
        }

        public void setPower7(String power7) {
            this.power7 = power7;
        }

        public String getPower8() {
            return power8;
        }

        public void setPower8(String power8) {
            this.power8 = power8;
        }

        public String getPower9() {
            return power9;
        }

        public void setPower9(String power9) {
            this.power9 = power9;
        }

        /**
         * Returns null for an entry whose searchKey was never set, so code that calls length() or
         * trim() on the result must handle null first.
         */
        public String getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getMinRole() {
            return minRole;
        }

        public void setMinRole(String minRole) {
            this.minRole = minRole;
        }

        public String getOnlineCoursePoint() {
            return onlineCoursePoint;
        }

        public void setOnlineCoursePoint(String onlineCoursePoint) {
            this.onlineCoursePoint = onlineCoursePoint;
        }

        public String getPu() {
            return pu;
        }

        public void setPu(String pu) {
            this.pu = pu;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getIsReport() {
            return isReport;
        }

        public void setIsReport(String isReport) {
            this.isReport = isReport;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getIsSerial() {
            return isSerial;
        }

        public void setIsSerial(String isSerial) {
            this.isSerial = isSerial;
        }

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public String getLecturerId() {
            return lecturerId;
        }

        public void setLecturerId(String lecturerId) {
            this.lecturerId = lecturerId;
        }

        public String getWatchToNum() {
            return watchToNum;
        }

        public void setWatchToNum(String watchToNum) {
            this.watchToNum = watchToNum;
        }

        public String getCourseTagId() {
            return courseTagId;
        }

        public void setCourseTagId(String courseTagId) {
            this.courseTagId = courseTagId;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public void setLecturerName(String lecturerName) {
            this.lecturerName = lecturerName;
        }

        public String getVideoUnique() {
            return videoUnique;
        }

        public void setVideoUnique(String videoUnique) {
            this.videoUnique = videoUnique;
        }

        public String getRoleArr() {
            return roleArr;
        }

        public void setRoleArr(String roleArr) {
            this.roleArr = roleArr;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getCategoryLevel1() {
            return categoryLevel1;
        }

        public void setCategoryLevel1(String categoryLevel1) {
            this.categoryLevel1 = categoryLevel1;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getStudyAmount1() {
            return studyAmount1;
        }

        public void setStudyAmount1(String studyAmount1) {
            this.studyAmount1 = studyAmount1;
        }

        public String getCourseTag() {
            return courseTag;
        }

        public void setCourseTag(String courseTag) {
            this.courseTag = courseTag;
        }

        public String getStudyAmount2() {
            return studyAmount2;
        }

        public void setStudyAmount2(String studyAmount2) {
            this.studyAmount2 = studyAmount2;
        }

        public String getOperateStartTime() {
            return operateStartTime;
        }

        public void setOperateStartTime(String operateStartTime) {
            this.operateStartTime = operateStartTime;
        }

        public String getCategoryLevel3() {
            return categoryLevel3;
        }

        public void setCategoryLevel3(String categoryLevel3) {
            this.categoryLevel3 = categoryLevel3;
        }

        public String getCategoryLevel2() {
            return categoryLevel2;
        }

        public void setCategoryLevel2(String categoryLevel2) {
            this.categoryLevel2 = categoryLevel2;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getOperateEndTime() {
            return operateEndTime;
        }

        public void setOperateEndTime(String operateEndTime) {
            this.operateEndTime = operateEndTime;
        }

        public String getCourseDes() {
            return courseDes;
        }

        public void setCourseDes(String courseDes) {
            this.courseDes = courseDes;
        }

        public String getPushMonth() {
            return pushMonth;
        }

        public void setPushMonth(String pushMonth) {
            this.pushMonth = pushMonth;
        }

        public String getPushYear() {
            return pushYear;
        }

        public void setPushYear(String pushYear) {
            this.pushYear = pushYear;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getVideoPeriod() {
            return videoPeriod;
        }

        public void setVideoPeriod(String videoPeriod) {
            this.videoPeriod = videoPeriod;
        }

        public String getStudyAmount() {
            return studyAmount;
        }

        public void setStudyAmount(String studyAmount) {
            this.studyAmount = studyAmount;
        }

        public String getTagNumber() {
            return tagNumber;
        }

        public void setTagNumber(String tagNumber) {
            this.tagNumber = tagNumber;
        }

        public String getMaxPointsStr() {
            return maxPointsStr;
        }

        public void setMaxPointsStr(String maxPointsStr) {
            this.maxPointsStr = maxPointsStr;
        }

        public String getMaxRole() {
            return maxRole;
        }

        public void setMaxRole(String maxRole) {
            this.maxRole = maxRole;
        }

        public String getCreateEndTime() {
            return createEndTime;
        }

        public void setCreateEndTime(String createEndTime) {
            this.createEndTime = createEndTime;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * Text, not a counter: a caller that increments it parses, adds and writes back with
         * setClickCount, and that sequence is not atomic.
         */
        public String getClickCount() {
            return clickCount;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public String getSerialCourseList() {
            return serialCourseList;
        }

        public void setSerialCourseList(String serialCourseList) {
            this.serialCourseList = serialCourseList;
        }

        public String getEpisodeNum() {
            return episodeNum;
        }

        public void setEpisodeNum(String episodeNum) {
            this.episodeNum = episodeNum;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getThemeId() {
            return themeId;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public String getCourseCategory() {
            return courseCategory;
        }

        public void setCourseCategory(String courseCategory) {
            this.courseCategory = courseCategory;
        }

        public String getSpecialId() {
            return specialId;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public String getLectureList() {
            return lectureList;
        }

        public void setLectureList(String lectureList) {
            this.lectureList = lectureList;
        }

        public String getMaxPoints() {
            return maxPoints;
        }

        public void setMaxPoints(String maxPoints) {
            this.maxPoints = maxPoints;
        }

        public String getSerialId() {
            return serialId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public String getAllPlayCount() {
            return allPlayCount;
        }

        public void setAllPlayCount(String allPlayCount) {
            this.allPlayCount = allPlayCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getMinPointsStr() {
            return minPointsStr;
        }

        public void setMinPointsStr(String minPointsStr) {
            this.minPointsStr = minPointsStr;
        }

        public String getUnreadFlg() {
            return unreadFlg;
        }

        public void setUnreadFlg(String unreadFlg) {
            this.unreadFlg = unreadFlg;
        }

        public String getWatchFlag() {
            return watchFlag;
        }

        public void setWatchFlag(String watchFlag) {
            this.watchFlag = watchFlag;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        /**
         * Kept apart from minPointsStr; reading one tells nothing about the other, and either may
         * be null while the other is set.
         */
        public String getMinPoints() {
            return minPoints;
        }

        public void setMinPoints(String minPoints) {
            this.minPoints = minPoints;
        }

        public String getContentName() {
            return contentName;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLockFlag() {
            return lockFlag;
        }

        public void setLockFlag(String lockFlag) {
            this.lockFlag = lockFlag;
        }

        public String getCreateStartTime() {
            return createStartTime;
        }

        public void setCreateStartTime(String createStartTime) {
            this.createStartTime = createStartTime;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public String getUnLockNum() {
            return unLockNum;
        }

        public void setUnLockNum(String unLockNum) {
            this.unLockNum = unLockNum;
        }

        public String getMinCzPoints() {
            return minCzPoints;
        }

        public void setMinCzPoints(String minCzPoints) {
            this.minCzPoints = minCzPoints;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getPointsTip() {
            return pointsTip;
        }

        public void setPointsTip(String pointsTip) {
            this.pointsTip = pointsTip;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLecturerTypeId() {
            return lecturerTypeId;
        }

        public void setLecturerTypeId(String lecturerTypeId) {
            this.lecturerTypeId = lecturerTypeId;
        }

        public String getMaxCzPoints() {
            return maxCzPoints;
        }

        public void setMaxCzPoints(String maxCzPoints) {
            this.maxCzPoints = maxCzPoints;
        }

        /**
         * Shares the list with callers exactly as getHistoryKey does at the outer level: edits
         * through the result change this entry.
         */
        public List<?> getMiddles() {
            return middles;
        }

        /**
         * Passing null clears the field, while passing an empty list stores that list, so
         * getMiddles then returns an empty list rather than null. Callers that test only for null
         * treat these two cases differently.
         */
        public void setMiddles(List<?> middles) {
            this.middles = middles;
        }
    }
}
