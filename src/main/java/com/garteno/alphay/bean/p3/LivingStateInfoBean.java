/*
 * Holds points, live state, sign-up state and minPointsStr as strings with pass-through accessors.
 */
package com.garteno.alphay.bean.p3;

public class LivingStateInfoBean {
	public final static String TAG = "LivingStateInfoBean";

	/** 积分 */

	private String points;
	/** 直播状态 */

	private String onLiveState;
	/** 报名状态 */
	private String signUpState;
	/**
	 * minPointsStr is stored and returned unchanged, with no link to points.
	 */
	private String minPointsStr;

	public String getMinPointsStr() {
		return minPointsStr;
	}

	public void setMinPointsStr(String minPointsStr) {
		this.minPointsStr = minPointsStr;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getOnLiveState() {
		return onLiveState;
	}

	public void setOnLiveState(String onLiveState) {
		this.onLiveState = onLiveState;
	}

	public String getSignUpState() {
		return signUpState;
	}

	public void setSignUpState(String signUpState) {
		this.signUpState = signUpState;
	}

	/**
	 * Static accessor for the TAG constant; it needs no instance and always returns
	 * "LivingStateInfoBean".
	 */
	public static String getTAG() {
		return TAG;
	}

}
