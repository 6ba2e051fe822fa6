/*
 * Hosts an intent-supplied web page in the shared web-view base activity, with a visible title and
 * back button, and exposes a JavaScript bridge. Through the bridge the page can open native
 * screens, show toasts or close itself. A fixed default address is used when the URL extra is
 * missing or empty. For the invest flow, the page's cart values are parked in static fields and
 * the recharge screen is started with request code 301; onActivityResult then reads those statics
 * to build the follow-up purchase page. Request 401 does the same for the bill screen, and onStop
 * and onRestart record background and foreground moves through a shared active flag.
 */
package com.garteno.alphay.webview;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p2.WantRechargeActivity;
import com.garteno.alphay.activity.p2.MyBillActivity;
import com.garteno.alphay.activity.p2.TrainingClassDetailActivity;
import com.garteno.alphay.base.BaseWebActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.bm.lib.common.util.ToastUtil;

public class P0WebActivity extends BaseWebActivity {

    /**
     * The same extra keys are declared in the sibling web activities, so one intent layout works
     * for any of them.
     */
    public static final String INTENT_KEY_TYPE_URL = "com.garteno.alphay.webview.url";
    public static final String INTENT_KEY_TYPE_TITLE = "com.garteno.alphay.webview.name";
    public static final String TAG = "P1WebActivity";
    private LinearLayout ll_back;
    private TextView tv_title_name;
    private String titleName = "";
    private String contentUrl = "";
    /**
     * These are static so the values written by jumpToAppInvest are still there when
     * onActivityResult handles request 301. Every instance of this activity shares them, and they
     * keep the last values written.
     */
    public static String shoppingCartIds = "";
    public static String comeType = "";//来源处
    public static String shopType = "";

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        ll_back = (LinearLayout) findViewById(R.id.ll_title_back);
        ll_back.setVisibility(View.VISIBLE);
        tv_title_name.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initLogic() {
        if (getIntent() != null) {
            // getStringExtra returns null for an absent extra. The URL is then replaced by the
            // default below, while a null title just leaves the title text empty.
            contentUrl = getIntent().getStringExtra(INTENT_KEY_TYPE_URL);
            titleName = getIntent().getStringExtra(INTENT_KEY_TYPE_TITLE);
        }
        if (contentUrl == null || contentUrl.length() == 0)
            contentUrl = "http://h5.example/h5/index.html#/?com_id=0FAB87F70F1B42A4882C55B60CE16760";
        tv_title_name.setText(titleName);
        // The bridge object is handed to the base class's initWebView together with the URL; the
        // page's JavaScript calls land in JsInteface.
        initWebView(contentUrl, this, new JsInteface());
        //回到上一个页面
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doWebBack();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();

        // The record is written only when the whole app has gone to the background, not on a move
        // between its own screens. A logged-in user gets login record "1", and the active flag is
        // cleared so onRestart can detect the return.
        if (Application.isAppRunningBackground()) {
            // 从前台到后台
            if (Application.isLogined) {
                // 已经登录的情况下
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.i("进程", "BaseActivity - onResume");

        // The flag cleared in onStop marks a return from the background. Setting it back to true
        // means only the first activity that restarts writes record "0".
        if (!Constant.isActive()) {
            // 从后台到前台
            if (Application.isLogined) {
                // 已经登录的情况下
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }

    }


    /**
     * The page's script calls these methods. Bridge calls run on a WebView background thread,
     * which is why anything touching wv_webview is posted with runOnUiThread.
     */
    public class JsInteface {

        @JavascriptInterface
        public void initAuthorizationCodeFromNative(String authorizationCode) {
            Log.e("qqq", "initAuthorizationCodeFromNative: " + authorizationCode);
            // 此事件只能在主线程中执行，所以需要runOnUiThread 强制执行
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Tells the page through its appAuthorizationCodeNotify function; the received
                    // code itself is only logged.
                    wv_webview.loadUrl("javascript: appAuthorizationCodeNotify('isOK')");
                }
            });
        }

        @JavascriptInterface
        public void jumpToAppInvest(String status, String shoppingCartIds, String comeType, String shopType) {
            // Only status "1" acts; any other value is ignored.
            if (status.equals("1")) {
                Log.e(TAG, "jumpToAppInvest1: " + shoppingCartIds);
                Log.e(TAG, "jumpToAppInvest2: " + comeType);
                Log.e(TAG, "jumpToAppInvest3: " + shopType);
                // These are stored before the recharge screen starts, for use by onActivityResult.
                // For example, ids "12,15", comeType "cart" and shopType "2" end up as
                // ...buy_step1.html?type=android&shoppingCartIds=12,15&comeType=cart&shopType=2.
                P0WebActivity.shoppingCartIds = shoppingCartIds;
                P0WebActivity.comeType = comeType;
                P0WebActivity.shopType = shopType;
                Intent intent = new Intent();
                intent.setClass(P0WebActivity.this, WantRechargeActivity.class);
                startActivityForResult(intent, 301);
            }
        }

        @JavascriptInterface
        public void jumpToAppScoreRecord(String status) {
            if (status.equals("1")) {
                Intent intent = new Intent();
                intent.setClass(P0WebActivity.this, MyBillActivity.class);
                startActivityForResult(intent, 401);
            }
        }

        @JavascriptInterface
        public void showToast(String msg) {
            ToastUtil.showShort(msg);
        }

        @JavascriptInterface
        public void investAnsweredSuccess() {
            Log.e("qqqq", "investAnsweredSuccess: ");
            Toast.makeText(P0WebActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        /**
         * Returns result code 1111 with the "position" extra copied from the launching intent (0
         * if absent), so the caller can tell which item was answered, then closes the page.
         */
        @JavascriptInterface
        public void investAnsweredSuccess(String shoppingCartId) {

            Log.e("qqqq", "investAnsweredSuccess:222 ");

            Toast.makeText(P0WebActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            Intent i = new Intent();
            i.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(1111, i);
            finish();
        }

        @JavascriptInterface
        public void jumpToClassDetail(String onCourseId) {
            Intent intent = new Intent();
            intent.setClass(P0WebActivity.this, TrainingClassDetailActivity.class);
            // The detail screen reads the course id under this key. This activity finishes
            // afterwards, so going back does not return to the page.
            intent.putExtra("TrainingClassDetailActivity.ID", onCourseId);
            intent.putExtra("type", 0);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void jumpToAppHomePage() {
            Intent intent = new Intent();
            intent.setClass(P0WebActivity.this, IndexActivity.class);
            startActivity(intent);
            finish();
        }

        /**
         * Both jumpToHome overloads and jumpToAppHomePage behave the same: they open IndexActivity
         * and close this page.
         */
        @JavascriptInterface
        public void jumpToHome() {
            Intent intent = new Intent();
            intent.setClass(P0WebActivity.this, IndexActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void jumpToHome(String msg) {
            Intent intent = new Intent();
            intent.setClass(P0WebActivity.this, IndexActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page is rebuilt whatever resultCode the recharge screen returns, from the statics
        // stored by jumpToAppInvest.
        if (requestCode == 301) {//投资回调刷新
            if (wv_webview != null) {
                String url = Http.BASE_PATH + "shop/tmpl/buy_step1.html?type=android" +
                        "&shoppingCartIds=" +
                        shoppingCartIds + "&comeType=" + comeType + "&shopType=" + shopType;
                Log.e(TAG, "jumpToAppInvest: " + url);
                wv_webview.loadUrl(url);
            }
        } else if (requestCode == 401) {
            if (wv_webview != null) {
                String url = Http.BASE_PATH + "shop/tmpl/my_page.html?type=android";
                wv_webview.loadUrl(url);
            }
        }
    }

}
