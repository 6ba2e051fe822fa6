package com.garteno.alphay.pop.util.dialogUtils;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked 
 */
public interface OnWheelClickedListener {
	/**
	 * 点击事件监听器.
	 * @param wheel 监听的滚轮
	 * @param itemIndex 点击item在滚轮的位置
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
