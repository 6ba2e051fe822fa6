/*
 * Shows home search results as video cells with cover, title and creation time, reusing the home
 * video item layout with its tv_num1 view hidden. The list starts null and is supplied later
 * through setList. Rows are recycled through a Holder stored in the view tag.
 */
package com.garteno.alphay.adapter.p1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.lib.common.util.image.ImageUtil;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.SearchHomePageBean;

import java.util.List;

/**
 * 首页搜索结果网格adapter
 */
public class SearchHomeListAdapter extends BaseAdapter {
    private Context context;
    private List<SearchHomePageBean.VideoManageListBean> list;

    public SearchHomeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void setList(List<SearchHomePageBean.VideoManageListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reports zero until setList has supplied a list, so an unset adapter shows nothing.
        return list == null ? 0 : list.size();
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
            // Reuses the home page video item layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.recycler_home_video2, parent, false);
            holder = new Holder();
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            // Hidden once at inflation; recycled views keep it hidden.
            convertView.findViewById(R.id.tv_num1).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SearchHomePageBean.VideoManageListBean bean = list.get(position);
        // The cover is loaded on every bind so a recycled cell gets the image for its new
        // position.
        ImageUtil.loadImage(context, bean.getWebImgUrl(), holder.iv_logo);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(bean.getCreateDateStr());
        return convertView;
    }

    private class Holder {
        private ImageView iv_logo;
        private TextView tv_title, tv_time;
    }
}
