/*
 * Shows a list of courses supplied from outside and opens the matching intro or player screen when
 * one is tapped. The view is inflated once and reused. initLogic creates the course list and the
 * adapter that wraps it, so updateData, clearData and reverse edit that list in place and then
 * notify the adapter. The tapped index is kept so that the no-argument updateData can later mark
 * that course with lock flag "1".
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.adapter.p3.ClassContentAdapter;
import com.garteno.alphay.bean.p2.TopicDetailBean;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.res.widget.BMListViewForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoFragment extends BaseFragment {
    public static final String TAG = "VideoFragment";
    private List<TopicDetailBean.CourseInfos> courseInfos;
    private BMListViewForScrollView lv_bottom;
    private ClassContentAdapter adapter;
    View view;
    /**
     * Set through setisMine; when true, opened screens receive type "2" and the host activity's
     * rid.
     */
    private boolean isMine = false;
    /**
     * Index of the last tapped item, used by the no-argument updateData.
     */
    private int clickPosition = 0;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = createFragmentView(inflater, container, R.layout.fragment_list_video);
        }
        return view;
    }


    @Override
    protected void initView() {
        lv_bottom = (BMListViewForScrollView) view.findViewById(R.id.ac_experts_detail_class_content_lv);
    }

    @Override
    protected void initLogic() {
        courseInfos = new ArrayList<>();
        // The adapter receives isMine as it stands at this point; later setisMine calls only
        // affect the click handler, which reads the field on each tap.
        adapter = new ClassContentAdapter(getActivity(), isMine, courseInfos);
        lv_bottom.setAdapter(adapter);
        lv_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickPosition = position;
                Intent intent = new Intent();
                // Items without an id open nothing, although clickPosition has already been
                // updated.
                if (courseInfos.get(position) == null || courseInfos.get(position).getId() == null) {
                    return;
                }
                // operatorType "1" goes to the video intro screen regardless of type; otherwise
                // type "1" means an online course and any other value an offline one, as the
                // inline comments mark.
                if (courseInfos.get(position).getOperatorType().equals("1")) {
                    intent.setClass(getActivity(), VideoIntroductActivity.class);
                    intent.putExtra("ID", courseInfos.get(position).getId());
                } else {
                    if ("1".equals(courseInfos.get(position).getType())) {
                        //线上课程
                        intent.setClass(getActivity(), OnlineClassVideoActivity.class);
                        intent.putExtra("courseId", courseInfos.get(position).getId());
                        intent.putExtra("FLAG", courseInfos.get(position).getCategory());
                        Log.e("qqq", "onItemClick: " + courseInfos.get(position).getCategory());
                    } else {
                        //线下课程
                        intent.setClass(getActivity(), DocumentIntroductionActivity.class);
                        intent.putExtra("id", courseInfos.get(position).getId());
                        intent.putExtra("show", true);
                    }
                }
                // These extras are added on top of whichever screen was chosen above.
                if (isMine) {
                    intent.putExtra("type", "2");
                    intent.putExtra("rid", getActivity().getIntent().getStringExtra("rid"));
                }
                // The result comes back under request code 1111.
                startActivityForResult(intent, 1111);
            }
        });
    }


    public void updateData(List<TopicDetailBean.CourseInfos> list) {
        if (courseInfos != null) {
            courseInfos.clear();
            courseInfos.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    public void updateData() {
        // Expects clickPosition to still be a valid index into the current list.
        courseInfos.get(clickPosition).setLockFlag("1");
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws while keeping the same adapter and list objects.
     */
    public void clearData() {
        if (courseInfos != null) {
            courseInfos.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void setisMine(boolean isMine) {
        this.isMine = isMine;
    }

    public void reverse() {
        if (courseInfos != null) {
            // Reverses in place, e.g. [A, B, C] becomes [C, B, A].
            Collections.reverse(courseInfos);
            adapter.notifyDataSetChanged();
        }
    }
}
