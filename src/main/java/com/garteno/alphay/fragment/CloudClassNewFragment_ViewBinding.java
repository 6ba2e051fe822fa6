/*
 * Looks up fifteen required views by id in a layout and stores each one in the matching field of a
 * CloudClassNewFragment. These include its tab strip, pager, keyword field, buttons and
 * RecyclerView. No click listeners are set here, so any interaction is wired by the fragment after
 * binding. unbind nulls every bound field and then the target.
 */
package com.garteno.alphay.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.garteno.alphay.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class CloudClassNewFragment_ViewBinding<T extends CloudClassNewFragment> implements Unbinder {
  protected T target;

  public CloudClassNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field description if the id is missing from source or
    // the view has another type, so a mismatch between the layout and the fields shows up at bind
    // time.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    // mViewNoClick and mViewOther are bound as plain View, so any view type with that id fits.
    target.mViewNoClick = Utils.findRequiredView(source, R.id.view_no_click, "field 'mViewNoClick'");
    target.mEtKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'mEtKeywords'", EditText.class);
    target.mTvShowRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'mTvShowRight'", TextView.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
    target.mViewOther = Utils.findRequiredView(source, R.id.view_other, "field 'mViewOther'");
    target.mRecyclerview3 = Utils.findRequiredViewAsType(source, R.id.recyclerview3, "field 'mRecyclerview3'", RecyclerView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mBtnClear'", Button.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mTvBottomTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title3, "field 'mTvBottomTitle3'", TextView.class);
    target.mFlVpAll = Utils.findRequiredViewAsType(source, R.id.fl_vp_all, "field 'mFlVpAll'", FrameLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released even while the fragment object itself lives
    // on.
    target.mTab = null;
    target.mIvMenu = null;
    target.mViewNoClick = null;
    target.mEtKeywords = null;
    target.mTvShowRight = null;
    target.mVp = null;
    target.mViewOther = null;
    target.mRecyclerview3 = null;
    target.mBtnOk = null;
    target.mBtnClear = null;
    target.mLlRight = null;
    target.mTvBottomTitle3 = null;
    target.mFlVpAll = null;
    target.llTop = null;
    target.llSearch = null;

    this.target = null;
  }
}
