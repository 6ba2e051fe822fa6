/*
 * Groups a list of ChildData under one id and title, forming a two-level structure. The list is
 * stored by reference and stays null until set.
 */
package com.garteno.alphay.bean.p4;

import java.util.List;

public class ExpandableData {
    private String id;
    private String title;
    private List<ChildData> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChildData> getList() {
        return list;
    }

    public void setList(List<ChildData> list) {
        this.list = list;
    }
}
