/*
 * Binds CloudVisionData items to rows built from item_cloud_vision_new, with an image, a title and
 * a content text. It follows the same flow as CloudVisionAdapter: setList swaps the list without a
 * refresh, holders are reused through view tags, and the image is sized by DistanceUtil before
 * loading. The image here is loaded through GlideUtil with rounded corners, and a plain Context is
 * enough.
 */
package com.garteno.alphay.adapter.p1;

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
import com.garteno.alphay.pop.util.GlideUtil;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 云视界adapter
 */
public class CloudVisionNewAdapter extends BaseAdapter {
    public static final String TAG = "CloudVisionAdapter";
    private List<CloudVisionData> dataTmpList;
    private Context context;

    /**
     * Replaces the reference only; the caller has to trigger the refresh, and a null list is
     * reported as zero rows.
     */
    public void setList(List<CloudVisionData> list) {
        this.dataTmpList = list;
    }

    public CloudVisionNewAdapter(Context context) {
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
            // A null parent means the XML root layout params are not applied to the row view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cloud_vision_new, null);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.item_cloud_vision_iv);
            holder.tv_content = (TextView) convertView.findViewById(R.id.item_cloud_vision_content);
            holder.tv_title = (TextView) convertView.findViewById(R.id.item_cloud_vision_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Sizing happens before the data checks, so unbound rows are sized too.
        DistanceUtil.setItemIv(context, holder.iv_pic, 18, true);

        // A null entry leaves the recycled row showing its previous content.
        if (dataTmpList.size()<=0||dataTmpList.get(position)==null) return convertView;
        CloudVisionData data = dataTmpList.get(position);
        if (data == null) return convertView;

        // Corners are rounded by 5dp converted to pixels for this device.
        GlideUtil.loadRoundBannerCornerImage(context, data.getImageUrl(), holder.iv_pic, DensityUtil.dip2px(context, 5));

        // Empty values clear the text, so nothing from a previously bound row stays visible.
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
