/*
 * Binds online course beans to recycled list rows showing a cover image, title, study count, a
 * category icon and, for courses that cost points, the cost and a lock or unlock icon. Views are
 * looked up once per inflated row and kept in a Holder tag. Each bind of a non-null course resets
 * the optional parts' visibility, so a recycled row does not keep the previous course's state.
 */
package com.garteno.alphay.adapter.p1;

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
import com.garteno.alphay.pop.util.DistanceUtil;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.List;

public class CloudOnlineAdapter extends BaseAdapter{
    private Activity activity;
    private List<OnlineCourseDetailBean> dataTmpList;

    public CloudOnlineAdapter(Activity activity, List<OnlineCourseDetailBean> dataTmpList){
        this.activity = activity;
        this.dataTmpList = dataTmpList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getItemId follow the same rule.
        return dataTmpList == null ? 0 : dataTmpList.size();
    }

    @Override
    public OnlineCourseDetailBean getItem(int i) {
        return dataTmpList == null ? null : dataTmpList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return dataTmpList == null ? 0 : i ;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Holder holder = null;
        if(view == null){
            holder = new Holder();
            view = LayoutInflater.from(activity).inflate(R.layout.item_online_school,null);
            holder.iv_pic = (ImageView) view.findViewById(R.id.item_cloud_vision_iv);
            holder.icon_lock = (ImageView) view.findViewById(R.id.iv_collection_lock);
            holder.tv_content = (TextView) view.findViewById(R.id.item_cloud_vision_content);
            holder.tv_title = (TextView) view.findViewById(R.id.item_cloud_vision_title);
            holder.points_layout = (LinearLayout) view.findViewById(R.id.points_layout);
            holder.icon = (ImageView) view.findViewById(R.id.iv_share_microphone);
            holder.tv_integral = (TextView) view.findViewById(R.id.tv_integral);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        //设置图片的宽高
        DistanceUtil.setItemIv(activity, holder.iv_pic, 18,true);
        // A null entry is skipped, so a recycled view keeps what it last showed.
        OnlineCourseDetailBean course = dataTmpList.get(i);
        if(course != null){
            ImageUtil.loadGlideImage(activity,course.getLogoPath(),holder.iv_pic);
            if("2".equals(course.getCourseCategory())){
                holder.icon.setVisibility(View.VISIBLE);
            }
            holder.tv_title.setText(course.getCourseTitle());
            holder.tv_content.setText(course.getStudyAmount()+"人学习过");
            // Category "2" shows the icon; anything else, null included, hides it, which also
            // clears it on recycled rows.
            if("2".equals(course.getCourseCategory())){
                holder.icon.setVisibility(View.VISIBLE);
            }else {
                holder.icon.setVisibility(View.GONE);
            }
            // A null, empty or "0" point value hides both the cost and the lock; a value such as
            // "20" shows "20积分" with the icon chosen by lockFlag.
            if(TextUtils.isEmpty(course.getOnlineCoursePoint()) || TextUtils.equals(course.getOnlineCoursePoint(),"0")){
                holder.tv_integral.setVisibility(View.GONE);
                holder.icon_lock.setVisibility(View.GONE);
            }else {
                holder.tv_integral.setVisibility(View.VISIBLE);
                holder.icon_lock.setVisibility(View.VISIBLE);
                holder.tv_integral.setText(course.getOnlineCoursePoint()+"积分");
                // Only lockFlag "1" gets the unlocked icon; null or any other value shows the
                // locked one.
                if(TextUtils.equals(course.getLockFlag(),"1")){  //解锁
                    holder.icon_lock.setImageResource(R.drawable.unlock);
                }else {  //没解锁
                    holder.icon_lock.setImageResource(R.drawable.lock);
                }
            }
        }

        return view;
    }

    private class Holder {
        private ImageView iv_pic;
        private ImageView icon_lock;
        private ImageView icon;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_integral;
        private LinearLayout points_layout;
    }
}
