/*
 * Shows four fixed rows using the item_class_content02 layout, which also holds a microphone icon
 * view. The flag from the constructor sets every row alike: 1 fills the progress bar and labels it
 * "已完成", and any other value sets the bar to 50 and labels it "已学习50%". No data list backs the
 * rows.
 */
package com.garteno.alphay.adapter.p3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garteno.alphay.R;

public class TaskContentAdapter02 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int flag;

    public TaskContentAdapter02(Context context, int flag) {
        this.context = context;
        this.flag = flag;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is always four, whatever the flag.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // No items exist, so this returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated once per new row; this layout uses the same view ids as the course row,
            // plus iv_share_microphone.
            convertView = inflater.inflate(R.layout.item_class_content02, parent, false);
            holder = new Holder();

            holder.iv_live_image = (ImageView) convertView.findViewById(R.id.item_class_content_iv);
            holder.iv_live_icon = (ImageView) convertView.findViewById(R.id.iv_share_microphone);
            holder.tv_live_title = (TextView) convertView.findViewById(R.id.item_class_content_title);
            holder.tv_state = (TextView) convertView.findViewById(R.id.item_class_content_pro_tv);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_class_content_time);
            holder.pro_bar = (ProgressBar) convertView.findViewById(R.id.item_class_content_pro);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // Only the bar and the label change; the other views keep their layout content or what a
        // recycled row held.
        if (flag == 1) {
            holder.pro_bar.setProgress(100);
            holder.tv_state.setText("已完成");
        } else {
            holder.pro_bar.setProgress(50);
            holder.tv_state.setText("已学习50%");
        }


        return convertView;
    }

    /**
     * Caches the row's views, including the microphone icon, once per inflated row.
     */
    private class Holder {
        private ImageView iv_live_image;
        private TextView tv_live_title;
        private TextView tv_state;
        private TextView tv_time;
        private ProgressBar pro_bar;
        private ImageView iv_live_icon;

    }
}
