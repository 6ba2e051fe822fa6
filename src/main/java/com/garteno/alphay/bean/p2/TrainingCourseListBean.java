/*
 * Wraps a list of course records whose nested Rows type carries only String fields with plain
 * accessors. Nothing is parsed or checked, and the list passed to setRows is kept by reference,
 * not copied.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

public class TrainingCourseListBean {
    /**
     * Null until set. A null list and an empty list are different states, and readers must handle
     * each.
     */
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public static class Rows {
        private String courseName;
        private String className;
        private String timeStr;
        private String trainingAreaName;
        private String fileUrl;
        /**
         * Kept as free text like every other field here. No allowed set of values is enforced, so
         * readers must compare the text themselves and allow for null.
         */
        private String isDownLoadOK;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getTrainingAreaName() {
            return trainingAreaName;
        }

        public void setTrainingAreaName(String trainingAreaName) {
            this.trainingAreaName = trainingAreaName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getIsDownLoadOK() {
            return isDownLoadOK;
        }

        public void setIsDownLoadOK(String isDownLoadOK) {
            this.isDownLoadOK = isDownLoadOK;
        }
    }
}
