/*
 * Wraps a list of MyTopicDetailBean rows; getRows returns whatever list setRows last stored, or
 * null before.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

/**
 * 我的话题列表
 */
public class MyTopicListBean {
	private List<MyTopicDetailBean> rows;

	public List<MyTopicDetailBean> getRows() {
		return rows;
	}

	public void setRows(List<MyTopicDetailBean> rows) {
		this.rows = rows;
	}

}
