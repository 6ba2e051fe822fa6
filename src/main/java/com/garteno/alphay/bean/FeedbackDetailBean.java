/*
 * Holds one feedback entry, its content and creation time string, followed by a list of log
 * entries that carry the same two fields.
 */
package com.garteno.alphay.bean;

import java.util.List;

public class FeedbackDetailBean {
    private String content;
    /**
     * A string, not a time type, so any ordering or arithmetic needs parsing first.
     */
    private String createTimeStr;
    private List<LogsBean> logs;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    /**
     * Shares field names with the outer class but is a separate type, so the two are not
     * interchangeable.
     */
    public static class LogsBean {
        private String content;
        private String createTimeStr;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }
    }
}
