/*
 * Holds a lecturer's profile as six string fields, each read and written as is with no defaults or
 * checks.
 */
package com.garteno.alphay.bean.p3;

/**
 * 讲师介绍的实体类
 */
public class TeacherIntroductionBean {

	private String lecturerDes;
	private String lecturerName;

	/**
	 * lecturerHeadImgUrl is stored as given; nothing here checks that it is a URL.
	 */
	private String lecturerHeadImgUrl;


	private String lecturerCategoryName;
	private String id;
	/**
	 * age is a string, so it is not validated or parsed here.
	 */
	private String age;

	public String getLecturerHeadImgUrl() {
		return lecturerHeadImgUrl;
	}

	public void setLecturerHeadImgUrl(String lecturerHeadImgUrl) {
		this.lecturerHeadImgUrl = lecturerHeadImgUrl;
	}

	public String getLecturerDes() {
		return lecturerDes;
	}

	public void setLecturerDes(String lecturerDes) {
		this.lecturerDes = lecturerDes;
	}


	public String getLecturerCategoryName() {
		return lecturerCategoryName;
	}

	public void setLecturerCategoryName(String lecturerCategoryName) {
		this.lecturerCategoryName = lecturerCategoryName;
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}
	public String getLecturerName() {
		return lecturerName;
	}

	public void setLecturerName(String lecturerName) {
		this.lecturerName = lecturerName;
	}


}
