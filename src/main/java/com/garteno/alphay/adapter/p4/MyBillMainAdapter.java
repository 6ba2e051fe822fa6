/*
 * Shows a list of score records as points-history rows using a plain BaseAdapter, with a
 * ViewHolder cached in each row's tag. getView finds the record at a position and blanks the row
 * when its rule code is empty. Otherwise it maps the rule code to an icon and shows the time, the
 * description and a signed score coloured by direction. The rendering matches MyBillBottomAdapter,
 * except that unknown rule codes get no icon here.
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
import com.garteno.alphay.bean.MyBillListBean;
import com.bm.lib.common.util.StringUtils;

import java.util.List;

public class MyBillMainAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so later changes show after notifyDataSetChanged.
     */
    private List<MyBillListBean.ScoreListBean.ScoreInfoBean> mList;
    private Context context;
    private LayoutInflater inflater;

    public MyBillMainAdapter(Context context, List<MyBillListBean.ScoreListBean.ScoreInfoBean> list) {
        this.context = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never reached for it.
        return null == mList ? 0 : mList.size();
    }


    @Override
    public Object getItem(int i) {
        // Returns the raw record; callers must cast it to ScoreInfoBean.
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
            // Inflated against the parent without attaching, so the list view controls attachment
            // and the row still gets the parent's layout params.
            view = inflater.inflate(R.layout.item_my_point, viewGroup, false);
            holder.ivCommentHead = (ImageView) view.findViewById(R.id.item_my_point_logo);
            holder.tvCommentTime = (TextView) view.findViewById(R.id.item_my_point_time);
            // tvCommentDetail holds the score view and tvCommentName holds the title view, despite
            // their names.
            holder.tvCommentDetail = (TextView) view.findViewById(R.id.item_my_point_num);
            holder.tvCommentName = (TextView) view.findViewById(R.id.item_my_point_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MyBillListBean.ScoreListBean.ScoreInfoBean bean = mList.get(i);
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
                    // Resource id 0 clears the icon, so an unknown code does not keep a recycled
                    // row's old image.
                    resId = 0;
                    break;
            }
            holder.ivCommentHead.setImageResource(resId);
            holder.tvCommentTime.setText(bean.getCreateTimeStr());
            holder.tvCommentName.setText(bean.getInfo());
            String score = bean.getScore();
            StringBuffer tvScore = new StringBuffer("");
            // Non-negative scores are shown as gains. For example, "8" with rule "20" gives red
            // "+8分", "-2" gives green "-2分", and rule "300" always takes the green branch with no
            // plus sign added.
            if (!score.contains("-") && !bean.getRuleCode().equals("300")) {
                tvScore.append("+");
                // The colour is resolved from the context passed to the constructor, and it must
                // be set in both branches because recycled rows keep their last colour.
                holder.tvCommentDetail.setTextColor(context.getResources().getColor(R.color.red_text_color));
            }else{
                holder.tvCommentDetail.setTextColor(context.getResources().getColor(R.color.green_text_color));
            }
            tvScore.append(bean.getScore()).append("分");
            holder.tvCommentDetail.setText(tvScore);
        }

        return view;
    }

    /**
     * Caches the four child views so that rebinding a recycled row skips the view lookups.
     */
    private class ViewHolder {
        private ImageView ivCommentHead;
        private TextView tvCommentName;
        private TextView tvCommentTime;
        private TextView tvCommentDetail;
    }
}
