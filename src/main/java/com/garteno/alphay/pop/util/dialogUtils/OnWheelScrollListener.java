package com.garteno.alphay.pop.util.dialogUtils;

/**
 * 监听滚动状态.
 * <p>onScrollingStarted()方法将在滚轮开始滚动时被调用
 * <p>onScrollingFinished()方法将在滚轮停止滚动时被调用
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始时被调用
	 * @param wheel 滚动的滚轮
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动停止时被调用
	 * @param wheel 滚动停止的滚轮
	 */
	void onScrollingFinished(WheelView wheel);
}
