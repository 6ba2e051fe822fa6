/*
 * Implements every INetCallBack method as a no-op, so callers can subclass it and override only
 * the callbacks they need.
 */
package com.garteno.alphay.http;

import com.bm.lib.common.util.http.INetCallBack;

/**
 * INetCallBack 的空实现
 */
public class SNetCallBack implements INetCallBack {
	@Override
	public void onSuccess(Object t, String message) {

	}
	@Override
	public void onFailure(String message) {

	}
	@Override
	public void onNetError(Throwable t, int strMsg, String message) {

	}
	@Override
	public void onStart() {

	}
}
