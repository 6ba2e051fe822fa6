/*
 * Shows ResourceDetailBean names as a single-choice set of RadioButtons in a RecyclerView, keeping
 * the chosen index in clickPosition. Clicking a button records its position and redraws all items,
 * so only that item gets the selected background and white text, and then it reports the position
 * to the MyItemClickListener. reset moves the choice back to the first item. The list is held by
 * reference, and holders receive only the listener that was set when they were created.
 */
package com.garteno.alphay.adapter.p1;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p2.ResourceDetailBean;
import com.garteno.alphay.listenner.p1.MyItemClickListener;

import java.util.List;

public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.MyViewHolder> {
    private List<ResourceDetailBean> lists;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Index of the highlighted item; it starts at 0, so the first item shows as selected before
     * any click.
     */
    private int clickPosition;

    public MyItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * 定义成员变量接口
     * */
    private MyItemClickListener itemClickListener;
    public void setItemClickListener(MyItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }


    public FilterRecyclerAdapter(Context context, List<ResourceDetailBean> lists) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.lists = lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.filter_content_item, parent, false);
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.content);
        // The holder keeps the listener value from creation time, while the button click in
        // onBindViewHolder reads the field each time.
        MyViewHolder holder = new MyViewHolder(view, itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both branches set the background and the text color, since a recycled holder may carry
        // the other state.
        if (clickPosition == position) {
            holder.content.setBackgroundResource(R.drawable.shape_button_selected);
            holder.content.setTextColor(context.getResources().getColor(R.color.white));
        } else {
           holder.content.setTextColor(context.getResources().getColor(R.color.base_blue));
            holder.content.setBackgroundResource(R.drawable.shape_button_unselected);
        }

        final ResourceDetailBean bean = lists.get(position);
        holder.content.setText(bean.getResourceName());
        // A new listener is attached on every bind and captures the position from that bind.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full redraw rebinds both the old and the new selection; for example, moving
                // from 0 to 2 restyles both items.
                clickPosition = position;
                notifyDataSetChanged();
                itemClickListener.onItemClick(position);
            }
        });

    }

    /**
     * Moves the highlight back to the first item and redraws; the listener is not told.
     */
    public void reset() {
        clickPosition = 0;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Item-level click handler that reports the holder's position, but only when a listener was
     * passed in at creation.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private MyItemClickListener itemClickListener;

        public MyViewHolder(View itemView, MyItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener=itemClickListener;
            content = (RadioButton) itemView.findViewById(R.id.content);
            itemView.setOnClickListener(this);
        }

        private RadioButton content;

        @Override
        public void onClick(View v) {
            if(itemClickListener!=null){
                itemClickListener.onItemClick(getPosition());
            }
        }
    }
}
