/*
 * Holds a points total and a list of ScoreList entries, each a text record with accessors only.
 * The total is not computed from the entries. setPoints and setScoreList are independent, so the
 * two can disagree unless the caller keeps them in step.
 */
package com.garteno.alphay.bean.p4;

import java.util.List;

public class MyPointsBean {
    private String points;
    private List<ScoreList> scoreList;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public List<ScoreList> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<ScoreList> scoreList) {
        this.scoreList = scoreList;
    }

    public static class ScoreList {
        private String createTimeStr;
        private String info;
        private String ruleCode;
        /**
         * A String, so summing entries requires parsing each one. Null or non-numeric text would
         * make that parse fail.
         */
        private String score;

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getRuleCode() {
            return ruleCode;
        }

        public void setRuleCode(String ruleCode) {
            this.ruleCode = ruleCode;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
