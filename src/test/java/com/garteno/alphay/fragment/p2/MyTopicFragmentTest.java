package com.garteno.alphay.fragment.p2;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p2.MyPlanActivity;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.bm.lib.res.widget.tabview.TabLineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTopicFragmentTest {

    /** Starts the topic detail with its first frame laid out before the server's answer fills the tabs, as on a device. */
    private static ExpertsDetailActivity detail(Intent i) {
        ActivityController<ExpertsDetailActivity> c = Robolectric.buildActivity(ExpertsDetailActivity.class, i).create().start().postCreate(null).visible();
        View root = c.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return c.resume().postResume().get();
    }

    private static ListView unfinished(MyPlanActivity p) {
        Fragment topics = p.getSupportFragmentManager().findFragmentById(R.id.fl_my_plan);
        Fragment list = ((TabLineView) topics.getView().findViewById(R.id.tlv_top_tab)).getFragment(1);
        return ((PullToRefreshListView) list.getView().findViewById(R.id.lv_list)).getRefreshableView();
    }

    private static void subscribe(String topicId) {
        ExpertsDetailActivity d = detail(new Intent().putExtra("ID", topicId));
        final TextView name = d.findViewById(R.id.ac_experts_detail_name_tv);
        TestServer.await(() -> name.getText().length() > 0);
        d.findViewById(R.id.iv_title_image).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myTopicsEntryListsTheSubscribedTopicAndOpensItsProgress() throws Exception {
        TestServer.signIn();
        subscribe("t1");
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.awaitHomeData(home);
        home.findViewById(R.id.tab_rb_e).performClick();
        RecyclerView grid = home.findViewById(R.id.rv_person_grid);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(8).performClick();
        Intent entry = shadowOf(home).getNextStartedActivity();
        assertEquals(MyPlanActivity.class.getName(), entry.getComponent().getClassName());

        MyPlanActivity p = Robolectric.buildActivity(MyPlanActivity.class, entry).setup().get();
        assertEquals("我的专题", ((TextView) p.findViewById(R.id.tv_title_name)).getText().toString());
        final ListView lv = unfinished(p);
        TestServer.await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("新员工入门", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_live_title)).getText().toString());
        lv.performItemClick(null, 1, 0);
        Intent mine = shadowOf(p).getNextStartedActivity();
        assertTrue(mine.getBooleanExtra("IS_MINE", false));
        assertEquals("t1", mine.getStringExtra("PID"));

        ExpertsDetailActivity d = detail(mine);
        final TextView content = d.findViewById(R.id.ac_experts_detail_info_lable_second);
        TestServer.await(() -> "课程内容(已完成0/3)".equals(content.getText().toString()));
    }

    @Test
    public void deleteNeedsASelectionThenRemovesTheTopic() throws Exception {
        TestServer.signIn();
        subscribe("t2");
        MyPlanActivity p = Robolectric.buildActivity(MyPlanActivity.class, new Intent().putExtra("selection", 2)).setup().get();
        final ListView lv = unfinished(p);
        TestServer.await(() -> lv.getAdapter().getCount() > 1);
        p.findViewById(R.id.iv_title_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = ((View) lv.getParent().getParent()).findViewById(R.id.layout_delete);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.tv_delete).performClick();
        assertEquals("请先选择专题", ShadowToast.getTextOfLatestToast());
        bar.findViewById(R.id.tv_select_all).performClick();
        bar.findViewById(R.id.tv_delete).performClick();
        TestServer.await(() -> lv.getAdapter().getCount() == 1);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
