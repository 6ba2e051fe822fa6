/*
 * Binds online course beans to grid cells in a single layout that shows a 16:9 cover, title, study
 * count, duration, up to two tag chips and an unread mark. getView reuses recycled cells through a
 * Holder tag, sizes the cover from the screen width on each bind, and rebuilds the chip row with
 * getTempText.
 */
package com.garteno.alphay.adapter.p1;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.DensityUtil;
import com.garteno.alphay.R;
import com.garteno.alphay.bean.p1.OnlineCourseDetailBean;
import com.bm.lib.common.util.image.ImageUtil;
import com.garteno.alphay.pop.util.ScreenUtils;

import java.util.List;

public class CloudOnlineNewAdapter extends BaseAdapter {
    private Activity activity;
    private List<OnlineCourseDetailBean> dataTmpList;

    public CloudOnlineNewAdapter(Activity activity, List<OnlineCourseDetailBean> dataTmpList) {
        this.activity = activity;
        this.dataTmpList = dataTmpList;
    }

    @Override
    public int getCount() {
        return dataTmpList == null ? 0 : dataTmpList.size();
    }

    @Override
    public OnlineCourseDetailBean getItem(int i) {
        return dataTmpList == null ? null : dataTmpList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids; a null list gives 0, matching its empty count.
        return dataTmpList == null ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // Views are looked up once when a cell is inflated and taken from the tag afterwards,
        // which works because every row uses the same layout.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_online_school_new, null);
            holder.iv_pic = view.findViewById(R.id.iv_logo);
            holder.tv_title = view.findViewById(R.id.item_cloud_vision_title);
            holder.tv_num1 = view.findViewById(R.id.tv_num1);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_read = view.findViewById(R.id.tv_read);
            holder.ll_bottom = view.findViewById(R.id.ll_bottom);
            holder.fl_image = view.findViewById(R.id.fl_image);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // A null entry is skipped, leaving a recycled cell showing its previous course.
        OnlineCourseDetailBean course = dataTmpList.get(i);
        if (course != null) {
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) holder.fl_image.getLayoutParams();
            holder.tv_title.setText(course.getCourseTitle());
            // Width is the screen width minus three 10dp gaps, halved, and height is width/16*9 in
            // integer steps; 720px at density 2 gives (720-60)/2 = 330, 330/16 = 20, times 9 =
            // 180.
            layoutParam.width = (ScreenUtils.getScreenWidth(activity) - ((int) DensityUtil.dip2px(activity, 10)) * 3) / 2;
            layoutParam.height = layoutParam.width / 16 * 9;

            holder.fl_image.setLayoutParams(layoutParam);
            // A null study count or duration shows "0".
            holder.tv_num1.setText(course.getStudyAmount() == null ? "0" : course.getStudyAmount());
            holder.tv_time.setText(course.getVideoPeriod() != null ? course.getVideoPeriod() : "0");

            String courseTag = course.getCourseTag();
            // A recycled cell still holds the previous course's chips; without this, chips would
            // pile up on each bind.
            holder.ll_bottom.removeAllViews();
            if (null != courseTag && !courseTag.equals("")) {         // 课程分类，多个分类标签，最多显示两个
                // Splitting "A,B,C" gives chips A and B; "A," splits to just ["A"] since trailing
                // empty parts are dropped, giving one chip.
                if (courseTag.contains(",")) {
                    String[] split = courseTag.split(",");
                    for (int j = 0; j < Math.min(split.length, 2); j++) {
                        holder.ll_bottom.addView(getTempText(split[j]));
                    }
                } else {
                    holder.ll_bottom.addView(getTempText(courseTag));
                }
            } else {
                holder.ll_bottom.addView(getTempText("暂无分类"));
            }

            ImageUtil.loadGlideImage(activity, course.getLogoPath(), holder.iv_pic);
            Log.e("unreadFlg", "getView: " + course.getUnreadFlg());
            // Both branches set visibility so a recycled cell never keeps the last course's unread
            // mark.
            if ("1".equals(course.getUnreadFlg())) {
                holder.tv_read.setVisibility(View.VISIBLE);
            } else {
                holder.tv_read.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Builds one tag chip: white 11sp text on the rounded blue background, padded 5dp at the sides
     * and 1dp above and below, wrapping its text, with an 8dp gap after it.
     */
    private TextView getTempText(String tempStr) {
        TextView textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setBackground(activity.getResources().getDrawable(R.drawable.bg_shape_btn_rounded_blue));
        textView.setText(tempStr);
        textView.setPadding((int) DensityUtil.dip2px(activity, 5), (int) DensityUtil.dip2px(activity, 1), (int) DensityUtil.dip2px(activity, 5), (int) DensityUtil.dip2px(activity, 1));
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams0.setMargins(0, 0, (int) DensityUtil.dip2px(activity, 8), 0);
        textView.setLayoutParams(layoutParams0);
        return textView;
    }

    private class Holder {
        private FrameLayout fl_image;
        private ImageView iv_pic;

        private TextView tv_title;
        private TextView tv_num1;
        private TextView tv_time;
        private TextView tv_read;
        private LinearLayout ll_bottom;
    }
}
