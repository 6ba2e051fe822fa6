/*
 * Splits onCreate into three fixed steps. initContentView must set the content view, initView then
 * finds and sets up views, and initLogic runs last with both done.
 */
package com.garteno.alphay.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * AppCompatActivity版的模板Activity：依次调用initContentView、initView、initLogic
 */
public abstract class BaseV7Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(savedInstanceState);
        initView();
        initLogic();
    }

    protected abstract void initContentView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initLogic();
}
