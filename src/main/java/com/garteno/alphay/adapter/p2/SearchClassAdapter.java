/*
 * Lists online courses found by a search, with a cover image, a title, a learner count, a mark for
 * one course category and an optional points price with a lock icon. getView reuses rows through a
 * Holder in the view tag and rebinds each field from the bean at that position. Every branch that
 * shows a view also has a branch that hides it, so recycled rows don't keep a previous course's
 * state. The bean's category, points and lock flag are compared with equals on the value itself,
 * so these getters must not return null for any listed course.
 */
package com.garteno.alphay.adapter.p2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p1.OnlineCourseDetailBean;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchClassAdapter extends BaseAdapter {

    /**
     * The empty list set here is replaced by the constructor argument, so a null argument leaves
     * the list null, and getCount handles that case.
     */
    private List<OnlineCourseDetailBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity mContext;

    public SearchClassAdapter(Activity context, List<OnlineCourseDetailBean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public OnlineCourseDetailBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_class, parent, false);
            viewHolder = new Holder();
            viewHolder.iv_search_image = (ImageView) convertView.findViewById(R.id.iv_search_image);
            viewHolder.lock_layout = (LinearLayout) convertView.findViewById(R.id.lock_layout);
            viewHolder.img_lock = (ImageView) convertView.findViewById(R.id.img_lock);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_points = (TextView) convertView.findViewById(R.id.tv_points);
            viewHolder.tv_learner_num = (TextView) convertView.findViewById(R.id.tv_learner_num);
            viewHolder.iv_micro = (ImageView) convertView.findViewById(R.id.iv_micro);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        OnlineCourseDetailBean bean = getItem(position);

        // A null or empty logo path falls back to the bundled company_logo drawable, and otherwise
        // the remote path is loaded with Glide through ImageUtil.
        if (TextUtils.isEmpty(bean.getLogoPath())) {
            ImageUtil.loadGlideImage(mContext, R.drawable.company_logo, viewHolder.iv_search_image);
        } else {
            ImageUtil.loadGlideImage(mContext, bean.getLogoPath(), viewHolder.iv_search_image);
        }
        // Only category "2" shows the iv_micro marker, and every other category hides it.
        if(bean.getCourseCategory().equals("2")){
            viewHolder.iv_micro.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_micro.setVisibility(View.GONE);
        }
        // The learner count is joined with a suffix, so 12 becomes "12人学习过".
        viewHolder.tv_learner_num.setText(bean.getStudyAmount() + "人学习过");
        viewHolder.tv_title.setText(bean.getCourseTitle());
        // The price and lock icon appear only when the points text is neither empty nor "0", so
        // "30" shows "30积分" while "0" hides both views.
        if (!bean.getOnlineCoursePoint().equals("") && !bean.getOnlineCoursePoint().equals("0")) {
            viewHolder.tv_points.setVisibility(View.VISIBLE);
            viewHolder.img_lock.setVisibility(View.VISIBLE);
            viewHolder.tv_points.setText(bean.getOnlineCoursePoint() + "积分");
            // Lock flag "1" shows the unlock image, and any other value shows the locked one.
            if(bean.getLockFlag().equals("1")){
                viewHolder.img_lock.setImageResource(R.drawable.unlock);
            }else{
                viewHolder.img_lock.setImageResource(R.drawable.lock);
            }
        } else {
            viewHolder.tv_points.setVisibility(View.GONE);
            viewHolder.img_lock.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches one row's child views so findViewById runs only when a row is first inflated.
     */
    private class Holder {
        private ImageView iv_search_image;
        private LinearLayout lock_layout;
        private ImageView img_lock;
        private TextView tv_title;
        private TextView tv_points;
        private TextView tv_learner_num;
        private ImageView iv_micro;
    }
}
