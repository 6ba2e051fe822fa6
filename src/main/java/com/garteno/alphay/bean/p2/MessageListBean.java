/*
 * Wraps a list of MessageDetailBean rows; getRows returns the list setRows stored, or null before
 * that.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

/**
 * 消息列表返回的Bean
 */
public class MessageListBean {

	private List<MessageDetailBean> rows;

	public List<MessageDetailBean> getRows() {
		return rows;
	}

	public void setRows(List<MessageDetailBean> rows) {
		this.rows = rows;
	}

}
