/*
 * Base activity whose onCreate runs three subclass hooks in a fixed order, after the framework's
 * onCreate: initContentView, then initView, then initLogic. Code in initView can rely on the
 * content view already being set, and initLogic can rely on both earlier hooks.
 */
package com.bm.lib.common.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * activity
 * 这里写一些基本实现公用部分方法
 */

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(savedInstanceState);
        initView();
        initLogic();
    }

    //--------------- init start --------
    /** setContentView goes here; runs first. */
    protected abstract void initContentView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initLogic();
    //-------------- init end ----------
}
