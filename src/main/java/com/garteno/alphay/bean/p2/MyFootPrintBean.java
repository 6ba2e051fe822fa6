/*
 * Holds rows, each holding a csList of CsListTmp entries, so items sit two lists deep and are
 * reached as getRows().get(i).getCsList().get(j). Each entry carries id, pid, type, category,
 * title, logo path and lockFlag as strings, plus a checkId boolean that starts false. Either list
 * level may be null or empty, so callers must check both before indexing.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

public class MyFootPrintBean {
    private List<RowsEntity> rows;

    public List<RowsEntity> getRows() {
        return rows;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    /**
     * A row only groups entries and has no fields besides csList.
     */
    public static class RowsEntity {
        private List<CsListTmp> csList;

        public List<CsListTmp> getCsList() {
            return csList;
        }

        public void setCsList(List<CsListTmp> csList) {
            this.csList = csList;
        }

        public static class CsListTmp {
            private String id;
            private String pid;
            private String type;
            private String category;
            private String title;
            private String logoPath;
            /**
             * lockFlag is text, so callers compare strings rather than test it as a boolean.
             */
            private String lockFlag;
            /**
             * A boolean flag, not an id, despite its name. It is independent of id and pid.
             */
            private boolean checkId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLogoPath() {
                return logoPath;
            }

            public void setLogoPath(String logoPath) {
                this.logoPath = logoPath;
            }

            public String getLockFlag() {
                return lockFlag;
            }

            public void setLockFlag(String lockFlag) {
                this.lockFlag = lockFlag;
            }

            public boolean isCheckId() {
                return checkId;
            }

            public void setCheckId(boolean checkId) {
                this.checkId = checkId;
            }
        }
    }
}
