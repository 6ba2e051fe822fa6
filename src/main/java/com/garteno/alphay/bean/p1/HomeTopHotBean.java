/*
 * Holds a list of Rows entries, each with an id, a main title, a subtitle and an image URL.
 * GetCloudVisionListBean extends this class, so any change to these fields also changes what that
 * list carries.
 */
package com.garteno.alphay.bean.p1;

import java.util.List;

public class HomeTopHotBean {
    private List<Rows> rows;

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Public and static, so subclasses and other packages can build and read entries directly.
     */
    public static class Rows {
        private String id;
        private String mainTitle;
        private String subtitle;
        private String webImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getWebImgUrl() {
            return webImgUrl;
        }

        public void setWebImgUrl(String webImgUrl) {
            this.webImgUrl = webImgUrl;
        }
    }
}
