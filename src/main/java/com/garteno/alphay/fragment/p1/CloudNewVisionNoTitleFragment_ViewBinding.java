/*
 * Assigns each annotated view field of CloudNewVisionNoTitleFragment by looking up its id in the
 * given root view, and sets those same fields back to null in unbind. The constructor does all the
 * lookups at bind time, and unbind may be called only once.
 */
package com.garteno.alphay.fragment.p1;

import android.support.annotation.UiThread;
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

public class CloudNewVisionNoTitleFragment_ViewBinding<T extends CloudNewVisionNoTitleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CloudNewVisionNoTitleFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts the view to the given class, failing
        // with the quoted field name in the message if the view is missing or of the wrong type.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", NoScrollViewPager.class);
        target.mTvShowRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'mTvShowRight'", TextView.class);
        target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
        // Looked up without a cast because the field's type is plain View.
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
        // A second unbind throws, because the first one clears target.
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

        // Dropping the reference also keeps the binding from holding the fragment.
        this.target = null;
    }
}
