/*
 * Binds each feedback log entry to a row showing its creation time string and its content, setting
 * both on every bind so a recycled row shows only the current entry.
 */
package com.garteno.alphay.adapter;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.FeedbackDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedbackLogsAdapter extends BaseQuickAdapter<FeedbackDetailBean.LogsBean, BaseViewHolder> {
    public FeedbackLogsAdapter(int layoutResId, List<FeedbackDetailBean.LogsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackDetailBean.LogsBean item) {
        helper.setText(R.id.tv_bottom_time,item.getCreateTimeStr());
        helper.setText(R.id.tv_bottom_des,item.getContent());
    }
}
