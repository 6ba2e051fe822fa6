/*
 * Holds a list of ResourceDetailBean entries in resourceInfoList, unlike the sibling list
 * wrappers, which keep theirs in a field named rows.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

/**
 * 
 * @描述       资源类
 */
public class ResourceListBean {
    private List<ResourceDetailBean> resourceInfoList;

    public List<ResourceDetailBean> getResourceInfoList() {
        return resourceInfoList;
    }

    public void setResourceInfoList(List<ResourceDetailBean> resourceInfoList) {
        this.resourceInfoList = resourceInfoList;
    }

}
