/*
 * Holds a list of SListBean entries, each with an image URL, a type, a rid and an isView value,
 * all strings with no checks.
 */
package com.garteno.alphay.bean.p1;

import java.util.List;

public class HomeBannerBean {
    private List<SListBean> sList;

    /**
     * The accessor names keep the field's lower-case s, as in getsList, so rename the field and
     * its accessors together.
     */
    public List<SListBean> getsList() {
        return sList;
    }

    public void setsList(List<SListBean> sList) {
        this.sList = sList;
    }

    public static class SListBean {
        private String webImgUrl;
        private String type;
        private String rid;
        /**
         * isView is text, so callers test it by comparing strings, not as a boolean.
         */
        private String isView;

        public String getWebImgUrl() {
            return webImgUrl;
        }

        public void setWebImgUrl(String webImgUrl) {
            this.webImgUrl = webImgUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getIsView() {
            return isView;
        }

        public void setIsView(String isView) {
            this.isView = isView;
        }
    }
}
