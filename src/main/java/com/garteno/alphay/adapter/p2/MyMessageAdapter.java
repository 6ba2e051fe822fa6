/*
 * Binds a list of MessageDetailBean items to rows of the item_my_message layout in a ListView,
 * showing each message's text and send time. The state flag switches every row between two modes.
 * In selection mode a check box mirrors and updates the bean's selected flag. In normal mode an
 * entry arrow is shown, and a red marker follows the bean's read flag. Callers flip the mode with
 * setState or swap the data with setList, and both refresh the list. Selections are stored on the
 * beans themselves, so they stay in the list the caller passed in.
 */
package com.garteno.alphay.adapter.p2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p2.MessageDetailBean;

import java.util.List;

/**
 * @Title: MyMessageAdapter
 * @Package com.garteno.alphay.adapter.p2
 * @Description: 我的消息适配器
 */
public class MyMessageAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Held by reference to the caller's list. setList replaces it, and a null list shows as an
     * empty list through getCount.
     */
    private List<MessageDetailBean> list;//列表集合

    public MyMessageAdapter(Context context, List<MessageDetailBean> list) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    private boolean state;//列表是否显示选择状态

    /**
     * Rebinds the visible rows so the whole list switches mode at once.
     */
    public void setState(boolean state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public boolean getState() {
        return state;
    }

    /**
     * Replaces the backing list and redraws. Passing null is allowed, because getCount then
     * reports zero rows.
     */
    public void setList(List<MessageDetailBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is requested from it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws for a position outside the list; the ListView only asks for positions below
        // getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. The holder stored as the tag
        // spares the findViewById lookups when the row is reused.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_my_message, viewGroup, false);
            viewHolder.tvMessageTitle = (TextView) view.findViewById(R.id.tv_message_title);
            viewHolder.tvMessageTime = (TextView) view.findViewById(R.id.tv_message_time);
            viewHolder.ivMessageIn = (ImageView) view.findViewById(R.id.iv_message_in);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_message_check);
            viewHolder.messageRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_message);
            viewHolder.rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            viewHolder.view_red = view.findViewById(R.id.view_red);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final MessageDetailBean messageDetailBean = (MessageDetailBean) getItem(i);
        //绑定数据
        viewHolder.tvMessageTitle.setText(messageDetailBean.getSendMessage());
        viewHolder.tvMessageTime.setText(messageDetailBean.getSendTimeStr());//发送时间

        // The listener is replaced before setChecked below. On a recycled row, the check change
        // therefore writes to this position's bean, not to the bean the row showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                messageDetailBean.setSelected(isChecked);
            }
        });
        // Both branches set the check box and arrow visibility, because a recycled row keeps
        // whatever visibility it had last.
        if (state) {
            viewHolder.checkBox.setChecked(messageDetailBean.isSelected());
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.ivMessageIn.setVisibility(View.GONE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.ivMessageIn.setVisibility(View.VISIBLE);
            // The string comparison tolerates null. A read flag of "0" hides the red marker, while
            // "1", any other value or null shows it.
            if ("0".equals(list.get(i).getIsRead())) {
                viewHolder.view_red.setVisibility(View.GONE);
            } else {
                viewHolder.view_red.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * @Title: ViewHolder
     * @Package com.garteno.alphay.adapter.p2
     * @Description: 界面组件包装类，用于快速访问, 控件在一个对象里 以免重复创建
     */
    protected class ViewHolder {
        private TextView tvMessageTitle;//消息标题
        private TextView tvMessageTime;//消息时间
        private ImageView ivMessageIn;//消息进入点
        private CheckBox checkBox;//复选框
        private RelativeLayout messageRelativeLayout;//整个消息布局
        private RelativeLayout rl_bg;//消息背景布局
        /**
         * Red marker shown or hidden from the message's read flag in normal mode.
         */
        private View view_red;
    }
}
