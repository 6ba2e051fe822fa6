/*
 * Binds menu rows to an icon resource, a name and a right-side text taken from each item, setting
 * all three on every bind so a recycled row keeps nothing from before.
 */
package com.garteno.alphay.adapter;

import com.garteno.alphay.R;
import com.garteno.alphay.data.p1.MyPersonData3;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class IndexPersonalAdapter2 extends BaseQuickAdapter<MyPersonData3, BaseViewHolder>{
    private QBadgeView mQBadgeView;
    public IndexPersonalAdapter2(int layoutResId, List<MyPersonData3> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPersonData3 data2) {
        helper.setImageResource(R.id.iv_logo,data2.getImg());
        helper.setText(R.id.tv_name,data2.getName());
        helper.setText(R.id.tv_right,data2.getRightText());
    }

}
