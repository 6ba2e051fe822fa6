/*
 * Holds a topic detail: counters and point texts as strings, a collect flag, a csList of
 * CourseInfos, an investInfoList of QuestionnaireDetailBean, an optional MemoryBean and a
 * TopicBean with name and introduce text. Only alreadyPlay is numeric; every other value is text
 * the caller must parse or compare as strings. Lists and nested objects stay null until set.
 * Nothing checks that finishNum, totalNum or the point texts agree with each other or with csList.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

public class TopicDetailBean {
    /**
     * The accessors are getcId and setcId, keeping the lower-case c, so rename the field and its
     * accessors together.
     */
    private String cId;
    private String isCollect;
    /**
     * finishNum and totalNum are strings, so a ratio needs parsing. "3" and "10" give 3/10 = 0.3
     * in floating point, but integer division of the parsed ints gives 0.
     */
    private String finishNum;
    private String totalNum;
    /**
     * minPointsStr, alreadyPointsStr and pointsTip are text with no numeric form here, so
     * comparing them needs parsing first.
     */
    private String minPointsStr;
    private String alreadyPointsStr;
    private String pointsTip;
    /**
     * A separate string from memory, and nothing keeps it consistent with whether memory is null.
     */
    private String memoryExist;
    /**
     * Holds CourseInfos, not the CsListTmp type that the footprint bean stores under the same
     * field name.
     */
    private List<CourseInfos> csList;
    private List<QuestionnaireDetailBean> investInfoList;
    private MemoryBean memory;
    private TopicBean topic;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getMinPointsStr() {
        return minPointsStr;
    }

    public void setMinPointsStr(String minPointsStr) {
        this.minPointsStr = minPointsStr;
    }

    public String getAlreadyPointsStr() {
        return alreadyPointsStr;
    }

    public void setAlreadyPointsStr(String alreadyPointsStr) {
        this.alreadyPointsStr = alreadyPointsStr;
    }

    public String getPointsTip() {
        return pointsTip;
    }

    public void setPointsTip(String pointsTip) {
        this.pointsTip = pointsTip;
    }

    public String getMemoryExist() {
        return memoryExist;
    }

    public void setMemoryExist(String memoryExist) {
        this.memoryExist = memoryExist;
    }

    public List<CourseInfos> getCsList() {
        return csList;
    }

    public void setCsList(List<CourseInfos> csList) {
        this.csList = csList;
    }

    public List<QuestionnaireDetailBean> getInvestInfoList() {
        return investInfoList;
    }

    public void setInvestInfoList(List<QuestionnaireDetailBean> investInfoList) {
        this.investInfoList = investInfoList;
    }

    public MemoryBean getMemory() {
        return memory;
    }

    public void setMemory(MemoryBean memory) {
        this.memory = memory;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    /**
     * rid, title and type stay strings, and only alreadyPlay is numeric.
     */
    public static class MemoryBean {
        /**
         * A long, so it holds values beyond int range. When unset it reads as 0, which cannot be
         * told apart from a real 0.
         */
        private long alreadyPlay;
        private String rid;
        private String title;
        private String type;

        public long getAlreadyPlay() {
            return alreadyPlay;
        }

        public void setAlreadyPlay(long alreadyPlay) {
            this.alreadyPlay = alreadyPlay;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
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
    }

    /**
     * Carries the topic's name and introduce text, with no link back to the outer bean.
     */
    public static class TopicBean {
        private String topicName;
        private String introduce;

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /**
     * One course entry: id, title, type, category, count, duration, logo path, operatorType,
     * point, progress and lockFlag, all strings.
     */
    public static class CourseInfos {
        private String id;
        private String title;
        private String type;
        private String category;
        private String count;
        /**
         * count, duration, point and progress are text, so any sum or percentage needs parsing,
         * with empty strings handled first.
         */
        private String duration;
        private String logoPath;
        private String operatorType;
        private String point;
        private String progress;
        /**
         * Compared as text, like the lockFlag in the footprint entries.
         */
        private String lockFlag;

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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getOperatorType() {
            return operatorType;
        }

        public void setOperatorType(String operatorType) {
            this.operatorType = operatorType;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getLockFlag() {
            return lockFlag;
        }

        public void setLockFlag(String lockFlag) {
            this.lockFlag = lockFlag;
        }
    }
}
