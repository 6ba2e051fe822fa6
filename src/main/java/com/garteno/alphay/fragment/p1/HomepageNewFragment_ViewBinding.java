/*
 * Binds views of a HomepageNewFragment in the ButterKnife style: the constructor looks up thirteen
 * views by id in the given source view and writes them straight into the target's fields, and
 * unbind sets those same fields back to null. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type, so the layout must contain every id listed. The direct writes
 * require these fields to be visible to this class in the same package.
 */
package com.garteno.alphay.fragment.p1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.garteno.alphay.view.NoScrollRecyclerview;
import com.garteno.alphay.view.banner.BannerViewPager;

public class HomepageNewFragment_ViewBinding<T extends HomepageNewFragment> implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind; null marks the bindings as cleared.
     */
    protected T target;

    public HomepageNewFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used in the error message when the lookup fails.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerViewPager.class);
        target.mRecyclerviewHomeCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_home_category, "field 'mRecyclerviewHomeCategory'", NoScrollRecyclerview.class);
        target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
        target.mRecyclerviewHomeVideo1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_home_video1, "field 'mRecyclerviewHomeVideo1'", NoScrollRecyclerview.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
        // This list is bound as a plain RecyclerView, while the other lists use
        // NoScrollRecyclerview.
        target.mRecyclerviewHomeVideo2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_home_video2, "field 'mRecyclerviewHomeVideo2'", RecyclerView.class);
        target.mTvIntentVideo1 = Utils.findRequiredViewAsType(source, R.id.tv_intent_video1, "field 'mTvIntentVideo1'", TextView.class);
        target.mLlVideo1 = Utils.findRequiredViewAsType(source, R.id.ll_video1, "field 'mLlVideo1'", LinearLayout.class);
        target.mTvIntentVideo2 = Utils.findRequiredViewAsType(source, R.id.tv_intent_video2, "field 'mTvIntentVideo2'", TextView.class);
        target.mLlVideo2 = Utils.findRequiredViewAsType(source, R.id.ll_video2, "field 'mLlVideo2'", LinearLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.scrollTba1 = Utils.findRequiredViewAsType(source, R.id.scrollTba1, "field 'scrollTba1'", HorizontalScrollView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBanner = null;
        target.mRecyclerviewHomeCategory = null;
        target.mTvTitle1 = null;
        target.mRecyclerviewHomeVideo1 = null;
        target.mTvTitle2 = null;
        target.mRecyclerviewHomeVideo2 = null;
        target.mTvIntentVideo1 = null;
        target.mLlVideo1 = null;
        target.mTvIntentVideo2 = null;
        target.mLlVideo2 = null;
        target.mEtSearch = null;
        target.scrollTba1 = null;
        target.llTop = null;

        // Dropping the reference lets the fragment be collected and makes any later unbind fail.
        this.target = null;
    }
}
