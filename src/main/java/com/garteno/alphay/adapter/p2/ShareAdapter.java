/*
 * Lists shared items, with a cover image, a title, a time text and a size text for each row. Rows
 * are recycled through a Holder kept in the view tag, and each bind reads the ShareDetailBean at
 * that position. The cover is loaded with Glide through ImageUtil using the Activity passed to the
 * constructor, which also supplies the LayoutInflater.
 */
package com.garteno.alphay.adapter.p2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p1.ShareDetailBean;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.List;

public class ShareAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<ShareDetailBean> list;

    private Activity activity;

    public ShareAdapter(Activity activity, List<ShareDetailBean> list) {
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null guard here, so this is only reached when getCount has reported a row
        // from a non-null list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share, parent, false);
            viewHolder = new Holder();
            viewHolder.iv_share_image = (ImageView) convertView.findViewById(R.id.iv_share_image);
            viewHolder.tv_share_title = (TextView) convertView.findViewById(R.id.tv_share_title);
            viewHolder.tv_share_time = (TextView) convertView.findViewById(R.id.tv_share_time);
            viewHolder.tv_share_size = (TextView) convertView.findViewById(R.id.tv_share_size);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        // The cast holds because getItem returns the list's own ShareDetailBean entries.
        ShareDetailBean bean = (ShareDetailBean) getItem(position);
        // The logo path is passed through as given, with no fallback image for an empty path.
        ImageUtil.loadGlideImage(activity, bean.getLogoPath(), viewHolder.iv_share_image);
        viewHolder.tv_share_time.setText(bean.getTimePage());
        viewHolder.tv_share_title.setText(bean.getStudyName());
        // The size text comes from getBigorsmall and is shown unchanged.
        viewHolder.tv_share_size.setText(bean.getBigorsmall());
        return convertView;
    }

    /**
     * Caches one share row's child views so they are looked up only when the row is first
     * inflated.
     */
    private class Holder {
        private ImageView iv_share_image;
        private TextView tv_share_title;
        private TextView tv_share_time;
        private TextView tv_share_size;
    }
}
