/*
 * Shows each item's name in a list of selectable chips whose look follows the item's checked flag.
 * The flag is read from the item on every bind, so changing it and notifying the adapter repaints
 * the chip.
 */
package com.garteno.alphay.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.CloudVisionRightCheckBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CloudVisionRightCheckAdapter extends BaseQuickAdapter<CloudVisionRightCheckBean, BaseViewHolder> {
    public CloudVisionRightCheckAdapter(int layoutResId, List<CloudVisionRightCheckBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CloudVisionRightCheckBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        // Both branches set the text colour and the background, so a recycled chip never keeps the
        // look of its previous state.
        if (item.isChecked()) {
            tvName.setTextColor(Color.parseColor("#ebf2fe"));
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_checked));
        } else {
            tvName.setTextColor(Color.parseColor("#3478f6"));
            tvName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_unchecked));
        }
    }
}
