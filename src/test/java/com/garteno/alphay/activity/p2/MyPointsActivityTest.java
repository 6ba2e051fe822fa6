/*
 * Robolectric test that the points screen shows the signed-in user's balance and point records,
 * and that its title text opens the recharge screen, whose back button finishes it. The balance is
 * read only after the list has rows, so the screen's load has completed by then.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;
import com.garteno.alphay.R;
import com.garteno.alphay.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPointsActivityTest {

    @Test
    public void showsBalanceAndRecordsAndOpensRecharge() throws Exception {
        TestServer.signIn();
        final MyPointsActivity activity = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_list)).getRefreshableView();
        TestServer.await(() -> list.getAdapter().getCount() > 0);
        assertEquals("200", ((TextView) activity.findViewById(R.id.my_points_num)).getText().toString());
        // The first record follows any header views, so its position comes from
        // getHeaderViewsCount rather than being fixed. That record is the 200-point entry,
        // matching the balance.
        View opening = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("注册", ((TextView) opening.findViewById(R.id.item_my_point_title)).getText().toString());
        assertEquals("+200分", ((TextView) opening.findViewById(R.id.item_my_point_num)).getText().toString());

        activity.findViewById(R.id.tv_title_text).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WantRechargeActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is replayed into a real WantRechargeActivity to check the screen it
        // leads to.
        WantRechargeActivity recharge = Robolectric.buildActivity(WantRechargeActivity.class, next).setup().get();
        assertEquals("我要充值", ((TextView) recharge.findViewById(R.id.tv_title_name)).getText().toString());
        recharge.findViewById(R.id.ll_title_back).performClick();
        assertTrue(recharge.isFinishing());
    }
}
