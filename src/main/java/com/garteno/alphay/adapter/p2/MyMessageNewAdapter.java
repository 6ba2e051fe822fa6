/*
 * Binds MessageDetailBean items into RecyclerView rows through BaseQuickAdapter. The base class
 * creates holders for the layout passed to the constructor and calls convert for each bound item.
 * As in the ListView message adapter, the state flag switches rows between a selection mode and a
 * normal mode. In selection mode a check box is backed by the bean's selected flag. In normal mode
 * the read flag colours the row background instead of showing a marker.
 */
package com.garteno.alphay.adapter.p2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p2.MessageDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Title: MyMessageNewAdapter
 * @Package com.garteno.alphay.adapter.p2
 * @Description: 我的消息适配器
 */
public class MyMessageNewAdapter extends BaseQuickAdapter<MessageDetailBean, BaseViewHolder> {

    /**
     * The layout id is handed to BaseQuickAdapter, which inflates it for every new holder; the
     * data list is kept by the base class.
     */
    public MyMessageNewAdapter(int layoutResId, List<MessageDetailBean> data) {
        super(layoutResId, data);

    }

    private boolean state;//列表是否显示选择状态

    @Override
    protected void convert(BaseViewHolder helper, MessageDetailBean item) {
        final MessageDetailBean messageDetailBean = item;
        TextView tvMessageTitle = (TextView) helper.getView(R.id.tv_message_title);
        TextView tvMessageTime = (TextView) helper.getView(R.id.tv_message_time);
        ImageView ivMessageIn = (ImageView) helper.getView(R.id.iv_message_in);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_message_check);
        RelativeLayout messageRelativeLayout = (RelativeLayout) helper.getView(R.id.rl_message);
        RelativeLayout rl_bg = (RelativeLayout) helper.getView(R.id.rl_bg);

        //绑定数据
        tvMessageTitle.setText(messageDetailBean.getSendMessage());
        tvMessageTime.setText(messageDetailBean.getSendTimeStr());//发送时间

        // Set before setChecked below, so a recycled holder updates this item's bean rather than
        // the one it held before.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                messageDetailBean.setSelected(isChecked);
            }
        });
        // Both branches set the check box and arrow visibility, because holders are reused between
        // items.
        if (state) {
            checkBox.setChecked(messageDetailBean.isSelected());
            checkBox.setVisibility(View.VISIBLE);
            ivMessageIn.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            ivMessageIn.setVisibility(View.VISIBLE);
            // A read flag of "0" gives the not_read_bg colour. Any other value, including null,
            // sets white, which also clears a colour left on a recycled row.
            if ("0".equals(messageDetailBean.getIsRead())) {
                rl_bg.setBackgroundColor(mContext.getResources().getColor(R.color.not_read_bg));
            } else {
                rl_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }


    }

    /**
     * notifyDataSetChanged rebinds every row, so the new mode reaches rows already on screen.
     */
    public void setState(boolean state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public boolean getState() {
        return state;
    }

}
