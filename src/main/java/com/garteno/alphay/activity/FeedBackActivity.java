/*
 * Hosts two feedback pages, a compose page and a history page, in a ViewPager under a two-segment
 * tab bar. Tab taps move the pager, and page changes move the tab. Each time the history page is
 * shown it is told to reload its list. Other code can switch pages through changeTab and set or
 * hide a count badge through changeRed.
 */
package com.garteno.alphay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.ViewPagerAdapter;
import com.garteno.alphay.base.BaseV7Activity;
import com.garteno.alphay.fragment.FeedBackLeftFragment;
import com.garteno.alphay.fragment.FeedBackRightFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseV7Activity {


    private TextView titleTextView;
    private LinearLayout backLinearLayout;

    private SegmentTabLayout tabLayout;
    private ViewPager vp;
    /**
     * The index order must match the tab titles: index 0 is the compose fragment and index 1 is
     * the history fragment. onPageSelected relies on index 1 being FeedBackRightFragment.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private TextView tv_red;
    private ViewPagerAdapter mViewPagerAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feekback);
    }

    @Override
    protected void initView() {
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        backLinearLayout.setVisibility(View.VISIBLE);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        titleTextView.setVisibility(View.VISIBLE);
        tabLayout = (SegmentTabLayout) findViewById(R.id.tabLayout);
        tv_red = (TextView) findViewById(R.id.tv_red);
        vp = (ViewPager) findViewById(R.id.vp);
        // Styling runs before initTab so the segments are built with these colours and corner
        // radius.
        tabLayout.setIndicatorCornerRadius(8);
        tabLayout.setTextSelectColor(getResources().getColor(R.color.white));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.base_blue));
        tabLayout.setIndicatorColor(getResources().getColor(R.color.base_blue));
        tabLayout.setDividerColor(getResources().getColor(R.color.base_blue));
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("我的反馈");
        initTab();
        backLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });
    }

    /**
     * Runs once from initView, after tabLayout and vp are found, because it uses both. A second
     * call would add two more fragments to the list.
     */
    private void initTab() {
        String[] segmentTabArray = new String[]{"我有话说", "反馈历史"};
        tabLayout.setTabData(segmentTabArray);
        fragments.add(FeedBackLeftFragment.getInstance());
        fragments.add(FeedBackRightFragment.getInstance());
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mViewPagerAdapter);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected. That sets the tab to the same index again
                // and, for index 1, refreshes the history list.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // The list reloads only when page 1 is selected, including when a swipe lands
                // there, not just a tab tap.
                if (position == 1) {
                    FeedBackRightFragment feedBackRightFragment = (FeedBackRightFragment) fragments.get(1);
                    feedBackRightFragment.refreshList();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Routes through the pager, so the tab bar and history refresh follow through onPageSelected.
     */
    public void changeTab(int position){
        vp.setCurrentItem(position);
    }

    public void setRed(String cls){

    }
    /**
     * A null or "0" hides the badge. Any other text such as "3" shows the badge with that text.
     * The null check on tv_red lets callers use this before the view is found.
     */
    public void changeRed(String cls){
        if(tv_red != null) {
            if(cls == null || cls.equals("0")){
                tv_red.setVisibility(View.GONE);
            }else{
                tv_red.setVisibility(View.VISIBLE);
                tv_red.setText(cls);
            }
        }
    }

    @Override
    protected void initLogic() {

    }

}
