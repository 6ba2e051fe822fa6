/*
 * Connects IndexLiveActivity's view fields to its layout. The constructor looks up each view by id
 * under the given root and checks its type, and unbind sets every field back to null.
 */
package com.garteno.alphay.activity.P6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.bm.lib.res.widget.BMListViewForScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshScrollView;

/**
 * The generic bound lets this binder accept IndexLiveActivity or any subclass. It keeps the target
 * so that unbind can clear the same instance.
 */
public class IndexLiveActivity_ViewBinding<T extends IndexLiveActivity> implements Unbinder {
  protected T target;

  public IndexLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the call throw, and
    // the quoted field name appears in that error.
    target.mLlTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'mLlTitleBack'", LinearLayout.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mMsgShow = Utils.findRequiredViewAsType(source, R.id.tv_showmsg, "field 'mMsgShow'", TextView.class);
    target.livingLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'livingLinearLayout'", RelativeLayout.class);
    target.livingListView = Utils.findRequiredViewAsType(source, R.id.lv_living, "field 'livingListView'", BMListViewForScrollView.class);
    target.liveSoonLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_soon, "field 'liveSoonLinearLayout'", RelativeLayout.class);
    target.liveSoonListView = Utils.findRequiredViewAsType(source, R.id.lv_live_soon, "field 'liveSoonListView'", BMListViewForScrollView.class);
    target.livedLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_lived, "field 'livedLinearLayout'", RelativeLayout.class);
    target.livedListView = Utils.findRequiredViewAsType(source, R.id.lv_lived, "field 'livedListView'", BMListViewForScrollView.class);
    target.sv_act = Utils.findRequiredViewAsType(source, R.id.sv_live, "field 'sv_act'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTitleBack = null;
    target.mTvTitleName = null;
    target.mMsgShow = null;
    target.livingLinearLayout = null;
    target.livingListView = null;
    target.liveSoonLinearLayout = null;
    target.liveSoonListView = null;
    target.livedLinearLayout = null;
    target.livedListView = null;
    target.sv_act = null;

    // Dropping the reference lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
