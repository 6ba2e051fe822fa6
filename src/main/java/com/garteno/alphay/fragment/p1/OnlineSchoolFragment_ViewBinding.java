/*
 * Connects OnlineSchoolFragment's annotated fields to its layout. The constructor looks up eight
 * views in source, stores them in target's fields, and routes clicks on four of them to
 * target.onClick through debouncing listeners. unbind nulls those fields, detaches the listeners
 * and clears target, and a second unbind throws IllegalStateException.
 */
package com.garteno.alphay.fragment.p1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;

public class OnlineSchoolFragment_ViewBinding<T extends OnlineSchoolFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners.
   */
  private View btnToFilterView;

  private View timeFilterView;

  private View popularFilterView;

  private View allObjectsFilterView;

  public OnlineSchoolFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text is
    // used in that error message.
    target.timeOrTer = Utils.findRequiredViewAsType(source, R.id.time_or_ter, "field 'timeOrTer'", TextView.class);
    target.themeContent = Utils.findRequiredViewAsType(source, R.id.theme_content, "field 'themeContent'", TextView.class);
    target.object = Utils.findRequiredViewAsType(source, R.id.object, "field 'object'", TextView.class);
    target.layoutTag3 = Utils.findRequiredViewAsType(source, R.id.layout_tag3, "field 'layoutTag3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_filter, "field 'btnToFilter' and method 'onClick'");
    target.btnToFilter = Utils.castView(view, R.id.btn_to_filter, "field 'btnToFilter'", RadioButton.class);
    btnToFilterView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_filter, "field 'timeFilter' and method 'onClick'");
    target.timeFilter = Utils.castView(view, R.id.time_filter, "field 'timeFilter'", TextView.class);
    timeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popular_filter, "field 'popularFilter' and method 'onClick'");
    target.popularFilter = Utils.castView(view, R.id.popular_filter, "field 'popularFilter'", TextView.class);
    popularFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_objects_filter, "field 'allObjectsFilter' and method 'onClick'");
    target.allObjectsFilter = Utils.castView(view, R.id.all_objects_filter, "field 'allObjectsFilter'", TextView.class);
    allObjectsFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeOrTer = null;
    target.themeContent = null;
    target.object = null;
    target.layoutTag3 = null;
    target.btnToFilter = null;
    target.timeFilter = null;
    target.popularFilter = null;
    target.allObjectsFilter = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    btnToFilterView.setOnClickListener(null);
    btnToFilterView = null;
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
    popularFilterView.setOnClickListener(null);
    popularFilterView = null;
    allObjectsFilterView.setOnClickListener(null);
    allObjectsFilterView = null;

    this.target = null;
  }
}
