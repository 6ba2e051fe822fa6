/*
 * Binds comment rows into a list view, filling each commenter's avatar, name, time and text from
 * LivingCommentBean.Rows entries. Avatars load through ImageUtil's Glide helper, which is given
 * the context cast to an Activity.
 */
package com.garteno.alphay.adapter.p3;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p3.LivingCommentBean;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    /**
     * Must be an Activity, since getView casts it for image loading.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and read directly by getCount, so it must not be null.
     */
    private List<LivingCommentBean.Rows> commentBeanList;

    public CommentAdapter(Context context, List<LivingCommentBean.Rows> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return commentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comment, parent, false);
            holder.ivCommentHead = (ImageView) convertView.findViewById(R.id.iv_comment_head);
            holder.tvCommentTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.tvCommentDetail = (TextView) convertView.findViewById(R.id.tv_comment_detail);
            holder.tvCommentName = (TextView) convertView.findViewById(R.id.tv_comment_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while reading or binding the item is caught and ignored, so getView still
        // returns the row; fields set before the exception stay set, and the rest keep their
        // earlier content.
        try {
            LivingCommentBean.Rows item = commentBeanList.get(position);
            // A null entry leaves the row's views unchanged.
            if (item != null) {
                holder.tvCommentTime.setText(item.getCommentTime());
                holder.tvCommentDetail.setText(item.getCommentContent());
                holder.tvCommentName.setText(item.getNickName());
                ImageUtil.loadGlideImage((Activity) context, item.getWebImgUrl(), holder.ivCommentHead);
            }
        }catch (Exception e){

        }

        return convertView;
    }

    /**
     * Holds the row's child views, found once per inflated row and fetched back through the view's
     * tag.
     */
    private class ViewHolder {
        private ImageView ivCommentHead;
        private TextView tvCommentTime, tvCommentDetail, tvCommentName;


    }
}
