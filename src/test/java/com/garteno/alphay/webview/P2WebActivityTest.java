package com.garteno.alphay.webview;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.TrainingPay2Activity;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p2.MyBillActivity;
import com.garteno.alphay.activity.p2.MyPointsActivity;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class P2WebActivityTest {

    private P2WebActivity openShop() throws Exception {
        TestServer.signIn();
        Intent intent = new Intent().putExtra("com.garteno.alphay.webview.url", Http.WEB_SHOP_INDEX_URL + "&userId=" + Constant.userId)
                .putExtra("com.garteno.alphay.webview.name", "商城");
        return Robolectric.buildActivity(P2WebActivity.class, intent).setup().get();
    }

    /** What the shop page does: its script calls saveGoodsOrder on the app's bridge. */
    private TrainingPay2Activity order(P2WebActivity shop, String zsFare) {
        Object bridge = shadowOf(webView(shop)).getJavascriptInterface("JavaScriptInterface");
        ((P2WebActivity.JsInteface) bridge).saveGoodsOrder("gd1", Constant.userId, "", "0", zsFare, "", "", "0", zsFare,
                Http.BASE_PATH + "shop/tmpl/my_page.html?type=android");
        Intent pay = shadowOf(shop).getNextStartedActivity();
        assertEquals(TrainingPay2Activity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(TrainingPay2Activity.class, pay).setup().get();
    }

    private static WebView webView(Activity activity) {
        return findWebView(activity.getWindow().getDecorView());
    }

    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void shopOrderPaidWithPointsReloadsThePageAndSpendsThePoints() throws Exception {
        P2WebActivity shop = openShop();
        TrainingPay2Activity pay = order(shop, "20");
        pay.findViewById(R.id.ll1).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        TestServer.await(pay::isFinishing);
        assertEquals(1234, shadowOf(pay).getResultCode());

        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        TestServer.await(() -> "180".equals(((TextView) points.findViewById(R.id.my_points_num)).getText().toString()));
    }

    @Test
    public void scoreRecordLinkOpensTheBillWithTheMonthTotals() throws Exception {
        P2WebActivity shop = openShop();
        ((P2WebActivity.JsInteface) shadowOf(webView(shop)).getJavascriptInterface("JavaScriptInterface")).jumpToAppScoreRecord("1");
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(MyBillActivity.class.getName(), next.getComponent().getClassName());
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) bill.findViewById(R.id.recyclerview_list);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("200", ((TextView) bill.findViewById(R.id.my_points_num)).getText().toString());
        assertEquals("50", ((TextView) bill.findViewById(R.id.my_investPoints_num)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        android.view.View opening = list.getChildAt(list.getChildCount() - 1); // the oldest record
        assertEquals("注册", ((TextView) opening.findViewById(R.id.item_my_point_title)).getText().toString());
        assertEquals("+200分", ((TextView) opening.findViewById(R.id.item_my_point_num)).getText().toString());
    }

    @Test
    public void payRequiresAChoiceAndOnlinePaymentStaysUnpaid() throws Exception {
        P2WebActivity shop = openShop();
        TrainingPay2Activity pay = order(shop, "20");
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择一种支付方式!", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.ll3).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        for (int i = 0; i < 100; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse("an unpaid online payment places no order", pay.isFinishing());
    }
}
