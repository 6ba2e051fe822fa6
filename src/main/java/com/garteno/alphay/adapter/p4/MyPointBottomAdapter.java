/*
 * Lists the score entries from MyPointsBean as points-history rows in a BaseAdapter, reusing row
 * views through a tagged ViewHolder. For each position getView clears the row if the rule code is
 * empty. Otherwise it chooses an icon by rule code and fills in the time, the description and a
 * score whose sign prefix and colour depend on the value and the rule code. It shares the row
 * layout and logic of MyBillMainAdapter and differs only in its record type.
 */
package com.garteno.alphay.adapter.p4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p4.MyPointsBean;
import com.bm.lib.common.util.StringUtils;

import java.util.List;

public class MyPointBottomAdapter extends BaseAdapter {
    /**
     * Held by reference from the caller; changes appear after notifyDataSetChanged.
     */
    private List<MyPointsBean.ScoreList> mList;
    private Context context;
    private LayoutInflater inflater;

    public MyPointBottomAdapter(Context context, List<MyPointsBean.ScoreList> list) {
        this.context = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list yields zero rows.
        return null == mList ? 0 : mList.size();
    }


    @Override
    public Object getItem(int i) {
        // Returns the entry as Object; callers cast it to MyPointsBean.ScoreList.
        return null == mList ? null : mList.get(i);
    }


    @Override
    public long getItemId(int i) {
        return null == mList ? null : i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // The row is inflated with the parent's layout params but not attached, because the
            // list view adds it itself.
            view = inflater.inflate(R.layout.item_my_point, viewGroup, false);
            holder.ivCommentHead = (ImageView) view.findViewById(R.id.item_my_point_logo);
            holder.tvCommentTime = (TextView) view.findViewById(R.id.item_my_point_time);
            // The score goes into tvCommentDetail and the title into tvCommentName.
            holder.tvCommentDetail = (TextView) view.findViewById(R.id.item_my_point_num);
            holder.tvCommentName = (TextView) view.findViewById(R.id.item_my_point_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MyPointsBean.ScoreList bean = mList.get(i);
        if (bean != null) {
            if (StringUtils.isEmpty(bean.getRuleCode())) {
                // An empty rule code leaves the row blank, so a recycled view must be cleared.
                holder.ivCommentHead.setImageResource(0);
                holder.tvCommentTime.setText("");
                holder.tvCommentName.setText("");
                holder.tvCommentDetail.setText("");
                return view;
            }

            int resId;
            // 根据规则编号选择图标
            switch (bean.getRuleCode()) {
                case "10":
                    resId = R.drawable.logo_my_point_sign;
                    break;
                case "20":
                    resId = R.drawable.logo_my_point_reg_succ;
                    break;
                case "30":
                case "50":
                case "60":
                    resId = R.drawable.logo_my_point_unlock;
                    break;
                case "90":
                    resId = R.drawable.logo_my_point_ask;
                    break;
                case "100":
                case "110":
                    resId = R.drawable.logo_my_point_share;
                    break;
                case "70":
                case "150":
                    resId = R.drawable.logo_my_point_accept;
                    break;
                default:
                    // With 0 the icon view is emptied, so unmatched codes such as "300" show no
                    // image and no stale one from reuse.
                    resId = 0;
                    break;
            }
            holder.ivCommentHead.setImageResource(resId);
            holder.tvCommentTime.setText(bean.getCreateTimeStr());
            holder.tvCommentName.setText(bean.getInfo());
            String score = bean.getScore();
            StringBuffer tvScore = new StringBuffer("");
            // A score is prefixed with "+" and shown red unless it contains "-" or the rule code
            // is "300". For example "12" under rule "70" shows "+12分", while "-4" shows "-4分" in
            // green.
            if (!score.contains("-") && !bean.getRuleCode().equals("300")) {
                tvScore.append("+");
                holder.tvCommentDetail.setTextColor(context.getResources().getColor(R.color.red_text_color));
            }else{
                // Both branches set a colour because a recycled row otherwise keeps the previous
                // entry's colour.
                holder.tvCommentDetail.setTextColor(context.getResources().getColor(R.color.green_text_color));
            }
            tvScore.append(bean.getScore()).append("分");
            holder.tvCommentDetail.setText(tvScore);
        }

        return view;
    }

    /**
     * Holds the looked-up child views in the row tag, so findViewById runs only when a row is
     * first inflated.
     */
    private class ViewHolder {
        private ImageView ivCommentHead;
        private TextView tvCommentName;
        private TextView tvCommentTime;
        private TextView tvCommentDetail;
    }

}
