/*
 * Binds each teacher record to a list row showing photo, name, titles, description and follow
 * state, and nests a grid of that teacher's online courses. getView reuses row views through
 * Holder, reads the lecturer details from each TeacherBean, and sends follow taps back to the
 * owning TeacherIntroductionActivity with the row's follow label and icon so the activity can
 * update them. A tap on a course cell opens OnlineClassVideoActivity for a result through the same
 * activity. The follow state that the click handler reads is the single isCollect field, which
 * each bind and setIsCollect overwrite.
 */
package com.garteno.alphay.adapter.p3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.activity.p3.TeacherIntroductionActivity;
import com.garteno.alphay.adapter.p1.CloudOnlineNewAdapter;
import com.garteno.alphay.bean.p1.OnlineCourseDetailBean;
import com.garteno.alphay.bean.p3.TeacherBean;
import com.garteno.alphay.bean.p3.TeacherIntroductionBean;
import com.bm.lib.common.util.image.ImageUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.res.widget.BMGridViewForScrollView;

import java.util.List;

public class TeacherIntroductionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TeacherBean> list;                 //讲师列表
    /**
     * Typed as the concrete activity because rows call its removeCollectByUser, doCollectByUser
     * and startActivityForResult.
     */
    private TeacherIntroductionActivity context;
    /**
     * One value for the whole adapter, not one per row; the code treats "1" as followed and
     * anything else as not followed.
     */
    private String isCollect;//是否关注

    public TeacherIntroductionAdapter(TeacherIntroductionActivity context, List<TeacherBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list never asks for an item.
        return null == list ? 0 : list.size();
    }

    @Override
    public TeacherBean getItem(int i) {
        // There is no null guard here, so this relies on the list view only asking for positions
        // below getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the row id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it, because the list view attaches it.
            view = inflater.inflate(R.layout.item_teacher_introduct, viewGroup, false);
            holder = new Holder();

            holder.item_header_photo = (ImageView) view.findViewById(R.id.item_header_photo);
            holder.teacher_name = (TextView) view.findViewById(R.id.teacher_name);
            holder.teacher_age = (TextView) view.findViewById(R.id.teacher_age);
            holder.job_title = (TextView) view.findViewById(R.id.job_title);
            holder.tv_teacher_content = (TextView) view.findViewById(R.id.tv_teacher_content);
            holder.gv_first = (BMGridViewForScrollView) view.findViewById(R.id.gv_first);
            holder.tvCollect = (TextView) view.findViewById(R.id.tv_collect);
            holder.ivCollect = (ImageView) view.findViewById(R.id.iv_collection);
            holder.llCollect = (LinearLayout) view.findViewById(R.id.ll_collect);
            holder.rl_des_title = (RelativeLayout) view.findViewById(R.id.rl_des_title);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final TeacherBean bean = getItem(i);
        final TeacherIntroductionBean lecturer = bean.getLecturer();
        // TextUtils.isEmpty is true for null or "", and either case shows the default avatar
        // instead of loading a URL.
        if (TextUtils.isEmpty(lecturer.getLecturerHeadImgUrl())) {
            ImageUtil.loadRoundImage(context, R.drawable.ic_default_user, holder.item_header_photo, 110);
        } else {
            ImageUtil.loadRoundImage(context, lecturer.getLecturerHeadImgUrl(), holder.item_header_photo, 110);
        }
        // Each bind overwrites the shared follow flag with this row's value, and the click
        // listener below reads it when tapped.
        isCollect = bean.getIsCollect();
        if (bean.getIsCollect().equals("1")) {
            holder.tvCollect.setText("已关注");
            holder.ivCollect.setImageResource(R.drawable.tearcher_heart_follow);
        } else {
            holder.tvCollect.setText("点击关注");
            holder.ivCollect.setImageResource(R.drawable.tearcher_heart_unfollow);
        }

        holder.teacher_name.setText(lecturer.getLecturerName());
        holder.teacher_age.setText(lecturer.getAge() + "岁");
        // The age text is still filled, but INVISIBLE hides it while keeping its space in the
        // layout.
        holder.teacher_age.setVisibility(View.INVISIBLE);
        // Comma-separated category names are shown one per line, so "A,B" displays as "A" above
        // "B".
        holder.job_title.setText(lecturer.getLecturerCategoryName().replaceAll(",","\n"));
        // The description title and its text are shown or hidden together, and both branches set
        // visibility because a recycled row may carry the other state.
        if (StringUtils.isEmpty(lecturer.getLecturerDes())){
            holder.tv_teacher_content.setVisibility(View.GONE);
            holder.rl_des_title.setVisibility(View.GONE);
        } else {
            holder.tv_teacher_content.setVisibility(View.VISIBLE);
            holder.rl_des_title.setVisibility(View.VISIBLE);
            holder.tv_teacher_content.setText(lecturer.getLecturerDes());
        }
        holder.tv_teacher_content.setText(lecturer.getLecturerDes());
        // A final copy so the anonymous listener can capture this row's holder.
        final Holder holderForListener = holder;
        // The listener is replaced on every bind so a recycled row does not keep the previous
        // row's handler.
        holder.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCollect.equals("1")) {
                    context.removeCollectByUser(holderForListener.tvCollect, holderForListener.ivCollect);
                } else {
                    context.doCollectByUser(holderForListener.tvCollect, holderForListener.ivCollect);
                }
            }
        });
        // The grid is optional in the row layout, and the course list is only attached when the
        // view exists.
        if (holder.gv_first != null) {
            List<OnlineCourseDetailBean> onlineCourseList = bean.getOnlineCourseList();
            // A new course adapter is built on each bind, so the grid always shows the current
            // teacher's courses.
            CloudOnlineNewAdapter cloudOnlineNewAdapter = new CloudOnlineNewAdapter(context, onlineCourseList);
            holder.gv_first.setAdapter(cloudOnlineNewAdapter);
            holder.gv_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int ii, long l) {
                    Intent intent = new Intent(context, OnlineClassVideoActivity.class);
                    // The tapped position indexes this teacher's course list, so tapping the third
                    // cell passes position 2 and that course's id.
                    intent.putExtra("courseId", bean.getOnlineCourseList().get(ii).getId());
                    intent.putExtra("position", ii);
                    // The result returns to TeacherIntroductionActivity under request code 1111.
                    context.startActivityForResult(intent, 1111);
                }
            });
        }
        return view;
    }

    /**
     * Caches the row's child views so each rebind skips the findViewById lookups.
     */
    private class Holder {
        private ImageView item_header_photo;
        private TextView teacher_name;
        private TextView teacher_age;
        private TextView job_title;
        private TextView tv_teacher_content;
        private BMGridViewForScrollView gv_first;
        private TextView tvCollect;
        private ImageView ivCollect;
        private LinearLayout llCollect;
        private RelativeLayout rl_des_title;
    }

    /**
     * Lets the activity change the follow state that the next tap on a follow control reads,
     * without rebinding rows.
     */
    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
