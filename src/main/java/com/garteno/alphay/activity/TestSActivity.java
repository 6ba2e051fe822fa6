/*
 * Runs two chained requests when the screen is built. The first fetches a key and saves it in
 * shared preferences under "deskey". Only when that succeeds does it request a course list through
 * SNetCallBack. If the first request fails the second never starts, and failures are ignored
 * silently.
 */
package com.garteno.alphay.activity;

import android.os.Bundle;

import com.garteno.alphay.R;
import com.garteno.alphay.base.BaseV7Activity;
import com.garteno.alphay.bean.KeyBean;
import com.garteno.alphay.bean.p1.OnlineCourseListBean;
import com.garteno.alphay.http.SNetCallBack;
import com.bm.lib.common.util.SharePreferenceUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

public class TestSActivity extends BaseV7Activity {


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initView() {
        // The requests start from initView, while initLogic is left empty.
        getKey();
    }

    @Override
    protected void initLogic() {

    }

    private void getKey() {

        HttpUtil.get("http://dev-server.example/appFront/api/deskey.do",KeyBean.class,new INetCallBack(){

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {

                String deskey =  ((KeyBean)o).getDeskey();

                SharePreferenceUtil.put(TestSActivity.this,"deskey",deskey);

                // This is the only place the second request is started, so the key is already
                // stored when it is sent.
                getOther();


            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }
        });
    }


    private void getOther() {

        HttpUtil.get("http://dev-server.example/appFront/api/getOnlineCourseInfoList.do?id=19", OnlineCourseListBean.class,new SNetCallBack(){

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                // Result handling is left to SNetCallBack; this screen does nothing else with the
                // list.
                super.onSuccess(o, s);


            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {

            }
        });

    }
}
