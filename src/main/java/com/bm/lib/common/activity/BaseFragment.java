/*
 * Base fragment that builds its view through three subclass hooks inside onCreateView and returns
 * the shared rootView field. initContentView may return a view, or it may call createFragmentView,
 * which inflates the layout without attaching it to the container and stores the result in
 * rootView. initView and initLogic then run against that view, in that order.
 */
package com.bm.lib.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment
 * 这里写一些基本实现公用部分方法
 */

public abstract class BaseFragment extends Fragment {

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initContentView(inflater, container, savedInstanceState);
        // A null result keeps the rootView a subclass has set itself.
        if (view != null) {
            rootView = view;
        }
        initView();
        initLogic();
        // When initContentView returned null and never set rootView, this returns null and the
        // fragment shows no UI.
        return rootView;
    }

    protected View createFragmentView(LayoutInflater inflater, ViewGroup container, int layoutResId) {
        rootView = inflater.inflate(layoutResId, container, false);
        return rootView;
    }

    //--------------- init start --------
    protected abstract View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initLogic();
    //-------------- init end ----------
}
