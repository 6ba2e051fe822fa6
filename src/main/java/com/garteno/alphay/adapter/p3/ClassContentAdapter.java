/*
 * Binds course entries into rows of a course list, loading each logo through Glide and showing the
 * title, a point lock badge, and either a learner count or the user's progress. The isMine flag,
 * fixed at construction, picks one of those two modes for all rows. Progress arrives as a string
 * with or without a trailing percent sign and is turned into both a bar value and a label.
 */
package com.garteno.alphay.adapter.p3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p2.TopicDetailBean;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.List;

/**
 * 课程内容的adapter
 */
public class ClassContentAdapter extends BaseAdapter {
    /**
     * Must be an Activity, since getView casts it for image loading.
     */
    private Context context;
    /**
     * True shows duration and study progress; false shows how many people studied the course.
     */
    private boolean isMine = false;
    private LayoutInflater inflater;
    List<TopicDetailBean.CourseInfos> courseInfos;

    public ClassContentAdapter(Context context, boolean isMine, List<TopicDetailBean.CourseInfos> courseInfos) {
        this.context = context;
        this.isMine = isMine;
        this.courseInfos = courseInfos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return courseInfos == null ? 0 : courseInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list was given.
        return courseInfos == null ? null : courseInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_content, parent, false);
            holder = new Holder();

            holder.iv_live_image = (ImageView) convertView.findViewById(R.id.item_class_content_iv);
            holder.tv_live_title = (TextView) convertView.findViewById(R.id.item_class_content_title);
            holder.tv_state = (TextView) convertView.findViewById(R.id.item_class_content_pro_tv);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_class_content_time);
            holder.tv_lock = (TextView) convertView.findViewById(R.id.item_class_corn_lock);
            holder.pro_bar = (ProgressBar) convertView.findViewById(R.id.item_class_content_pro);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        TopicDetailBean.CourseInfos data = null;

        // A null or empty list leaves data null, so nothing on the row is bound.
        if (courseInfos != null && courseInfos.size() > 0)
            data = courseInfos.get(position);
        if (data != null) {
            ImageUtil.loadGlideImage((Activity) context, data.getLogoPath(), holder.iv_live_image);
            holder.tv_live_title.setText(data.getTitle());

            // A point value other than empty or "0" shows the badge with that value and puts an
            // icon at the right of the time text: lockFlag "1" gives the unlock icon and any other
            // value the lock icon. Otherwise the badge is hidden and the drawable cleared, so a
            // recycled row loses the icon.
            if (!TextUtils.isEmpty(data.getPoint()) && !data.getPoint().equals("0")) {
                holder.tv_lock.setVisibility(View.VISIBLE);
                holder.tv_lock.setText(data.getPoint());
                if (data.getLockFlag().equals("1")) {//已解锁
                    holder.tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unlock, 0);
                } else {
                    holder.tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lock, 0);
                }
            } else {
                holder.tv_lock.setVisibility(View.GONE);
                holder.tv_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (!isMine) {
                holder.pro_bar.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.GONE);
                // For example, a count of 12 becomes "12人学习过".
                holder.tv_time.setText(data.getCount() + "人学习过");
            } else {
                holder.pro_bar.setVisibility(View.VISIBLE);
                holder.tv_time.setText(data.getDuration());

                // Accepts "45%" or "45": with a percent sign, the part before it is parsed to give
                // 45; without one, a sign is appended, so s also becomes "45%". The number part
                // must be an integer string for parseInt.
                int progress;
                String s = data.getProgress();
                if (s.indexOf("%") != -1) {
                    progress = Integer.parseInt(s.split("%")[0]);
                } else {
                    progress = Integer.parseInt((s + "%").split("%")[0]);
                    s = s + "%";
                }

                holder.pro_bar.setProgress(progress);
                // The label is "已完成" followed by the percentage, e.g. "已完成45%"; at exactly "100%"
                // it becomes just "已完成" in the green text color.
                holder.tv_state.setText("已完成" + s);
                if ("100%".equals(s)) {
                    holder.tv_state.setText("已完成");
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.green_text_color));
                }
            }
        }
        return convertView;
    }

    private class Holder {
        private ImageView iv_live_image;
        private TextView tv_live_title;
        private TextView tv_state;
        private TextView tv_time;
        private TextView tv_lock;
        private ProgressBar pro_bar;
    }
}
