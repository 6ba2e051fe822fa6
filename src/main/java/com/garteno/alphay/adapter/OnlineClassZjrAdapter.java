/*
 * Binds each lecturer of a course to a row with a round head photo, name, title category, follower
 * count and follow heart. Taps on the heart are routed to the adapter's child click listener,
 * which handles following.
 */
package com.garteno.alphay.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bm.lib.common.util.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.p3.OnlineClassDetailBean;

import java.util.List;

/**
 * 课程详情-主讲人列表adapter，点击iv_collection关注/取消关注
 */
public class OnlineClassZjrAdapter extends BaseQuickAdapter<OnlineClassDetailBean.LectureListBean, BaseViewHolder> {

    public OnlineClassZjrAdapter(int layoutResId, List<OnlineClassDetailBean.LectureListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineClassDetailBean.LectureListBean item) {
        ImageView head = helper.getView(R.id.item_header_photo);
        // An empty or null URL shows the default user icon instead of loading an image.
        if (TextUtils.isEmpty(item.getLecturerHeadImgUrl())) {
            head.setImageResource(R.drawable.ic_default_user);
        } else {
            ImageUtil.loadRoundImage(mContext, item.getLecturerHeadImgUrl(), head, 110);
        }
        helper.setText(R.id.teacher_name, item.getLecturerName());
        // A null category becomes empty text, and on the next line a null count becomes "0".
        helper.setText(R.id.job_title, item.getLecturerCategoryName() == null ? "" : item.getLecturerCategoryName());
        helper.setText(R.id.tv_collect, item.getCollectNum() == null ? "0" : item.getCollectNum());
        // Only the string "1" counts as followed; any other value, null included, shows the
        // unfollowed heart.
        helper.setImageResource(R.id.iv_collection, "1".equals(item.getIsCollect())
                ? R.drawable.tearcher_heart_follow : R.drawable.tearcher_heart_unfollow);
        // Registers the heart with BaseQuickAdapter's child click handling, so the screen's item
        // child click listener receives the tap with this row's position.
        helper.addOnClickListener(R.id.iv_collection);
    }
}
