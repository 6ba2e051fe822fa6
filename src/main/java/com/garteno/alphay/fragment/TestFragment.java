/*
 * Lazy-loading fragment that shows a tag string in a single text view. It binds its views with
 * ButterKnife when the view is created and unbinds them when the view is destroyed.
 */
package com.garteno.alphay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garteno.alphay.R;
import com.garteno.alphay.base.BaseLazyFragment;

public class TestFragment extends BaseLazyFragment {
    
    private String tag = "";
    
    @BindView(R.id.tv_test)
    TextView mTvTest;

    Unbinder unbinder;
    
    /**
     * The tag is stored in a field, not in the arguments bundle, and initData puts it into the
     * text view.
     */
    public static TestFragment getInstance(String tag){
        TestFragment fragment = new TestFragment();
        fragment.tag = tag;
        return fragment;
    }
 
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_test;
    }
    
    @Override
    protected void initData() {
        mTvTest.setText(tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills mTvTest from the view built by the base class; the returned Unbinder is
        // kept for onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on that method having run.
        unbinder.unbind();
    }
}
