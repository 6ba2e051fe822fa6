/*
 * Training screen with a top bar, a scan button and two tabbed pages, a training calendar and
 * class sign-up, held in a ViewPager. initView finds the views and pads the top bar below the
 * status bar. initData needs those views: it creates both child fragments, gives each its tab
 * title as the "text" argument and links the pager to a TabLayout. Tapping the title image opens
 * the scan screen.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.ScanToScanActivity;
import com.garteno.alphay.adapter.p1.TabFragmentAdapter;
import com.garteno.alphay.base.BaseLazyFragment;
import com.garteno.alphay.fragment.p1.ClassFragment;
import com.garteno.alphay.fragment.p1.MonthFragment;
import com.bm.lib.common.activity.BaseFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class TrainingClassFragment extends BaseLazyFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Tab titles in page order: index 0 is the training calendar and index 1 is class sign-up.
     */
    private String[] titles = {"培训日历", "培训班报名"};
    public static final String TAG = "TrainingClassFragment";
    private RadioButton radioLeft;
    private RadioButton radioRight;
    private RadioGroup radioGroup;
    private MonthFragment monthFragment;
    private ImageView editImageView;
    private ClassFragment classFragment;
    private LinearLayout ll_right;
    ViewPager mViewPager;
    FragmentAdapter adapter;
    List<BaseFragment> list;

    @Override
    protected int setLayoutId() {
        return R.layout.training_class;
    }

    @Override
    protected void initView() {
        LinearLayout topLayout = ((LinearLayout) mRootView.findViewById(R.id.ll_top));
        // Top padding equal to the status bar height keeps the bar's content clear of the status
        // bar area.
        topLayout.setPadding(0, ImmersionBar.getStatusBarHeight(getActivity()), 0, 0);
        editImageView = (ImageView) mRootView.findViewById(R.id.iv_title_image);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        // This local list of pages shadows the field of the same name; the field itself is only
        // set to a new empty list.
        List<Fragment> list = new ArrayList<>();
        editImageView.setOnClickListener(this);
        this.list = new ArrayList<>();
        MonthFragment mMonthFragment = new MonthFragment();
        Bundle bundle = new Bundle();
        // Each page gets its own Bundle so the two text arguments stay separate.
        bundle.putString("text", titles[0]);
        mMonthFragment.setArguments(bundle);
        list.add(mMonthFragment);
        ClassFragment mClassFragment = new ClassFragment();
        bundle = new Bundle();
        bundle.putString("text", titles[1]);
        mClassFragment.setArguments(bundle);
        list.add(mClassFragment);
        // The child fragment manager scopes the pages to this fragment rather than to the host
        // activity.
        mViewPager.setAdapter(new TabFragmentAdapter(list, titles, getChildFragmentManager(), getContext()));
        TabLayout tabLayout = (TabLayout) mRootView.findViewById(R.id.tablayout);
        // With a limit of 1 and only two pages, both pages stay alive while either one is shown.
        mViewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(mViewPager);
        // Unselected tabs use the dark_white colour and the selected tab uses white.
        tabLayout.setTabTextColors(getResources().getColor(R.color.dark_white), Color.WHITE);
        // Passing false jumps to the first page without a scroll animation.
        mViewPager.setCurrentItem(0, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_image:
                mRootView.getContext().startActivity(new Intent(mRootView.getContext(), ScanToScanActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Hides whichever of the two fragments is set and skips null ones; the caller commits the
     * transaction.
     */
    private void hide(FragmentTransaction transaction) {
        if (monthFragment != null) {
            transaction.hide(monthFragment);
        }
        if (classFragment != null) {
            transaction.hide(classFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      
    }



    /**
     * Pager adapter that serves fragments from a list, one page per element, in list order.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * A NullPointerException thrown by the base finishUpdate is caught and dropped, so it does
         * not reach the pager.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
            }
        }

    }

}
