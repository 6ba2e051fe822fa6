/*
 * Builds a two-tab screen: a TabLineView header with two labels, each tied to its own fragment,
 * plus an image button that only shows a toast. initContentView inflates the layout and keeps its
 * root view. initView looks up the header and the pager from that root, and initLogic styles the
 * header and adds the two labels while isFirst is true.
 */
package com.garteno.alphay.fragment.p1;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.res.widget.tabview.TabLineView;

import java.util.ArrayList;

/**
 * 云学堂
 */
public class CloudSchoolRoomFragment extends BaseFragment {
    public static final String TAG = "CloudSchoolRoomFragment";

    View view;
    ViewPager viewpager;
    private TabLineView tab;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The header setup in initLogic runs only while this is true.
     */
    private boolean isFirst = true;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = createFragmentView(inflater, container, R.layout.fg_tab_cloud_school_room);
        ButterKnife.bind(getActivity());
        return view;
    }

    @Override
    protected void initView() {
        // Both views are found in the root view kept by initContentView, so initView must run
        // after it.
        tab = (TabLineView) view.findViewById(R.id.tlv_top_tab);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
    }

    @Override
    protected void initLogic() {
        if (isFirst) {
            tab.reset();
            tab.setHeadBackground(Color.WHITE);
            tab.setHeadLabelLineColor(R.color.base_blue);
            tab.setHeadLabelLineHeight(2);
            tab.setHeadLabelHeight(44);
            // Each underline is half the screen width, one half for each of the two labels.
            tab.setHeadLabelLineWidth(DisplayUtils.getScreenWidth(getActivity()) / 2);
            tab.setLabelFontSize(14);
            tab.setLabelFontColor(R.color.base_blue, R.color.light_text_color);
            OnlineSchoolFragment onlineFragment = new OnlineSchoolFragment();
            OfflineTrainFragment offlineFragment = new OfflineTrainFragment();
            tab.addLabel("在线课程", onlineFragment);
            tab.addLabel("线下培训", offlineFragment);
            tab.initialize(this, false, true);

            // The button only shows a short toast saying the feature is coming soon.
            ImageButton imgbt = (ImageButton) view.findViewById(R.id.qweqweqweqweq);
            imgbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showShort("敬请期待");
                }
            });
        }
    }

    /**
     * All three callbacks are empty, so attaching this listener to a pager has no effect.
     */
    public class myOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }
}
