/*
 * Pairs a DocumentDetailBean, stored under studyInfoManage, with an isCollect string flag; both
 * are returned as stored and null until set.
 */
package com.garteno.alphay.bean.p3;

/**
 * 资讯文档的Bean
 */
public class DocumentBean {
	private DocumentDetailBean studyInfoManage;
	private String isCollect;

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	
	public DocumentDetailBean getStudyInfoManage() {
		return studyInfoManage;
	}

	public void setStudyInfoManage(DocumentDetailBean studyInfoManage) {
		this.studyInfoManage = studyInfoManage;
	}

}
