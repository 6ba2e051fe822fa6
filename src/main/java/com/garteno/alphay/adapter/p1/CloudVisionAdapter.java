/*
 * Binds CloudVisionData items to rows built from item_cloud_vision, each showing an image, a title
 * and a content text. The list starts empty and setList replaces it wholesale. Each getView reuses
 * a Holder tag, sizes the image through DistanceUtil and then loads it through ImageUtil, with the
 * context cast to Activity.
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
import com.garteno.alphay.data.p1.CloudVisionData;
import com.garteno.alphay.pop.util.DistanceUtil;
import com.bm.lib.common.util.image.ImageUtil;
import com.bm.lib.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 云视界adapter
 */
public class CloudVisionAdapter extends BaseAdapter {
    public static final String TAG = "CloudVisionAdapter";
    private List<CloudVisionData> dataTmpList;
    private Context context;

    /**
     * Swaps the reference without notifying the view, so the caller must refresh the adapter
     * afterwards; a null list makes getCount report zero.
     */
    public void setList(List<CloudVisionData> list) {
        this.dataTmpList = list;
    }

    public CloudVisionAdapter(Context context) {
        this.context = context;
        dataTmpList = new ArrayList<>();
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
            // Inflated with a null parent, so the root layout params from the XML are not applied
            // to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cloud_vision, null);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.item_cloud_vision_iv);
            holder.tv_content = (TextView) convertView.findViewById(R.id.item_cloud_vision_content);
            holder.tv_title = (TextView) convertView.findViewById(R.id.item_cloud_vision_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Runs before the data checks, so every row gets the same image sizing, even one that is
        // not bound.
        DistanceUtil.setItemIv(context, holder.iv_pic, 18, true);

        // A null entry returns the row unbound, leaving whatever content the recycled view last
        // showed.
        if (dataTmpList.size()<=0||dataTmpList.get(position)==null) return convertView;
        CloudVisionData data = dataTmpList.get(position);
        if (data == null) return convertView;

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

    /**
     * Caches the three child views of a row, found once at inflation.
     */
    private class Holder {
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_content;
    }
}
