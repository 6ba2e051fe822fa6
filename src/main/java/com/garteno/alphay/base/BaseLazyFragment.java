/*
 * Inflates the subclass layout, binds views, and runs initView and setListener once per view.
 * Every visibility change funnels into checkVisible. It runs initData the first time the view
 * exists while the fragment is user-visible and not hidden, then onVisible each time those
 * conditions hold. Subclasses returning false from isLazyLoad get initData as soon as the view is
 * created.
 */
package com.garteno.alphay.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载Fragment：第一次对用户可见时才调用initData()，每次可见时调用onVisible()
 */
public abstract class BaseLazyFragment extends Fragment {
    protected View mRootView;
    protected Activity mActivity;
    private boolean isViewCreated;
    private boolean isDataLoaded;

    protected abstract int setLayoutId();

    @Override
    public void onAttach(Context context) {
        // The host must be an Activity, or this cast throws.
        mActivity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 控件已在onCreateView中绑定
        initView();
        setListener();
        // Set only after initView and setListener, so initData and onVisible always find the views
        // ready.
        isViewCreated = true;
        if (!isLazyLoad()) {
            isDataLoaded = true;
            initData();
        }
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Reset along with the view so a recreated view loads its data again.
        isDataLoaded = false;
    }

    private void checkVisible() {
        // setUserVisibleHint can arrive before the view exists; this guard makes that call a
        // no-op, and onViewCreated repeats the check later.
        if (!isViewCreated || !getUserVisibleHint() || isHidden()) {
            return;
        }
        if (!isDataLoaded) {
            isDataLoaded = true;
            initData();
        }
        onVisible();
    }

    protected boolean isLazyLoad() {
        return true;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    protected void onVisible() {
    }
}
