/*
 * Wraps the list of QuestionnaireDetailBean rows, so each row's getFinishDate trimming applies
 * when read.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

/**
 * 问卷调查列表的Bean
 */
public class QuestionnaireListBean {
	private List<QuestionnaireDetailBean> rows;

	public List<QuestionnaireDetailBean> getRows() {
		return rows;
	}

	public void setRows(List<QuestionnaireDetailBean> rows) {
		this.rows = rows;
	}
}
