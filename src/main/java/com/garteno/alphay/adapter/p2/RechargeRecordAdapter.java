/*
 * Shows recharge records as list rows with the amount paid, the creation time and the points
 * earned. Rows are recycled through a Holder kept in the view tag, and each bind reads the record
 * at that position from the list given to the constructor. That list must not be null, because
 * getCount calls size on it directly.
 */
package com.garteno.alphay.adapter.p2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p4.SearchRechargeRecordBean;
import com.garteno.alphay.pop.util.StringTools;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SearchRechargeRecordBean.Rows> rowsList;
    private Context context;

    public RechargeRecordAdapter(Context context, List<SearchRechargeRecordBean.Rows> rowsList) {
        this.context = context;
        this.rowsList = rowsList;
        inflater = LayoutInflater.from(context);
    }

    private String flag = "0";

    @Override
    public int getCount() {
        return rowsList.size();
    }

    @Override
    public Object getItem(int position) {
        return rowsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder viewHolder;
        if (convertView == null) {
            // The row is inflated with the parent but not attached, so the layout's own params
            // apply while the ListView still does the attaching.
            convertView = inflater.inflate(R.layout.item_recharge_record, parent, false);
            viewHolder = new Holder();
            viewHolder.tv_rmb = (TextView) convertView.findViewById(R.id.item_recharge_record_rmb);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.item_recharge_record_time);
            viewHolder.tv_points = (TextView) convertView.findViewById(R.id.item_recharge_record_points);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        // The amount is wrapped in a fixed prefix and suffix, so a money value of 50 is shown as
        // "充值50元".
        viewHolder.tv_rmb.setText("充值" + rowsList.get(position).getMoney() + "元");
        viewHolder.tv_time.setText(rowsList.get(position).getCreateTimeStr());
        // The points row is passed to StringTools with the label "所得积分：", the record's points, two
        // sizes of 14, a gray and a light-blue color resource, the target TextView and the
        // context.
        StringTools.characterNoContent("所得积分：", rowsList.get(position).getPoints(), 14, 14, R.color.main_text_color_gray, R.color.color_light_blue, viewHolder.tv_points, context, false);

        return convertView;
    }

    private class Holder {
        TextView tv_rmb;
        TextView tv_time;
        TextView tv_points;
    }

    public interface OnClickListener {
        void onClick();
    }
}
