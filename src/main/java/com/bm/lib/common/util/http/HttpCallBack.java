/*
 * Receives raw, unparsed results from HttpUtil's deprecated post and downloadFile.
 */
package com.bm.lib.common.util.http;

@Deprecated
public interface HttpCallBack {

    public void onStart();

    public void onSuccess(Object obj);

    public void onFailure(Throwable throwable, int errorNo, String errorMsg);
}
