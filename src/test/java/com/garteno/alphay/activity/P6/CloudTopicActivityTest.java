/*
 * Robolectric tests that follow the cloud-topic list into its detail screen and into the topic
 * search, and check the rows, tabs and started intents that the answers from TestServer produce.
 * Each test signs in first and builds the list activity. It reads the inner ListView out of the
 * pull-to-refresh wrapper. After each click it pops the intent that click started with
 * getNextStartedActivity and builds the next activity from it. The detail screen is started
 * through detail(), which lays out the window before resume.
 */
package com.garteno.alphay.activity.P6;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.p2.SearchTopicActivity;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshAdapterViewBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudTopicActivityTest {

    /** Starts the topic detail with its first frame laid out before the server's answer fills the tabs, as on a device. */
    private static ExpertsDetailActivity detail(Intent i) {
        // The lifecycle is split by hand so the decor view can be measured and laid out between
        // visible() and resume(); setup() would already have resumed the activity before it became
        // visible.
        ActivityController<ExpertsDetailActivity> c = Robolectric.buildActivity(ExpertsDetailActivity.class, i).create().start().postCreate(null).visible();
        View root = c.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return c.resume().postResume().get();
    }

    @Test
    public void topicListOpensTheDetailWithItsTabsAndItems() throws Exception {
        TestServer.signIn();
        CloudTopicActivity a = Robolectric.buildActivity(CloudTopicActivity.class).setup().get();
        // The id resolves to a pull-to-refresh wrapper, and getRefreshableView() returns the
        // ListView inside it, whose adapter holds the topic rows.
        final ListView lv = (ListView) ((PullToRefreshAdapterViewBase<?>) a.findViewById(R.id.fg_tab_cloud_topic_lv)).getRefreshableView();
        // The rows come from the server, so the count is checked only once the answer has filled
        // the adapter; three positions are expected.
        TestServer.await(() -> lv.getAdapter().getCount() == 3);
        assertEquals("新员工必学内容", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_live_title)).getText().toString());
        // A null view is enough because the position alone, 1, picks the topic that is opened; it
        // is the row whose title was just checked.
        lv.performItemClick(null, 1, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ExpertsDetailActivity.class.getName(), i.getComponent().getClassName());

        ExpertsDetailActivity d = detail(i);
        final TextView name = d.findViewById(R.id.ac_experts_detail_name_tv);
        TestServer.await(() -> "新员工入门".equals(name.getText().toString()));
        TabLayout tabs = d.findViewById(R.id.tablayout);
        assertEquals("视频 文档 问卷/考卷", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        ViewPager vp = d.findViewById(R.id.viewPager);
        // The first pager page holds the video tab's list, and each of its two rows opens a
        // different kind of screen.
        ListView videos = vp.getChildAt(0).findViewById(R.id.ac_experts_detail_class_content_lv);
        assertEquals(2, videos.getAdapter().getCount());
        // Row 0 must open the course screen with courseId c1, and row 1 a screen carrying ID v1.
        videos.performItemClick(null, 0, 0);
        Intent course = shadowOf(d).getNextStartedActivity();
        assertEquals(OnlineClassVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("courseId"));
        videos.performItemClick(null, 1, 0);
        assertEquals("v1", shadowOf(d).getNextStartedActivity().getStringExtra("ID"));

        // Tapping the filter flips the list to the reversed label, so row 0 now holds the former
        // row 1 and opens VideoIntroductActivity instead of the course screen.
        d.findViewById(R.id.ll_filter).performClick();
        assertEquals("倒序", ((TextView) d.findViewById(R.id.tv_filter)).getText().toString());
        videos.performItemClick(null, 0, 0);
        assertEquals(VideoIntroductActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNeedsAKeywordAndFindsByName() throws Exception {
        TestServer.signIn();
        CloudTopicActivity list = Robolectric.buildActivity(CloudTopicActivity.class).setup().get();
        list.findViewById(R.id.fg_tab_cloud_topic_search).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        SearchTopicActivity s = Robolectric.buildActivity(SearchTopicActivity.class, i).setup().get();
        PullToRefreshAdapterViewBase<?> ptr = s.findViewById(R.id.lv_list);
        // Calling startRefreshing through reflection runs a refresh without a gesture; the keyword
        // box is still empty, so the only expected result is the toast.
        ReflectionHelpers.callInstanceMethod(ptr, "startRefreshing");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        EditText et = s.findViewById(R.id.et_search);
        et.setText("安全");
        // Sending IME_ACTION_SEND to the field starts the search, as the keyboard's send key
        // would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        final ListView lv = (ListView) ptr.getRefreshableView();
        TestServer.await(() -> lv.getAdapter().getCount() == 2);
        // Two matches are expected, and position 1 opens the second topic with ID t2.
        lv.performItemClick(null, 1, 0);
        assertEquals("t2", shadowOf(s).getNextStartedActivity().getStringExtra("ID"));
    }
}
