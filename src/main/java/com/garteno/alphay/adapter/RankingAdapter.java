/*
 * Binds gift ranking rows: rank number, round avatar, nickname and points, in the order the data
 * list holds them.
 */
package com.garteno.alphay.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bm.lib.common.util.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.RankingBean;

import java.util.List;

/**
 * 直播间-礼物排行榜adapter：名次、头像、昵称、积分
 */
public class RankingAdapter extends BaseQuickAdapter<RankingBean, BaseViewHolder> {

    public RankingAdapter(int layoutResId, List<RankingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean item) {
        ImageView head = helper.getView(R.id.iv_logo);
        // An empty or null avatar URL shows the default user icon.
        if (TextUtils.isEmpty(item.getWebImgUrl())) {
            head.setImageResource(R.drawable.ic_default_user);
        } else {
            ImageUtil.loadRoundImage(mContext, item.getWebImgUrl(), head);
        }
        // The rank is the item's index in the data plus one, so the third entry shows 3; the list
        // must already be in ranking order.
        helper.setText(R.id.tv_num1, String.valueOf(getData().indexOf(item) + 1));
        helper.setText(R.id.tv_title, item.getNickName());
        // Null points are shown as "0".
        helper.setText(R.id.tv_num2, item.getPoints() == null ? "0" : item.getPoints());
    }
}
