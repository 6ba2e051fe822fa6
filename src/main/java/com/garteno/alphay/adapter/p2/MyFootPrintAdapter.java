/*
 * Lists footprint entries with cover and title, plus a checkbox while showLeftCheck is true; the
 * flag starts false. Rows reuse the live item layout with its live-only views hidden, and are
 * recycled through a Holder kept in the view tag. Toggling a checkbox writes into the entry's
 * checkId, so the selection lives in the list.
 */
package com.garteno.alphay.adapter.p2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.lib.common.util.image.ImageUtil;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.p2.MyFootPrintBean;

import java.util.List;

/**
 * 我的足迹列表adapter，编辑状态显示勾选框
 */
public class MyFootPrintAdapter extends BaseAdapter {
    private Context context;
    private List<MyFootPrintBean.RowsEntity.CsListTmp> list;
    private boolean showLeftCheck;

    public MyFootPrintAdapter(Context context, List<MyFootPrintBean.RowsEntity.CsListTmp> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the flag; notifyDataSetChanged is needed before rows change.
     */
    public void setShowLeftCheck(boolean showLeftCheck) {
        this.showLeftCheck = showLeftCheck;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Shares the live item layout; the live-only views are hidden.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live, parent, false);
            holder = new Holder();
            holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_live_check);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_live_image);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_live_title);
            convertView.findViewById(R.id.iv_live_state).setVisibility(View.GONE);
            // The name line is hidden as well, so each row shows only cover, title and the
            // optional checkbox.
            convertView.findViewById(R.id.tv_live_name).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_live_state).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_live_time).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_live_reserve).setVisibility(View.GONE);
            convertView.findViewById(R.id.ll_live_progress).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final MyFootPrintBean.RowsEntity.CsListTmp bean = list.get(position);
        // An empty or null logo path shows the company logo.
        if (TextUtils.isEmpty(bean.getLogoPath())) {
            holder.iv_image.setImageResource(R.drawable.company_logo);
        } else {
            ImageUtil.loadImage(context, bean.getLogoPath(), holder.iv_image);
        }
        holder.tv_title.setText(bean.getTitle());
        // Set before setChecked so that restoring the box on a recycled row updates this entry
        // rather than the one the row held before.
        holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setCheckId(isChecked);
            }
        });
        holder.cb_check.setChecked(bean.isCheckId());
        holder.cb_check.setVisibility(showLeftCheck ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private class Holder {
        private CheckBox cb_check;
        private ImageView iv_image;
        private TextView tv_title;
    }
}
