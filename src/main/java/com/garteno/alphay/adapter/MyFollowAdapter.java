/*
 * Lists followed lecturers as rows of round photo and name, built on a layout shared with the
 * cloud vision list. Rows are inflated once and then recycled through a Holder kept in the view
 * tag. Every getView call rebinds the photo and name from the entry at that position.
 */
package com.garteno.alphay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.lib.common.util.image.ImageUtil;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.FollowDetailBean;

import java.util.List;

/**
 * 我的关注-讲师列表adapter
 */
public class MyFollowAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; the count and every row read it directly, so it must be non-null and
     * changes need notifyDataSetChanged.
     */
    private List<FollowDetailBean.SCollectListEntity> list;

    public MyFollowAdapter(Context context, List<FollowDetailBean.SCollectListEntity> list) {
        this.context = context;
        this.list = list;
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
            // Reuses the cloud vision item layout: photo and name, no content line.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cloud_vision, parent, false);
            holder = new Holder();
            holder.iv_head = (ImageView) convertView.findViewById(R.id.item_cloud_vision_iv);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_cloud_vision_title);
            convertView.findViewById(R.id.item_cloud_vision_content).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        FollowDetailBean.SCollectListEntity bean = list.get(position);
        // An empty or null logo URL falls back to the default user icon, which also replaces any
        // image left from the row's previous use.
        if (TextUtils.isEmpty(bean.getLogoImgUrl())) {
            holder.iv_head.setImageResource(R.drawable.ic_default_user);
        } else {
            ImageUtil.loadRoundImage(context, bean.getLogoImgUrl(), holder.iv_head);
        }
        holder.tv_name.setText(bean.getName());
        return convertView;
    }

    /**
     * Caches the two bound views so recycled rows skip findViewById.
     */
    private class Holder {
        private ImageView iv_head;
        private TextView tv_name;
    }
}
