/*
 * Pairs an OnlineClassDetailBean, stored under onlineCourse, with an isCollect string flag; both
 * accessors pass values through, null until set.
 */
package com.garteno.alphay.bean.p3;

/**
 * 在线课程的Bean
 */
public class OnlineClassBean {
	private OnlineClassDetailBean onlineCourse;
	private String isCollect;

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	
	public OnlineClassDetailBean getOnlineCourse() {
		return onlineCourse;
	}

	public void setOnlineCourse(OnlineClassDetailBean onlineCourse) {
		this.onlineCourse = onlineCourse;
	}

}
