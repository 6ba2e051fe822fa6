package com.garteno.alphay.pop.util.dialogUtils;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {
	/**
	 * 监听滚轮变化事件.
	 * @param wheel 监听的滚轮
	 * @param oldValue 旧位置
	 * @param newValue 新位置
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
