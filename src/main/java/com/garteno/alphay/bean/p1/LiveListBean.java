/*
 * Holds three separate lists of LiveDetailBean, told apart only by the numeric suffixes 0, 1 and
 * 2. Each list is null until its setter runs, and each setter keeps the caller's list reference.
 */
package com.garteno.alphay.bean.p1;

import java.util.List;

public class LiveListBean {
    private List<LiveDetailBean> cloudLive_0;
    private List<LiveDetailBean> cloudLive_1;
    private List<LiveDetailBean> cloudLive_2;

    public List<LiveDetailBean> getCloudLive_0() {
        return cloudLive_0;
    }

    public void setCloudLive_0(List<LiveDetailBean> cloudLive_0) {
        this.cloudLive_0 = cloudLive_0;
    }

    public List<LiveDetailBean> getCloudLive_1() {
        return cloudLive_1;
    }

    public void setCloudLive_1(List<LiveDetailBean> cloudLive_1) {
        this.cloudLive_1 = cloudLive_1;
    }

    public List<LiveDetailBean> getCloudLive_2() {
        return cloudLive_2;
    }

    public void setCloudLive_2(List<LiveDetailBean> cloudLive_2) {
        this.cloudLive_2 = cloudLive_2;
    }
}
