package com.garteno.alphay.fragment.p1;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;
import com.garteno.alphay.activity.MyMessageNewActivity;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p3.LiveVideoActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.dialog.CommonDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.webview.P2WebActivity;
import com.garteno.alphay.webview.P3WebActivity;
import com.garteno.alphay.webview.P6WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomepageNewFragmentTest {
    private ActivityController<IndexActivity> controller;
    private IndexActivity home;

    private IndexActivity openHome() throws Exception {
        if (!Application.isLogined) TestServer.signIn();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        home = controller.get();
        TestServer.await(() -> list(R.id.recyclerview_home_category) != null && list(R.id.recyclerview_home_category).getChildCount() > 0);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    private RecyclerView list(int id) {
        RecyclerView rv = home.findViewById(id);
        if (rv != null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        }
        return rv;
    }

    private Intent next() {
        final Intent[] i = new Intent[1];
        TestServer.await(() -> (i[0] = shadowOf(home).getNextStartedActivity()) != null);
        return i[0];
    }

    private void clickBanner(int index) throws Exception {
        ViewPager vp = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        Field pos = ViewPager.LayoutParams.class.getDeclaredField("position");
        pos.setAccessible(true);
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (pos.getInt(vp.getChildAt(i).getLayoutParams()) % 4 == index) {
                vp.getChildAt(i).performClick();
                return;
            }
        }
    }

    @Test
    public void homeShowsTheServerSectionsAndOpensTheirEntries() throws Exception {
        openHome();
        RecyclerView categories = list(R.id.recyclerview_home_category);
        assertEquals(6, categories.getAdapter().getItemCount());
        assertEquals("消息", ((TextView) categories.getChildAt(4).findViewById(R.id.tv_title)).getText().toString());
        TextView badge = categories.getChildAt(4).findViewById(R.id.tv_count);
        TestServer.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        assertEquals(home.getString(R.string.home_video_type_des1), ((TextView) list(R.id.recyclerview_home_video1).getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("行业发展趋势", ((TextView) list(R.id.recyclerview_home_video2).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // a row's tags are its category names
        assertEquals("行业资讯", ((TextView) ((ViewGroup) list(R.id.recyclerview_home_video2).getChildAt(0).findViewById(R.id.ll_bottom)).getChildAt(0)).getText().toString());
        assertEquals("管理", ((TextView) ((ViewGroup) list(R.id.recyclerview_home_video2).getChildAt(3).findViewById(R.id.ll_bottom)).getChildAt(0)).getText().toString());

        categories.getChildAt(4).performClick();
        Intent messages = next();
        assertEquals(MyMessageNewActivity.class.getName(), messages.getComponent().getClassName());
        MyMessageNewActivity inbox = Robolectric.buildActivity(MyMessageNewActivity.class, messages).setup().get();
        TestServer.await(() -> inbox.getSupportFragmentManager().getFragments().size() > 0
                && ((PullToRefreshListView) inbox.findViewById(R.id.lv_list)).getRefreshableView().getCount() > 1);
        ((PullToRefreshListView) inbox.findViewById(R.id.lv_list)).getRefreshableView().performItemClick(null, 1, 0);
        TestServer.await(() -> shadowOf(inbox).getNextStartedActivityForResult() != null);
        controller.pause().resume();
        TestServer.await(() -> "2".equals(badge.getText().toString()));
        list(R.id.recyclerview_home_video2).getChildAt(0).performClick();
        Intent video = next();
        assertEquals(VideoIntroductActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v1", video.getStringExtra("ID"));
    }

    @Test
    public void bannersAndCategoriesOpenByType() throws Exception {
        openHome();
        clickBanner(0);
        Intent course = next();
        assertEquals(OnlineClassVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("courseId"));
        clickBanner(1);
        Intent notice = next();
        assertEquals(P6WebActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(Http.NOTICE_WEB_URL + "?id=n1", notice.getStringExtra("com.garteno.alphay.webview.url"));
        assertEquals("平台公告", notice.getStringExtra("com.garteno.alphay.webview.name"));
        // the notice's link_id is empty: nothing to look at
        ArrayList<View> look = new ArrayList<>();
        Robolectric.buildActivity(P6WebActivity.class, notice).setup().get().getWindow().getDecorView().findViewsWithText(look, "查看", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, look.size());
        clickBanner(2);
        Intent question = next();
        assertEquals(P2WebActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(Http.WEB_BANNER_TO_QUESTION_URL + "?userId=u1&id=q1", question.getStringExtra("com.garteno.alphay.webview.url"));

        clickBanner(3);
        assertEquals("没有权限观看", ShadowToast.getTextOfLatestToast());

        list(R.id.recyclerview_home_category).getChildAt(5).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
        list(R.id.recyclerview_home_category).getChildAt(1).performClick();
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.tab_rb_c)).isChecked());
    }

    @Test
    public void liveItemsGoThroughTheStateCheck() throws Exception {
        openHome();
        list(R.id.recyclerview_home_video1).getChildAt(0).performClick();
        Intent learn = next();
        assertEquals(P3WebActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals(Http.URL_WEB_LIVE_LEARN + "?liveId=lv1&userId=u1", learn.getStringExtra("com.garteno.alphay.webview.url"));

        list(R.id.recyclerview_home_video1).getChildAt(1).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dg_ok_circle).performClick();
        Intent live = next();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra("isLiving", false));
        list(R.id.recyclerview_home_video1).getChildAt(1).performClick();
        assertEquals("lv2", next().getStringExtra("ID"));

        list(R.id.recyclerview_home_video1).getChildAt(2).performClick();
        Intent ended = next();
        assertEquals(LiveVideoActivity.class.getName(), ended.getComponent().getClassName());
        assertEquals(false, ended.getBooleanExtra("isLiving", true));
    }
}
