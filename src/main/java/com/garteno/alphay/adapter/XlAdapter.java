/*
 * Shows a course series as covers and titles, painting the title whose id matches curId in the
 * highlight color. setCurId records the current course, redraws every row, then reports the
 * matching index to the CourseListener so the screen can move to it.
 */
package com.garteno.alphay.adapter;

import android.widget.ImageView;

import com.bm.lib.common.util.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.p3.OnlineClassDetailBean;
import com.garteno.alphay.listenner.CourseListener;

import java.util.List;

/**
 * 课程详情-系列课程横向列表adapter，当前播放的课程高亮
 */
public class XlAdapter extends BaseQuickAdapter<OnlineClassDetailBean.SerialCourseListBean, BaseViewHolder> {

    private CourseListener listener;
    private String curId;

    public XlAdapter(int layoutResId, List<OnlineClassDetailBean.SerialCourseListBean> data, CourseListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public void setCurId(String courseId) {
        this.curId = courseId;
        notifyDataSetChanged();
        // Linear search that stops at the first id match; when no course matches, the listener is
        // not called.
        for (int i = 0; i < getData().size(); i++) {
            if (courseId.equals(getData().get(i).getId())) {
                listener.toPosition(i);
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineClassDetailBean.SerialCourseListBean item) {
        ImageUtil.loadImage(mContext, item.getLogoPath(), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_title, item.getCourseTitle());
        // A null item id never matches, and while curId is null no row is highlighted.
        helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(
                item.getId() != null && item.getId().equals(curId) ? R.color.base_blue : R.color.light_text_color));
    }
}
