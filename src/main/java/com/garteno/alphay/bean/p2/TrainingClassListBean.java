/*
 * Holds a list of class records, each a flat set of String values reachable through plain getters
 * and setters. The outer object only wraps the list, and all per-class data lives in the nested
 * Rows type. No method validates, converts or copies anything, so later reads return exactly what
 * a caller stored. Every field stays null until its setter runs.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

public class TrainingClassListBean {
    /**
     * Null until setRows is called. setRows keeps the caller's list reference rather than a copy,
     * so later changes to that list show through getRows, and changes to the returned list show in
     * this object.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so a Rows can be built and filled without an outer instance. Every field is
     * free text with no fixed set of values enforced, so readers decide how to interpret entries
     * such as followActive or showFiles.
     */
    public static class Rows {
        private String id;
        private String className;
        private String color;
        private String trainingType;
        private String followActive;
        private String seatNo;
        private String showFiles;
        private String trainingAreaName;
        /**
         * trainingPeriod and trainingPeriodStr are stored independently: setting one never updates
         * the other, so callers must keep them consistent.
         */
        private String trainingPeriod;
        private String trainingPeriodStr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getTrainingType() {
            return trainingType;
        }

        public void setTrainingType(String trainingType) {
            this.trainingType = trainingType;
        }

        public String getFollowActive() {
            return followActive;
        }

        public void setFollowActive(String followActive) {
            this.followActive = followActive;
        }

        public String getSeatNo() {
            return seatNo;
        }

        public void setSeatNo(String seatNo) {
            this.seatNo = seatNo;
        }

        public String getShowFiles() {
            return showFiles;
        }

        public void setShowFiles(String showFiles) {
            this.showFiles = showFiles;
        }

        public String getTrainingAreaName() {
            return trainingAreaName;
        }

        public void setTrainingAreaName(String trainingAreaName) {
            this.trainingAreaName = trainingAreaName;
        }

        public String getTrainingPeriod() {
            return trainingPeriod;
        }

        public void setTrainingPeriod(String trainingPeriod) {
            this.trainingPeriod = trainingPeriod;
        }

        public String getTrainingPeriodStr() {
            return trainingPeriodStr;
        }

        public void setTrainingPeriodStr(String trainingPeriodStr) {
            this.trainingPeriodStr = trainingPeriodStr;
        }
    }
}
