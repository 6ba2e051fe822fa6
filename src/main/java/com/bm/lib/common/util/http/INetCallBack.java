package com.bm.lib.common.util.http;

/**
 * For post calls, onNetError covers transport failures, while onFailure is for a server reply
 * whose success flag does not match.
 */
public interface INetCallBack<T> {

    public void onStart();

    public void onSuccess(T obj, String message);

    /**
     * @param msg : if msg == null , then msg = ""; 
     */
    public void onFailure(String msg);

    public void onNetError(Throwable throwable, int errorNo, String errorMsg);
}
