/*
 * Process-wide Application that sets up networking at start and keeps app-wide state in static
 * fields. onCreate stores the context, restores the saved base URL, initialises OkGo and counts
 * started activities so isAppRunningBackground can tell whether any screen is visible. The static
 * helpers post a login record and create a device id; initUMPush reads context and so needs
 * onCreate to have run first.
 */
package com.garteno.alphay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bm.lib.common.app.BaseApp;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.garteno.alphay.bean.p4.LoginBean;
import com.garteno.alphay.bean.viewModel.SaveBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.tsz.afinal.http.AjaxParams;

public class Application extends BaseApp {
    /**
     * Static flags shared by all screens; nothing here resets them, so their values last for the
     * whole process.
     */
    public static boolean isLogined = false;
    public static boolean isPIP = false;
    public static boolean isRecording = false;
    public static SaveBean saveBean;
    public static String save_topic_id = "";
    // 第一项"全部"表示不按日期筛选，第二项显示日期选择
    public static List<String> typeList = new ArrayList<>(Arrays.asList("全部", "按日期"));
    private static LoginBean loginBean;
    private static Context context;
    /**
     * Started minus stopped activities; moving between screens starts the new one before stopping
     * the old, so the count stays above zero.
     */
    private static int startedCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Http.BASE_PATH is only the default: a URL saved under BASE_URL overrides it on every
        // start.
        Http.setBaseUrl((String) SharedPreferencesUtil.getParam(this, "BASE_URL", Http.BASE_PATH));
        OkGo.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void setLoginBean(LoginBean bean) {
        loginBean = bean;
    }

    public static LoginBean getLoginBean() {
        return loginBean;
    }

    /**
     * 没有本应用的界面在前台时为true
     */
    public static boolean isAppRunningBackground() {
        return startedCount <= 0;
    }

    /**
     * 插入登录记录
     *
     * @param type 0开启/登录 1关闭/退出
     */
    public static void insertLoginRecord(final String type) {
        AjaxParams params = Http.getParams();
        params.put("type", type);
        // The result is only logged; a failure is neither retried nor reported to the caller.
        HttpUtil.post(Http.LOGIN_RECORD, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object obj, String message) {
                Log.d("insertLoginRecord", type);
            }

            @Override
            public void onFailure(String msg) {
                Log.e("insertLoginRecord", msg);
            }

            @Override
            public void onNetError(Throwable throwable, int errorNo, String errorMsg) {
                Log.e("insertLoginRecord", errorNo + " " + errorMsg);
            }
        });
    }

    /**
     * 推送服务不可用：生成并保存本机设备号，登录和注册时作为equNo上传
     */
    public static void initUMPush() {
        String token = (String) SharedPreferencesUtil.getParam(context, "um_device_token", "");
        // Made once: a random UUID with its hyphens removed (32 hex characters) is stored and
        // reused on later starts.
        if (token.isEmpty()) {
            SharedPreferencesUtil.setParam(context, "um_device_token", UUID.randomUUID().toString().replace("-", ""));
        }
    }
}
