/*
 * Implements the Unbinder that connects CloudNewVisionFragment's view fields to its layout. The
 * constructor looks up each view by id in source and assigns it to the matching target field. A
 * lookup throws when an id is missing, and the typed lookups also throw when the view has another
 * type. unbind reverses this by nulling every field and then its own target reference.
 */
package com.garteno.alphay.fragment.p1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.garteno.alphay.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class CloudNewVisionFragment_ViewBinding<T extends CloudNewVisionFragment> implements Unbinder {
  protected T target;

  public CloudNewVisionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
    target.mTvShowRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'mTvShowRight'", TextView.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    // mViewNoClick and mViewOther are bound as plain View, so no type check is made for them.
    target.mViewNoClick = Utils.findRequiredView(source, R.id.view_no_click, "field 'mViewNoClick'");
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'mEtKeywords'", EditText.class);
    target.mRecyclerviewTime = Utils.findRequiredViewAsType(source, R.id.recyclerview_time, "field 'mRecyclerviewTime'", RecyclerView.class);
    target.mRecyclerviewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'mRecyclerviewCategory'", RecyclerView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mBtnClear'", Button.class);
    target.mViewOther = Utils.findRequiredView(source, R.id.view_other, "field 'mViewOther'");
    target.mRecyclerviewSoft = Utils.findRequiredViewAsType(source, R.id.recyclerview_soft, "field 'mRecyclerviewSoft'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.mVp = null;
    target.mTvShowRight = null;
    target.mLlRight = null;
    target.mViewNoClick = null;
    target.mEtKeywords = null;
    target.mRecyclerviewTime = null;
    target.mRecyclerviewCategory = null;
    target.mBtnOk = null;
    target.mBtnClear = null;
    target.mViewOther = null;
    target.mRecyclerviewSoft = null;
    target.llTop = null;

    // Dropping the reference releases the fragment and marks this binding as already cleared.
    this.target = null;
  }
}
