/*
 * Hosts three tabbed child fragments in a ViewPager and lets other code switch it to the second
 * tab with a local broadcast. initView finds the pager and registers a receiver for
 * MOVE_TO_CloudVisionFragment. initData builds the three fragments, gives each its tab title under
 * "text", and links the pager to the TabLayout. onDestroy unregisters the receiver.
 */
package com.garteno.alphay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p1.TabFragmentAdapter;
import com.garteno.alphay.base.BaseLazyFragment;
import com.garteno.alphay.fragment.p1.CloudTopicFragment;
import com.garteno.alphay.fragment.p1.HomepageFragment;
import com.garteno.alphay.fragment.p1.IndexLiveFragment;
import com.garteno.alphay.fragment.p1.OnlineSchoolFragment;

import java.util.ArrayList;
import java.util.List;

public class IndexHomeFragment extends BaseLazyFragment {

    // Store instance variables
    public ViewPager viewPager;
    private RadioGroup rgs;
    private HomepageFragment homepageFragment;
    /**
     * Order matters: index i is both the tab label and the "text" argument of the i-th fragment
     * added in initData.
     */
    private String[] titles = {"云课堂", "云专题", "云直播"};
    private LocalBroadcastManager manager;
    private BroadcastReceiver receiver;


    public static Fragment newInstance() {
        Fragment fragment = new IndexHomeFragment();
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.tab_layout;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) mRootView.findViewById(R.id.viewPager);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast that matches the filter jumps to page 1, the second tab.
                setOnClick();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(MOVE_TO_CloudVisionFragment);
        manager = LocalBroadcastManager.getInstance(mRootView.getContext());
        // It is registered with the root view's context and stays active until onDestroy, not just
        // while this page is visible.
        manager.registerReceiver(receiver, filter);
    }

    public static final String MOVE_TO_CloudVisionFragment = "com.garteno.alphay.fragment.007";
    @Override
    protected void initData() {
        // Relies on viewPager having been set by initView, since it is dereferenced here without a
        // check.
        super.initData();

        List<Fragment> fragments = new ArrayList<>();

        //课堂标题下的fragment
        Fragment onlineSchoolFragment = new OnlineSchoolFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("text", titles[0]);
        onlineSchoolFragment.setArguments(bundle1);
        fragments.add(onlineSchoolFragment);
        //云专题fragment
        Fragment cloudTopicFragment = new CloudTopicFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("text", titles[1]);
        cloudTopicFragment.setArguments(bundle2);
        fragments.add(cloudTopicFragment);
        //云直播fragment
        Fragment indexLiveFragment = new IndexLiveFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("text", titles[2]);
        indexLiveFragment.setArguments(bundle3);
        fragments.add(indexLiveFragment);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager(), getContext());
        viewPager.setAdapter(tabFragmentAdapter);
        TabLayout tabLayout = (TabLayout) mRootView.findViewById(R.id.tablayout);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set before this call.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabTextColors(getResources().getColor(R.color.dark_white), Color.WHITE);

        //设置默认显示哪个页面（云课堂）
        viewPager.setCurrentItem(0, false);
        // All callbacks of this listener are empty, so page changes have no extra effect here.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        // Replacing the pager here does not move the adapter or the tabs onto it. setOnClick will
        // act on whichever pager is held.
        this.viewPager = viewPager;
    }

    /**
     * 判断是否跳转到云视界
     */
    private void setOnClick() {
        // The null check covers a broadcast that arrives when no pager is held. Passing false
        // turns off the scroll animation.
        if (viewPager != null) {
            viewPager.setCurrentItem(1, false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // manager is null if initView never ran, and then there is nothing to unregister.
        if(manager!=null){
            manager.unregisterReceiver(receiver);
        }
    }

}
