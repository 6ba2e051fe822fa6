/*
 * Wraps a list of task rows, where each Rows holds task fields as Strings plus its own list of
 * CsList items. Data is only stored and returned. Lists at both levels are kept by reference and
 * start null.
 */
package com.garteno.alphay.bean.p4;

import java.util.List;

public class MyTaskListBean {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public static class Rows {
        private String id;
        private String taskName;
        private String taskType;
        private String createrName;
        private String finishTime;
        private String sendDepartment;
        /**
         * finishNum and totalNum are text and are not derived from csList. A count such as 2 of 5
         * holds only if the caller stored matching values. Computing a ratio needs parsing plus a
         * guard for a total of zero.
         */
        private String finishNum;
        private String totalNum;
        /**
         * Null until setCsList runs, and no empty default is supplied, so callers iterating it
         * must check first.
         */
        private List<CsList> csList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getCreaterName() {
            return createrName;
        }

        public void setCreaterName(String createrName) {
            this.createrName = createrName;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getSendDepartment() {
            return sendDepartment;
        }

        public void setSendDepartment(String sendDepartment) {
            this.sendDepartment = sendDepartment;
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

        public List<CsList> getCsList() {
            return csList;
        }

        public void setCsList(List<CsList> csList) {
            this.csList = csList;
        }
    }
}
