/*
 * Robolectric tests for the questionnaire screen, whose first tab lists surveys and second lists
 * exams. Each test follows an item through the web page that answers it and back to the list. list
 * switches tabs, idles the looper so the fragment has a view, and waits for rows beyond the extra
 * one at position 0. answer builds a real P2WebActivity from the started intent and checks the URL
 * its WebView loaded. It then posts the page's form to TestServer itself and calls the registered
 * JavaScript interface with the argument the reply's script passes. The activity must finish with
 * result code 1111.
 */
package com.garteno.alphay.activity.p2;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.bean.p2.QuestionnaireDetailBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.bm.lib.res.widget.tabview.TabLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    private static ListView list(QuestionnaireActivity a, int tab) {
        TabLineView tabs = a.findViewById(R.id.tlv_top_tab);
        tabs.changeHeadLabel(tab);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = tabs.getFragment(tab + 1);
        final ListView lv = ((PullToRefreshListView) f.getView().findViewById(R.id.lv_questionnaire_list)).getRefreshableView();
        TestServer.await(() -> lv.getAdapter().getCount() > 1);
        return lv;
    }

    /** Opens the page in P2WebActivity, submits its form as the page does, and lets its script call the app back. */
    private static P2WebActivity answer(ShadowActivity.IntentForResult r, String expectedUrl) throws Exception {
        P2WebActivity w = Robolectric.buildActivity(P2WebActivity.class, r.intent).setup().get();
        // The WebView is a private field, so it is read by reflection.
        WebView wv = ReflectionHelpers.getField(w, "wv_webview");
        assertEquals(expectedUrl, shadowOf(wv).getLastLoadedUrl());
        HttpURLConnection c = (HttpURLConnection) new URL(expectedUrl).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            // The answers go as a form body to the same URL the page was loaded from.
            o.write("q0=yes&q1=more".getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            // Scanner with the \A delimiter reads the whole reply as one token. The reply must
            // contain the script call that reports success.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("JavaScriptInterface.investAnsweredSuccess('1')"));
        }
        ((P2WebActivity.JsInteface) shadowOf(wv).getJavascriptInterface("JavaScriptInterface")).investAnsweredSuccess("1");
        assertTrue(w.isFinishing());
        assertEquals(1111, shadowOf(w).getResultCode());
        return w;
    }

    @Test
    public void answeredSurveyReloadsAndCannotBeViewed() throws Exception {
        TestServer.signIn();
        QuestionnaireActivity a = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        final ListView lv = list(a, 0);
        // Position 1 is the first survey. The tap starts P2WebActivity for a result, on the survey
        // URL for user u1 and id q1.
        lv.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        P2WebActivity w = answer(r, Http.URL_WEB_QUESTIONNAIRE + "?userId=u1&id=q1");
        // The web screen's result is handed back to the list activity by hand. The test then waits
        // until row 1 reports isAnswered "1".
        shadowOf(a).receiveResult(r.intent, 1111, shadowOf(w).getResultIntent());
        TestServer.await(() -> lv.getAdapter().getCount() > 1 && "1".equals(((QuestionnaireDetailBean) lv.getAdapter().getItem(1)).getIsAnswered()));
        // A second tap on an answered survey only shows a toast.
        lv.performItemClick(null, 1, 0);
        assertEquals("调查问卷无法查看答题情况", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answeredExamOpensItsResultPage() throws Exception {
        TestServer.signIn();
        QuestionnaireActivity a = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        ListView lv = list(a, 1);
        // Row 1 of the exam tab starts out unanswered.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("未答卷", ((TextView) row.findViewById(R.id.tv_questionnaire_status)).getText().toString());
        row.findViewById(R.id.tv_to_exam).performClick();
        // No result is handed back this time, so a fresh activity is built to read the new status.
        answer(shadowOf(a).getNextStartedActivityForResult(), Http.URL_WEB_QUESTIONNAIRE + "?userId=u1&id=q2");

        QuestionnaireActivity again = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        lv = list(again, 1);
        row = lv.getAdapter().getView(1, null, lv);
        assertEquals("已答卷", ((TextView) row.findViewById(R.id.tv_questionnaire_status)).getText().toString());
        // An answered exam's tv_to_answer button opens the second questionnaire URL for the same
        // id.
        row.findViewById(R.id.tv_to_answer).performClick();
        assertEquals(Http.URL_WEB_QUESTIONNAIRE2 + "?userId=u1&id=q2",
                shadowOf(again).getNextStartedActivityForResult().intent.getStringExtra(P2WebActivity.INTENT_KEY_TYPE_URL));
    }
}
