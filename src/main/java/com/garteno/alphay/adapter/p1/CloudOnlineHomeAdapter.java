/*
 * Binds online course beans to grid cells in one of two layouts: single courses with tag chips, a
 * duration and an unread mark, and series courses with the latest and last watched episode.
 * getView inflates a fresh cell for every position, picks the layout from isSerial, fills a Holder
 * with the views that layout has, and hands the course to setSimpleData or setSerialData. Both
 * binders size the cover to half the screen width less margins at a 16:9 ratio, and getTempText
 * builds the tag chips.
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

public class CloudOnlineHomeAdapter extends BaseAdapter {
    private Activity activity;
    private List<OnlineCourseDetailBean> dataTmpList;

    public CloudOnlineHomeAdapter(Activity activity, List<OnlineCourseDetailBean> dataTmpList) {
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
        return dataTmpList == null ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Read before the null check below; a null entry uses the single-course layout and is not bound.
        OnlineCourseDetailBean course = dataTmpList.get(i);
        // 简单课程：0，系列课程：1

        Holder holder = new Holder();
        View layout;
        // The view passed in is never reused: each call inflates anew, so the cell always matches
        // this row's layout. A null isSerial, or any value other than "0", gets the series layout,
        // and only that layout's episode views are looked up.
        if (course == null || "0".equals(course.getIsSerial())) {
            layout = LayoutInflater.from(activity).inflate(R.layout.item_online_school_new, null);
        } else {
            layout = LayoutInflater.from(activity).inflate(R.layout.item_online_school_xl, null);
            holder.tv_update_num = layout.findViewById(R.id.tv_update_num);
            holder.tv_history_num = layout.findViewById(R.id.tv_history_num);
        }
        holder.iv_pic = layout.findViewById(R.id.iv_logo);
        holder.tv_title = layout.findViewById(R.id.item_cloud_vision_title);
        holder.tv_num1 = layout.findViewById(R.id.tv_num1);
        holder.tv_time = layout.findViewById(R.id.tv_time);
        holder.tv_read = layout.findViewById(R.id.tv_read);
        holder.ll_bottom = layout.findViewById(R.id.ll_bottom);
        holder.fl_image = layout.findViewById(R.id.fl_image);
        layout.setTag(holder);

        if (course != null) {
            // Any exception while binding is caught and dropped, leaving the cell partly filled
            // instead of failing the list.
            try {
                // Same test as the layout choice, so a course always reaches the binder whose
                // views its layout provides.
                if ("0".equals(course.getIsSerial())) {
                    setSimpleData(course, holder);
                } else {
                    setSerialData(course, holder);
                }
            } catch (Exception e) {
            }

        }

        return layout;
    }

    /**
     * 系列
     */
    private void setSerialData(OnlineCourseDetailBean course, Holder holder) {
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) holder.fl_image.getLayoutParams();
        holder.tv_title.setText(course.getCourseTitle());
        // Width is the screen width less three 10dp gaps, halved; height is width/16*9 in integer
        // steps. At 1080px wide and density 3, 10dp is 30px: (1080-90)/2 = 495, 495/16 = 30, times
        // 9 = 270.
        layoutParam.width = (ScreenUtils.getScreenWidth(activity) - ((int) DensityUtil.dip2px(activity, 10)) * 3) / 2;
        layoutParam.height = layoutParam.width / 16 * 9;

        holder.fl_image.setLayoutParams(layoutParam);
        // A null study count shows "0".
        holder.tv_num1.setText(course.getStudyAmount() == null ? "0" : course.getStudyAmount());

        // 更新至第几集
        holder.tv_update_num.setText(course.getEpisodeNum());
        // 观看至第几集
        if (null != course.getWatchToNum() && !course.getWatchToNum().equals("0")) {
            holder.tv_history_num.setText("观看至第" + course.getWatchToNum() + "集");
        } else {
            holder.tv_history_num.setText("");
        }
        Log.e("qqqq", "setSerialData: "+course.getLogoPath() );
        ImageUtil.loadGlideImage(activity, course.getLogoPath(), holder.iv_pic);
    }

    /**
     * 简单
     */
    private void setSimpleData(OnlineCourseDetailBean course, Holder holder) {
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) holder.fl_image.getLayoutParams();
        holder.tv_title.setText(course.getCourseTitle());
        // Same sizing as setSerialData.
        layoutParam.width = (ScreenUtils.getScreenWidth(activity) - ((int) DensityUtil.dip2px(activity, 10)) * 3) / 2;
        layoutParam.height = layoutParam.width / 16 * 9;

        holder.fl_image.setLayoutParams(layoutParam);
        holder.tv_num1.setText(course.getStudyAmount() == null ? "0" : course.getStudyAmount());
        // A null duration shows "0".
        holder.tv_time.setText(course.getVideoPeriod() != null ? course.getVideoPeriod() : "0");

        String courseTag = course.getCourseTag();
        // Clears the chip row first, so only the chips made here stay in it.
        holder.ll_bottom.removeAllViews();
        if (null != courseTag && !courseTag.equals("")) {         // 课程分类，多个分类标签，最多显示两个
            // "A,B,C" gives chips A and B; a tag with no comma gives a single chip; a null or
            // empty tag gives the 暂无分类 chip.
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
        // Only "1" shows the unread mark; anything else hides it.
        if ("1".equals(course.getUnreadFlg())) {
            holder.tv_read.setVisibility(View.VISIBLE);
        } else {
            holder.tv_read.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one tag chip: white 11sp text on the rounded blue background, 5dp side and 1dp top
     * and bottom padding, sized to its text, with an 8dp right margin before the next chip. Pixel
     * sizes come from dip2px truncated to int.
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

    /**
     * Filled anew per call from the chosen layout; tv_update_num and tv_history_num are set only
     * for series cells and stay null for single ones.
     */
    private class Holder {
        private ImageView iv_pic;

        private FrameLayout fl_image;

        private TextView tv_title;
        private TextView tv_num1;
        private TextView tv_time;
        private TextView tv_read;
        private LinearLayout ll_bottom;

        private TextView tv_update_num;
        private TextView tv_history_num;
    }
}
