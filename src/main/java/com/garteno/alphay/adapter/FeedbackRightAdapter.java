/*
 * Binds feedback rows to their content, a labelled creation time, a reply status and an unread
 * marker.
 */
package com.garteno.alphay.adapter;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.FeedbackListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeedbackRightAdapter extends BaseQuickAdapter<FeedbackListBean.RowsBeanX.RowsBean, BaseViewHolder> {


    public FeedbackRightAdapter(int layoutResId, List<FeedbackListBean.RowsBeanX.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackListBean.RowsBeanX.RowsBean item) {
        helper.setText(R.id.tv_title, item.getContent());
        helper.setText(R.id.tv_time, "反馈时间:" + item.getCreateTimeStr());
        // Only the exact string "0" gives the red unhandled status; any other value, the empty
        // string included, shows the gray replied status. equals is called on the flag, so it must
        // not be null.
        if (item.getReplayFlag().equals("0")) {
            helper.setText(R.id.tv_status, "未处理");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setText(R.id.tv_status, "已回复");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.gray_aca8a8));
        }
        if(item.getIsRead().equals("0")){ //未读
            // On BaseViewHolder, setGone with true shows the view and false removes it, so the red
            // dot appears only on rows whose isRead is "0".
            helper.setGone(R.id.view_red,true);
        }else{
            helper.setGone(R.id.view_red,false);
        }
    }
}
