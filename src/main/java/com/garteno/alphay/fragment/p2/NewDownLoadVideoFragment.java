/*
 * Shows a grid with pull-to-refresh turned off and the layout's title frame hidden, backed by a
 * CloudVisionAdapter built from the activity alone. Tapping a grid item opens the document
 * introduction screen.
 */
package com.garteno.alphay.fragment.p2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.adapter.p1.CloudVisionAdapter;
import com.garteno.alphay.data.p1.CloudVisionData;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class NewDownLoadVideoFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private PullToRefreshGridView gridView;
    private CloudVisionAdapter adapter;
    private PopupWindow popWindow;
    private List<CloudVisionData> dataTmpList;
    private View view;
    private FrameLayout headFrameLayout;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused, so initView and initLogic run against
        // the same views each time.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_grid, container, false);
        }
        return view;
    }

    @Override
    protected void initView() {
        headFrameLayout = (FrameLayout) view.findViewById(R.id.fl_title);
        gridView = (PullToRefreshGridView) view.findViewById(R.id.lv_grid);

    }

    @Override
    protected void initLogic() {
        // Needs initView to have run first, so that headFrameLayout and gridView are set.
        headFrameLayout.setVisibility(View.GONE);
        dataTmpList = new ArrayList<>();
        adapter = new CloudVisionAdapter(getActivity());
        gridView.setMode(PullToRefreshBase.Mode.DISABLED);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are ignored and no extras are attached, so every item opens the same
        // screen.
        startActivity(new Intent(getActivity(), DocumentIntroductionActivity.class));
    }
}
