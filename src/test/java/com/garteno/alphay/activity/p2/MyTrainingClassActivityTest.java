/*
 * Robolectric tests for the training classes screen, which has a signed-up tab and an ended tab.
 * They cover what each tab lists, where its buttons lead, and how edit mode and deletion behave.
 * open builds the activity, switches tabs, waits for that tab's fragment view, then waits for the
 * expected rows plus one extra row at position 0. row always builds position 1, the first real
 * row. The sign-up is sent as a raw HttpURLConnection form post to TestServer.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.bm.lib.res.widget.tabview.TabLineView;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.webview.P2WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTrainingClassActivityTest {

    /** Opens the screen on the given tab (0 已报名, 1 已结束) and waits for its rows. */
    private static View open(MyTrainingClassActivity[] a, int tab, int rows) {
        a[0] = Robolectric.buildActivity(MyTrainingClassActivity.class).setup().get();
        TabLineView tabs = a[0].findViewById(R.id.tlv_top_tab);
        // Tab fragments are numbered from 1, so tab 0 is fragment 1.
        tabs.changeHeadLabel(tab);
        TestServer.await(() -> tabs.getFragment(tab + 1).getView() != null);
        View root = tabs.getFragment(tab + 1).getView();
        ListView lv = ((PullToRefreshListView) root.findViewById(R.id.lv_list)).getRefreshableView();
        // With rows 1 this waits for a count of 2: one class plus the extra row.
        TestServer.await(() -> lv.getAdapter().getCount() == 1 + rows);
        return root;
    }

    private static View row(View root) {
        ListView lv = ((PullToRefreshListView) root.findViewById(R.id.lv_list)).getRefreshableView();
        return lv.getAdapter().getView(1, null, lv);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void signedUpAndEndedClassesAreListed() throws Exception {
        TestServer.signIn();
        // TestServer.start returns the server's base URL. Signing up for tc1 with paytype 1 puts
        // it on the signed-up tab.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start() + "/ahkj/api/saveTrainingClassSignNew.do").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The form body is encoded by hand with the userId the app holds in Constant.
            out.write(("userId=" + Constant.userId + "&pid=tc1&paytype=1").getBytes(StandardCharsets.UTF_8));
        }
        // Asking for the response code sends the request, so the sign-up is done and confirmed
        // before the screen loads.
        assertEquals(200, c.getResponseCode());
        MyTrainingClassActivity[] a = new MyTrainingClassActivity[1];
        View row = row(open(a, 0, 1));
        assertEquals("管理提升班", text(row, R.id.item_my_sign_training_title));
        // A signed-up row opens P2WebActivity on the detail page built from user u1 and class tc1.
        row.findViewById(R.id.ll_all).performClick();
        Intent web = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(P2WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServer.start() + "/ahkj/api/ahkj_active_detail.do?userId=u1&trainingId=tc1", web.getStringExtra("com.garteno.alphay.webview.url"));

        // The ended tab lists tc2, which this test never signs up for. Its row shows a seat and a
        // PDF button that opens the class files page.
        row = row(open(a, 1, 1));
        assertEquals("技术实训班", text(row, R.id.item_my_sign_training_title));
        assertEquals("007", text(row, R.id.tv_seat));
        row.findViewById(R.id.btn_pdf).performClick();
        assertEquals(TestServer.start() + "/ahkj/api/showTrainingClassFiles.do?classId=tc2",
                shadowOf(a[0]).getNextStartedActivity().getStringExtra("com.garteno.alphay.webview.url"));
    }

    @Test
    public void editModeBlocksOpeningAndDeletesTheTickedClass() throws Exception {
        TestServer.signIn();
        MyTrainingClassActivity[] a = new MyTrainingClassActivity[1];
        View root = open(a, 1, 1);
        // This title control toggles edit mode and stays visible. The bottom delete bar is awaited
        // because it appears only after the fragment reacts.
        a[0].findViewById(R.id.ll_title_in).performClick();
        assertEquals(View.VISIBLE, a[0].findViewById(R.id.ll_title_in).getVisibility());
        TestServer.await(() -> root.findViewById(R.id.in_bottom).getVisibility() == View.VISIBLE);
        View row = row(root);
        // In edit mode a row tap shows a toast instead of opening anything. The row's checkbox is
        // then ticked to choose what to delete.
        row.findViewById(R.id.ll_all).performClick();
        assertEquals("请退出编辑状态", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row.findViewById(R.id.item_my_sign_training_check)).setChecked(true);
        root.findViewById(R.id.tv_delete).performClick();
        // The success toast marks that the delete request has finished.
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // Afterwards the tc2 detail screen is opened, and its bottom commit text should read 已截止
        // once loaded.
        Intent intent = new Intent().putExtra(TrainingClassDetailActivity.ID, "tc2");
        TrainingClassDetailActivity detail = Robolectric.buildActivity(TrainingClassDetailActivity.class, intent).setup().get();
        TextView state = detail.findViewById(R.id.ac_training_class_bottom_commit_tv);
        TestServer.await(() -> "已截止".equals(state.getText().toString()));
    }
}
