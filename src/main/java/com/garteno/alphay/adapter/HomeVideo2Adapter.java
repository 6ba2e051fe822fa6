/*
 * Binds home video entries: the play count (shown as "0" when null), the duration, the title, the
 * banner image and a row of category tags. The tag row is emptied and rebuilt from the
 * comma-separated type string on every bind, with getTempText making one styled TextView per tag.
 */
package com.garteno.alphay.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.DensityUtil;
import com.garteno.alphay.R;
import com.garteno.alphay.data.HomeAllDataBean;
import com.garteno.alphay.pop.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//视频
public class HomeVideo2Adapter extends BaseQuickAdapter<HomeAllDataBean.VideoManageListBean, BaseViewHolder> {

    private GridLayoutManager lm;

    public HomeVideo2Adapter(int layoutResId, List<HomeAllDataBean.VideoManageListBean> data, GridLayoutManager lm) {
        super(layoutResId, data);
        this.lm = lm;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAllDataBean.VideoManageListBean item) {
        helper.setText(R.id.tv_num1, item.getPlayNum() == null ? "0" : item.getPlayNum());
        helper.setText(R.id.tv_time, item.getVideoTime());

        String types = item.getType();
        LinearLayout bottom = helper.getView(R.id.ll_bottom);
        // Holders are recycled, so without this clear the tags from earlier items would pile up in
        // the row.
        bottom.removeAllViews();

        // A null or empty type gives a single fixed placeholder tag.
        if (types == null || types.equals("")) {
            bottom.addView(getTempText("暂无分类"));
        } else if (types.contains(",")) {
            // at most three category tags
            String[] typeArr = types.split(",");
            // Example: "a,b,c,d" splits into four parts and shows a, b and c. "a," splits into
            // just ["a"], because String.split drops trailing empty strings.
            for (int i = 0; i < Math.min(typeArr.length, 3); i++) {
                bottom.addView(getTempText(typeArr[i]));
            }
        } else {
            // Without a comma, the whole string becomes a single tag.
            bottom.addView(getTempText(types));
        }
        GlideUtil.loadBannerImage(mContext, item.getWebImgUrl(), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_title, item.getTitle());
    }

    /**
     * Builds one tag: white 11sp text on the rounded blue drawable, with 5dp of horizontal and 1dp
     * of vertical padding. An 8dp right margin separates it from the next tag, using LinearLayout
     * params because the tags go into the ll_bottom LinearLayout.
     */
    private TextView getTempText(String type) {
        TextView temp = new TextView(mContext);
        temp.setTextColor(Color.WHITE);
        temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        temp.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shape_btn_rounded_blue));
        temp.setText(type);
        temp.setPadding(DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 1),
                DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 1));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtil.dip2px(mContext, 8), 0);
        temp.setLayoutParams(lp);
        return temp;
    }
}
