/*
 * Groups a lecturer's introduction with an isCollect string and a list of OnlineCourseDetailBean
 * entries, a type that comes from the p1 package rather than p3.
 */
package com.garteno.alphay.bean.p3;

import com.garteno.alphay.bean.p1.OnlineCourseDetailBean;

import java.util.List;

/**
 * 讲师的Bean
 */
public class TeacherBean {

	private String isCollect;
	private TeacherIntroductionBean lecturer;
	private List<OnlineCourseDetailBean> onlineCourseList;

	public TeacherIntroductionBean getLecturer() {
		return lecturer;
	}

	public void setLecturer(TeacherIntroductionBean lecturer) {
		this.lecturer = lecturer;
	}

	/**
	 * Returns the stored list as is, null if never set.
	 */
	public List<OnlineCourseDetailBean> getOnlineCourseList() {
		return onlineCourseList;
	}

	public void setOnlineCourseList(List<OnlineCourseDetailBean> onlineCourseList) {
		this.onlineCourseList = onlineCourseList;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	
}
