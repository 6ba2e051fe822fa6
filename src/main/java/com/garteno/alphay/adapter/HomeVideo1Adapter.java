/*
 * Binds home-page live entries, with the liveState string choosing how the row looks: "0" shows a
 * reservation line, while "1" and "2" show two counters. Each of the three cases sets the status
 * text, the status background and the visibility of both status groups, so a row that moves
 * between these states keeps nothing from the previous one.
 */
package com.garteno.alphay.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;

import com.aliyun.vodplayerview.utils.DensityUtil;
import com.garteno.alphay.R;
import com.garteno.alphay.data.HomeAllDataBean;
import com.garteno.alphay.pop.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//待开始/直播
public class HomeVideo1Adapter extends BaseQuickAdapter<HomeAllDataBean.CloudLiveManageListBean, BaseViewHolder> {

    private GridLayoutManager lm;

    public HomeVideo1Adapter(int layoutResId, List<HomeAllDataBean.CloudLiveManageListBean> data, GridLayoutManager lm) {
        super(layoutResId, data);
        this.lm = lm;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAllDataBean.CloudLiveManageListBean item) {
        // 5 dp converted to pixels for the device's density and passed to the loader as the corner
        // radius.
        int dp5 = DensityUtil.dip2px(mContext, 5);
        GlideUtil.loadRoundBannerCornerImage(mContext, item.getWebImgPath(), (ImageView) helper.getView(R.id.iv_logo), dp5);

        // Switching on a String throws NullPointerException when liveState is null.
        switch (item.getLiveState()) {
            case "0"://待开始
                helper.setText(R.id.tv_status, R.string.home_video_type_des0);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.icon_home_video_status0);
                helper.setGone(R.id.ll_status0, true);
                helper.setGone(R.id.ll_status2, false);
                String time = "";
                try {
                    // Keeps the first six characters of the live time; if the value is null or
                    // shorter than six, the exception is swallowed and the time part stays empty.
                    // Example: "abcdefgh" gives "abcdef".
                    time = item.getLiveTime().substring(0, 6);
                } catch (Exception e) {

                }
                // Example: 12 reservations out of 50 with time "abcdef" show as the fixed prefix,
                // then "12/50", two spaces, then "abcdef".
                helper.setText(R.id.tv_des_status0, "预约:  " + item.getReserveCount() + "/" + item.getOrderNum() + "  " + time);
                break;
            case "1"://直播
                helper.setText(R.id.tv_status, R.string.home_video_type_des1);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.icon_home_video_status1);
                helper.setGone(R.id.ll_status0, false);
                helper.setGone(R.id.ll_status2, true);
                // A live row shows the online count and the comment count.
                helper.setText(R.id.tv_num1, item.getOnlineNum());
                helper.setText(R.id.tv_num2, item.getCommentCount());
                break;
            case "2"://回播
                helper.setText(R.id.tv_status, R.string.home_video_type_des2);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.icon_home_video_status2);
                helper.setGone(R.id.ll_status0, false);
                helper.setGone(R.id.ll_status2, true);
                // A replay row uses the first counter for the reservation count instead of the
                // online count.
                helper.setText(R.id.tv_num1, item.getReserveCount());
                helper.setText(R.id.tv_num2, item.getCommentCount());
                break;
        }
    }
}
