/*
 * Binds menu entries with an icon and a name, and adds a count badge to entries whose id is 4 or
 * 8. Badge views are cached per view holder in a map, so binding a row again reuses its badge
 * instead of attaching a new one to the same view.
 */
package com.garteno.alphay.adapter;

import android.util.Log;
import android.view.Gravity;

import com.garteno.alphay.R;
import com.garteno.alphay.data.p1.MyPersonData2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class IndexPersonalAdapter extends BaseQuickAdapter<MyPersonData2, BaseViewHolder> {

    /**
     * Keyed by view holder; entries are never removed, so each holder that ever showed a badge
     * keeps its badge view for the adapter's lifetime.
     */
    private final Map<BaseViewHolder, QBadgeView> badges = new HashMap<>();

    public IndexPersonalAdapter(int layoutResId, List<MyPersonData2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPersonData2 data2) {
        helper.setImageResource(R.id.iv_logo, data2.getImg());
        helper.setText(R.id.tv_name, data2.getName());

        QBadgeView qBadgeView = badges.get(helper);
        // Only ids 4 and 8 carry a count; every other id falls to the reset branch.
        if (data2.getId() == 4 || data2.getId() == 8) {
            // One badge view is bound per holder and reused when the row is rebound.
            if (qBadgeView == null) {
                qBadgeView = new QBadgeView(mContext);
                qBadgeView.bindTarget(helper.getView(R.id.ll_all))
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(12, true)
                        .setGravityOffset((float) -0.8, true);
                badges.put(helper, qBadgeView);
            }
            Log.e("qqq", "convert: " + helper.getAdapterPosition());
            // A number that fails to parse throws, which the catch absorbs, so the badge
            // count is cleared.
            try {
                qBadgeView.setBadgeNumber(Integer.parseInt(data2.getNumber()));
            } catch (Exception e) {
                qBadgeView.setBadgeNumber(0);
            }
        } else if (qBadgeView != null) {
            // A holder that once showed a badge for id 4 or 8 may now hold a row with another id,
            // so its count is set back to 0.
            qBadgeView.setBadgeNumber(0);
        }
    }
}
