/*
 * Connects CloudClassListFragment's view fields to views found in a layout and routes clicks on
 * the time and popularity filters to its onClick. The constructor looks up each required view by
 * id and fails with the given field description if one is missing or of the wrong type. unbind
 * releases everything afterwards. The two clickable views are also kept in their own fields so
 * unbind can remove their listeners.
 */
package com.garteno.alphay.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.bm.lib.res.widget.BMGridViewForScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshScrollView;

public class CloudClassListFragment_ViewBinding<T extends CloudClassListFragment> implements Unbinder {
  protected T target;

  private View view2131297174;

  private View view2131296942;

  public CloudClassListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.time_filter, "field 'mTimeFilter' and method 'onClick'");
    target.mTimeFilter = Utils.castView(view, R.id.time_filter, "field 'mTimeFilter'", TextView.class);
    view2131297174 = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // double tap on a filter starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popular_filter, "field 'mPopularFilter' and method 'onClick'");
    target.mPopularFilter = Utils.castView(view, R.id.popular_filter, "field 'mPopularFilter'", TextView.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAllObjectsFilter = Utils.findRequiredViewAsType(source, R.id.all_objects_filter, "field 'mAllObjectsFilter'", TextView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", RelativeLayout.class);
    target.gvFirst = Utils.findRequiredViewAsType(source, R.id.gv_first, "field 'gvFirst'", BMGridViewForScrollView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.empty, "field 'viewEmpty'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.ac_thousand_help_sv, "field 'scrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run once. target is cleared at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeFilter = null;
    target.mPopularFilter = null;
    target.mAllObjectsFilter = null;
    target.mFilterLayout = null;
    target.gvFirst = null;
    target.viewEmpty = null;
    target.scrollView = null;

    // Removing the listeners drops the references the filter views hold to the fragment through
    // onClick.
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;

    this.target = null;
  }
}
