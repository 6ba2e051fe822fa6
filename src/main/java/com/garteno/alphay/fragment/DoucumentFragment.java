/*
 * Lists an online class's courses and opens the tapped one, either in OnlineClassVideoActivity for
 * video entries or in DocumentIntroductionActivity for all others. The host fills the list through
 * updateData(list). It can also clear the list, reverse it or set the lock flag of the last tapped
 * entry. Every such change edits the one courseInfos list the adapter was given, then notifies the
 * adapter.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.adapter.p3.ClassContentAdapter;
import com.garteno.alphay.bean.p2.TopicDetailBean;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.res.widget.BMListViewForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 在线课堂-课程目录
 */

public class DoucumentFragment extends BaseFragment {
    public static final String TAG = "DoucumentFragment";

    private ClassContentAdapter adapter;
    View view;
    private BMListViewForScrollView lv_bottom;
    private List<TopicDetailBean.CourseInfos> courseInfos;
    /**
     * Passed to the adapter in initLogic and read again on every tap, so setisMine must be called
     * before initLogic for the two to agree.
     */
    private boolean isMine = false;
    private int clickPosition = 0;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused if the fragment builds its view again.
        if (view == null) {
            view = createFragmentView(inflater, container,
                    R.layout.fragment_list_video);
        }
        return view;
    }

    @Override
    protected void initView() {
        lv_bottom = (BMListViewForScrollView) view
                .findViewById(R.id.ac_experts_detail_class_content_lv);
    }

    @Override
    protected void initLogic() {
        courseInfos = new ArrayList<>();
        adapter = new ClassContentAdapter(getActivity(), isMine, courseInfos);
        lv_bottom.setAdapter(adapter);
        lv_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Kept so that updateData() can later flag the tapped row.
                clickPosition = position;
                Intent intent = new Intent();
                // A row whose entry or id is null does nothing on tap.
                if (courseInfos.get(position) != null && courseInfos.get(position).getId() != null) {
                    // Type "1" opens the video screen with the id and category; any other type,
                    // null included, opens the document screen.
                    if ("1".equals(courseInfos.get(position).getType())) {
                        intent.setClass(getActivity(),
                                OnlineClassVideoActivity.class);
                        intent.putExtra("courseId", courseInfos.get(position)
                                .getId());
                        intent.putExtra("FLAG", courseInfos.get(position)
                                .getCategory());
                    } else {
                        intent.setClass(getActivity(),
                                DocumentIntroductionActivity.class);
                        intent.putExtra("id", courseInfos.get(position)
                                .getId());
                        intent.putExtra("show", true);
                    }
                    // Owned courses also pass type "2" and the rid taken from the host activity's
                    // own intent.
                    if (isMine) {
                        intent.putExtra("type", "2");
                        intent.putExtra("rid", getActivity().getIntent().getStringExtra("rid"));
                    }
                    startActivityForResult(intent, 2222);
                }

            }
        });
    }

    public void updateData(List<TopicDetailBean.CourseInfos> information) {
        // Before initLogic the list is null and the call is ignored. The list is refilled in place
        // rather than replaced, because the adapter holds this same instance.
        if (courseInfos != null) {
            courseInfos.clear();
            courseInfos.addAll(information);
            adapter.notifyDataSetChanged();
        }
    }

    public void updateData() {
        // Uses the last tapped row, or row 0 if nothing has been tapped yet.
        courseInfos.get(clickPosition).setLockFlag("1");
        adapter.notifyDataSetChanged();
    }

    public void clearData() {
        if (courseInfos != null) {
            courseInfos.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void setisMine(boolean type) {
        isMine = type;
    }

    public void reverse() {
        if (courseInfos != null) {
            // Reverses in place, so the adapter sees the new order.
            Collections.reverse(courseInfos);
            adapter.notifyDataSetChanged();
        }
    }
}
