/*
 * Sends HTTP requests that carry a map of parameters through one shared Volley RequestQueue, and
 * hands each JSON reply or error to private handlers. init must store a Context before
 * beginNetOperation will send anything. getRequestQueueInstance builds the queue on first use and
 * returns that same queue afterwards.
 */
package com.bm.lib.common.util.http.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bm.lib.common.util.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public final class VolleyManager {


    private static RequestQueue INSTANCE;

    /**
     * Set by init and held for the life of the process; beginNetOperation refuses to send while it
     * is null.
     */
    private static Context context;

    private static final String TAG = "VolleyManager";

    private static int netRequestCode = 0;

    public static void init(Context context) {
        VolleyManager.context = context;
    }

    /**
     *
     * Volley 一种http 网络请求库
     */
    public static final RequestQueue getRequestQueueInstance(Context context) {
        // The queue is created once and reused, so every request from this class shares one queue
        // and its worker threads. Using the application context keeps the queue from holding on to
        // an Activity.
        if (INSTANCE == null) {
            INSTANCE = Volley.newRequestQueue(context.getApplicationContext());
            INSTANCE.start();
        }

        return INSTANCE;
    }

    public static void beginNetOperation(int method, String urlStr, Map<String, String> requestParams) {
        // Passes code 0 and a null tag, so the request is sent without a tag.
        beginNetOperation(method, urlStr, requestParams, 0, null);
    }

    public static void beginNetOperation(int method, String urlStr, Map<String, String> requestParams, int requestCode, String requestTag) {
        // Without init, the request is dropped after logging, so nothing is sent and no callback
        // fires.
        if (context == null) {
            LogUtil.e(TAG, "context is null");
            return;
        }

        LogUtil.v(TAG, "send url:" + urlStr);

        final RequestQueue requestQueue = getRequestQueueInstance(context);

        // Volley calls one of these two listeners when the request finishes, on the main thread by
        // default: onResponse gets the parsed JSONObject and onErrorResponse gets the failure.
        JsonObjectMapRequest request = new JsonObjectMapRequest(method, urlStr, requestParams, new Response.Listener<JSONObject>() {

            /**
             *  response 回调监听
             */
            @Override
            public void onResponse(JSONObject response) {
                // 回调成功
                LogUtil.v(TAG, "net success");

                doResponse(response);

            }

        }, new Response.ErrorListener() {

            /** 回调异常 */
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.d(TAG, error.toString());

                doErrorResponse(error);
            }


        });

        // The tag is set only when it is non-empty, so requestQueue.cancelAll(tag) can later
        // cancel this request; an untagged request cannot be cancelled by tag.
        if (requestTag != null && !requestTag.isEmpty()) {
            request.setTag(requestTag);
        }

        // add returns at once and the request runs on Volley's threads, so the log below is
        // written before any reply arrives.
        requestQueue.add(request);
        LogUtil.v(TAG, "send net request start...");
    }

    /**
     * 正常回调
     * @param response
     */
    private static void doResponse(JSONObject response) {

    }

    /**
     * 异常回调
     * @param error
     */
    private static void doErrorResponse(VolleyError error) {

    }


}
