/*
 * Holds a tab title with two catalogues, course types and course tags, each a list of id and name
 * pairs. The two entry classes have the same shape but are separate types, so a list of one cannot
 * be passed to the other's setter.
 */
package com.garteno.alphay.bean;

import java.util.List;

public class CloudClassTabBean {
    private String tagTitle;
    /**
     * Types and tags are independent lists, and nothing keeps their sizes or order in step.
     */
    private List<OnlineCourseTypeListBean> onlineCourseTypeList;
    private List<OnlineCourseTagListBean> onlineCourseTagList;

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public List<OnlineCourseTypeListBean> getOnlineCourseTypeList() {
        return onlineCourseTypeList;
    }

    public void setOnlineCourseTypeList(List<OnlineCourseTypeListBean> onlineCourseTypeList) {
        this.onlineCourseTypeList = onlineCourseTypeList;
    }

    public List<OnlineCourseTagListBean> getOnlineCourseTagList() {
        return onlineCourseTagList;
    }

    public void setOnlineCourseTagList(List<OnlineCourseTagListBean> onlineCourseTagList) {
        this.onlineCourseTagList = onlineCourseTagList;
    }

    /**
     * Ids are strings, so entries must be matched with equals, not ==.
     */
    public static class OnlineCourseTypeListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same fields as the type entry. It is kept as its own class, so changing one does not change
     * the other.
     */
    public static class OnlineCourseTagListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
