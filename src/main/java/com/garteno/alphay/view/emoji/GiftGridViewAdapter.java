/*
 * Adapter for one page of gifts in a GridView, showing each gift's image, name and points, with a
 * framed background on the selected one. The caller keeps the page number so it can find the
 * adapter again, and clears the selection through removeAll. itemWidth fixes the square size of
 * each image.
 */
package com.garteno.alphay.view.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.pop.util.GlideUtil;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the gift grid: image, name and points of each gift, the selected one framed.
 */
public class GiftGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<GiftBean> gifts;
    private int itemWidth;
    /**
     * Page index given by the caller; it is only returned, never used in layout.
     */
    private int page;

    public GiftGridViewAdapter(Context context, List<GiftBean> gifts, int itemWidth, int page) {
        this.context = context;
        this.gifts = gifts;
        this.itemWidth = itemWidth;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void replaceData(List<GiftBean> gifts) {
        // Only swaps the list; the grid shows it after the next notifyDataSetChanged.
        this.gifts = gifts;
    }

    /** Clears the selection mark on this page. */
    public void removeAll() {
        // Builds a copy of every gift with the same fields and false as the last constructor
        // argument, leaving the list passed in unchanged, then refreshes the grid.
        List<GiftBean> temp = new ArrayList<>();
        for (GiftBean p : gifts) {
            temp.add(new GiftBean(p.getPoints(), p.getGift_name(), p.getImage_url(), p.getGift_id(), false));
        }
        gifts = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_grid_view, parent, false);
            // The square size is set only when a view is inflated; recycled views already carry
            // it.
            ViewGroup.LayoutParams lp = convertView.findViewById(R.id.iv_gift).getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemWidth;
        }
        GiftBean gift = gifts.get(position);
        GlideUtil.loadFitImage(context, gift.getImage_url(), (ImageView) convertView.findViewById(R.id.iv_gift));
        ((TextView) convertView.findViewById(R.id.tv_gift_name)).setText(gift.getGift_name());
        ((TextView) convertView.findViewById(R.id.tv_gift_points)).setText(gift.getPoints() + "积分");
        // Set on every bind, so a recycled cell never keeps a previous gift's frame.
        convertView.setBackgroundResource(gift.isSelected() ? R.drawable.gift_grid_view_selected : android.R.color.transparent);
        return convertView;
    }
}
