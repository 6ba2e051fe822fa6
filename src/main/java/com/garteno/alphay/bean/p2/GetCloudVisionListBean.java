package com.garteno.alphay.bean.p2;

import com.garteno.alphay.bean.p1.HomeTopHotBean;

/** The cloud-vision list answers with the same rows as the home page's top list. */
public class GetCloudVisionListBean extends HomeTopHotBean {
}
