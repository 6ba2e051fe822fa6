/*
 * Shows four fixed rows using the course item layout, with no data list behind them. The flag
 * given at construction sets every row alike: 1 gives a full progress bar labeled "已完成", and any
 * other value a bar at 50 labeled "已学习50%".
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

public class TaskContentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int flag;

    public TaskContentAdapter(Context context, int flag) {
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
        // No items back the rows, so this returns null for every position.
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
            convertView = inflater.inflate(R.layout.item_class_content, parent, false);
            holder = new Holder();

            holder.iv_live_image = (ImageView) convertView.findViewById(R.id.item_class_content_iv);
            holder.tv_live_title = (TextView) convertView.findViewById(R.id.item_class_content_title);
            holder.tv_state = (TextView) convertView.findViewById(R.id.item_class_content_pro_tv);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_class_content_time);
            holder.pro_bar = (ProgressBar) convertView.findViewById(R.id.item_class_content_pro);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // Only the bar and the state label are set here; the image, title and time keep what the
        // layout or a recycled row already shows.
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
     * Caches the row's views so each inflated row is searched only once.
     */
    private class Holder {
        private ImageView iv_live_image;
        private TextView tv_live_title;
        private TextView tv_state;
        private TextView tv_time;
        private ProgressBar pro_bar;
    }
}
