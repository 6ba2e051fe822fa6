/*
 * Holds a live session's comment data: totals and counts as strings plus a list of Rows, each a
 * comment with nickname, image URL and video fields. The outer commentCount and each row's
 * commentCount are separate fields, as are the outer onlineNum and each row's onlineCount, so
 * setting one level leaves the other unchanged.
 */
package com.garteno.alphay.bean.p3;

import java.util.List;

public class LivingCommentBean {
	public final static String TAG = "LivingCommentBean";
	/** 评论总数 */
	private String commentCount;
	/** 评论列表 */
	private List<Rows> commentList;
	/** 在线人数 */
	private String onlineNum;
	/** 预约人数 */
	private String reserveCount;
	/** 点赞数量 */
	private String support;

	/**
	 * Returns the stored list itself, or null if setCommentList was never called.
	 */
	public List<Rows> getCommentList() {
		return commentList;
	}

	public String getOnlineNum() {
		return onlineNum;
	}

	public void setOnlineNum(String onlineNum) {
		this.onlineNum = onlineNum;
	}

	public String getReserveCount() {
		return reserveCount;
	}

	public void setReserveCount(String reserveCount) {
		this.reserveCount = reserveCount;
	}

	public void setCommentList(List<Rows> commentList) {
		this.commentList = commentList;
	}

	/**
	 * Outer total, not computed from commentList; the list's size and this value can differ.
	 */
	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Returned as stored, with no parsing to a number.
	 */
	public String getSupport() {
		return support;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	/**
	 * Non-static inner class; each Rows instance needs an enclosing LivingCommentBean, as in
	 * bean.new Rows().
	 */
	public class Rows {
		/**
		 * commentTime and commentTimeStr are separate fields; nothing here derives one from the
		 * other.
		 */
		private String commentTime;
		private String commentContent;
		private String nickName;
		private String webImgUrl;
		private String commentTimeStr;
		private String onlineCount;
		private String commentCount;
		/**
		 * currentDuration, videoId and videoUnique are also kept per row, as plain strings.
		 */
		private String currentDuration;
		private String videoId;
		private String videoUnique;

		public String getWebImgUrl() {
			return webImgUrl;
		}

		public void setWebImgUrl(String webImgUrl) {
			this.webImgUrl = webImgUrl;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getCommentTime() {
			return commentTime;
		}

		public void setCommentTime(String commentTime) {
			this.commentTime = commentTime;
		}

		public String getCommentContent() {
			return commentContent;
		}

		public void setCommentContent(String commentContent) {
			this.commentContent = commentContent;
		}

		public String getOnlineCount() {
			return onlineCount;
		}

		public void setOnlineCount(String onlineCount) {
			this.onlineCount = onlineCount;
		}

		public String getCommentCount() {
			return commentCount;
		}

		public void setCommentCount(String commentCount) {
			this.commentCount = commentCount;
		}

		public String getCurrentDuration() {
			return currentDuration;
		}

		public void setCurrentDuration(String currentDuration) {
			this.currentDuration = currentDuration;
		}

		public String getVideoId() {
			return videoId;
		}

		public void setVideoId(String videoId) {
			this.videoId = videoId;
		}

		public String getVideoUnique() {
			return videoUnique;
		}

		public void setVideoUnique(String videoUnique) {
			this.videoUnique = videoUnique;
		}

		public String getCommentTimeStr() {
			return commentTimeStr;
		}

		public void setCommentTimeStr(String commentTimeStr) {
			this.commentTimeStr = commentTimeStr;
		}

	}

}
