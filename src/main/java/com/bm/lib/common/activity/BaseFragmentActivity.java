/*
 * Base activity for fragment hosts whose onCreate calls the framework first and then
 * initContentView, initView and initLogic, in that order. Each hook can rely on the work of the
 * earlier ones.
 */
package com.bm.lib.common.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * FragmentActivity (AppCompatActivity is one)
 * 这里写一些基本实现公用部分方法
 */

public abstract class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(savedInstanceState);
        initView();
        initLogic();
    }

    //--------------- init start --------
    protected abstract void initContentView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initLogic();
    //-------------- init end ----------
}
