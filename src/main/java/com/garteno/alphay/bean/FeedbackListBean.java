/*
 * Wraps feedback entries two levels deep: the outer rows field holds a RowsBeanX, whose own rows
 * field holds the list. An entry is reached as getRows().getRows().get(i), and either level may be
 * null.
 */
package com.garteno.alphay.bean;

import java.util.List;

public class FeedbackListBean {
    /**
     * A single wrapper object, not a list, despite the field name.
     */
    private RowsBeanX rows;

    public RowsBeanX getRows() {
        return rows;
    }

    public void setRows(RowsBeanX rows) {
        this.rows = rows;
    }

    public static class RowsBeanX {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String id;
            private String content;
            private String createTimeStr;
            /**
             * isRead and replayFlag are plain strings with no parsing here. A test on them must
             * compare text with equals, and calling equals on the literal also tolerates null.
             */
            private String isRead;
            private String replayFlag;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public String getReplayFlag() {
                return replayFlag;
            }

            public void setReplayFlag(String replayFlag) {
                this.replayFlag = replayFlag;
            }
        }
    }
}
