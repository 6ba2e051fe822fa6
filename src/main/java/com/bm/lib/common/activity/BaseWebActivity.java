/*
 * Abstract activity base that redeclares the three BaseActivity init hooks as abstract, so every
 * concrete subclass must implement them.
 */
package com.bm.lib.common.activity;

import android.os.Bundle;

/**
 * activity
 * 这里写一些基本实现公用部分方法
 */

public abstract class BaseWebActivity extends BaseActivity {
    @Override
    protected abstract void initContentView(Bundle savedInstanceState);
    
    @Override
    protected abstract void initView();
    
    @Override
    protected abstract void initLogic();
    
}
