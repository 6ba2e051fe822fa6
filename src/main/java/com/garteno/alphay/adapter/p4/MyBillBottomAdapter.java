/*
 * Fills one points-history row per score record through BaseQuickAdapter, which supplies the view
 * holder and calls convert on each bind. convert blanks the row when the rule code is empty.
 * Otherwise it picks an icon from the rule code and writes the time, the description and a signed,
 * coloured score.
 */
package com.garteno.alphay.adapter.p4;

import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.MyBillListBean;
import com.bm.lib.common.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyBillBottomAdapter extends BaseQuickAdapter<MyBillListBean.ScoreListBean.ScoreInfoBean, BaseViewHolder> {


    /**
     * The layout passed in must contain the four item_my_point views that convert looks up.
     */
    public MyBillBottomAdapter(int layoutResId, List<MyBillListBean.ScoreListBean.ScoreInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBillListBean.ScoreListBean.ScoreInfoBean item) {
        // Rows with no rule code are left blank, so a reused view must be cleared.
        if (StringUtils.isEmpty(item.getRuleCode())) {
            helper.setImageResource(R.id.item_my_point_logo, 0);
            helper.setText(R.id.item_my_point_time, "");
            helper.setText(R.id.item_my_point_title, "");
            helper.setText(R.id.item_my_point_num, "");
            return;
        }
        int resId;
        // 根据规则编号选择图标
        switch (item.getRuleCode()) {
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
                resId = R.drawable.logo_my_point_ask;
                break;
        }

        ImageView ivLogo = (ImageView) helper.getView(R.id.item_my_point_logo);
        TextView tvTime = (TextView) helper.getView(R.id.item_my_point_time);
        TextView tvNum = (TextView) helper.getView(R.id.item_my_point_num);
        TextView tvTitle = (TextView) helper.getView(R.id.item_my_point_title);
        ivLogo.setImageResource(resId);
        tvTime.setText(item.getCreateTimeStr());
        tvTitle.setText(item.getInfo());
        String score = item.getScore();
        StringBuffer tvScore = new StringBuffer("");
        // The score text is checked for a minus sign. Score "5" with rule "10" becomes red "+5分",
        // score "-3" becomes green "-3分", and rule "300" with score "5" becomes green "5分" without
        // a plus sign.
        if (!score.contains("-") && !item.getRuleCode().equals("300")) {
            tvScore.append("+");
            // mContext is the context held by BaseQuickAdapter, used here to resolve the colour
            // resource.
            tvNum.setTextColor(mContext.getResources().getColor(R.color.red_text_color));
        }else{
            tvNum.setTextColor(mContext.getResources().getColor(R.color.green_text_color));
        }
        // The score is read through the getter again and a points suffix is added after any sign
        // already in the buffer.
        tvScore.append(item.getScore()).append("分");
        tvNum.setText(tvScore);

    }

}
