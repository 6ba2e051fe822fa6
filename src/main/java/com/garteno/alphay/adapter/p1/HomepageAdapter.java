/*
 * Binds HomePageData items to item_cloud_vision rows showing an image, a title and a content text.
 * The list is given in the constructor and used by reference. Each getView reuses a Holder tag,
 * sizes the image through DistanceUtil, loads it with the context cast to Activity, and clears
 * empty texts.
 */
package com.garteno.alphay.adapter.p1;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.data.p1.HomePageData;
import com.garteno.alphay.pop.util.DistanceUtil;
import com.bm.lib.common.util.image.ImageUtil;
import com.bm.lib.common.util.StringUtils;

import java.util.List;

/**
 * 首页adapter
 */
public class HomepageAdapter extends BaseAdapter {
    private List<HomePageData> dataTmpList;
    private Context context;

    public HomepageAdapter(Context context, List<HomePageData> list) {
        this.context = context;
        // Not copied; getCount treats a null list as empty.
        dataTmpList = list;
    }

    @Override
    public int getCount() {
        return null == dataTmpList ? 0 : dataTmpList.size();
    }

    @Override
    public Object getItem(int position) {
        return null == dataTmpList ? null : dataTmpList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return null == dataTmpList ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cloud_vision, null);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.item_cloud_vision_iv);
            holder.tv_content = (TextView) convertView.findViewById(R.id.item_cloud_vision_content);
            holder.tv_title = (TextView) convertView.findViewById(R.id.item_cloud_vision_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Applied before the data checks, so every row gets the same image sizing.
        DistanceUtil.setItemIv(context,holder.iv_pic,18,true);

        // A null entry returns the row as last bound; a position must lie within the list, which
        // holds while getCount matches its size.
        if (dataTmpList.get(position) == null) return convertView;
        HomePageData data = dataTmpList.get(position);
        if (data == null) return convertView;

        // The context must be an Activity for this cast.
        ImageUtil.loadGlideImage((Activity) context, data.getImageUrl(), holder.iv_pic);

        // An empty title or content clears the recycled text.
        if (!StringUtils.isEmpty(data.getTitle())) {
            holder.tv_title.setText(data.getTitle());
        } else {
            holder.tv_title.setText("");
        }

        if (!StringUtils.isEmpty(data.getContent())) {
            holder.tv_content.setText(data.getContent());
        } else {
            holder.tv_content.setText("");
        }
        return convertView;
    }

    private class Holder {
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_content;
    }
}
