/*
 * Looks up the activity's views by id, stores them in the activity's package-visible fields, and
 * routes clicks on the search icon and back area to the activity's onViewClicked. The constructor
 * does every lookup at once, so the layout must already be inflated into the source view, and a
 * missing required id fails at that point rather than later. unbind reverses all of this by
 * clearing each field and both click listeners, and it may be called only once.
 */
package com.garteno.alphay.activity.P6;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteno.alphay.R;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBMListView;

public class CloudTopicActivity_ViewBinding<T extends CloudTopicActivity>  implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null to mark the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listener from exactly this view.
     */
    private View viewSearch;
    private View viewTitleBack;

    public CloudTopicActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The description string is used only in the error raised when the id is missing or the
        // view has another type.
        target.lv_act = Utils.findRequiredViewAsType(source, R.id.fg_tab_cloud_topic_lv, "field 'lv_act'", PullToRefreshBMListView.class);
        // One lookup serves both the field and the click handler, so the same view is cast into
        // the field and given the listener.
        View view = Utils.findRequiredView(source, R.id.fg_tab_cloud_topic_search, "field 'iv_search' and method 'onViewClicked'");
        target.iv_search = Utils.castView(view, R.id.fg_tab_cloud_topic_search, "field 'iv_search'", ImageView.class);
        viewSearch = view;
        // The debouncing listener stops rapid repeated taps from calling onViewClicked several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Reuses the local variable for the second clickable view after the first has been saved
        // in viewSearch.
        view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'mLlTitleBack' and method 'onViewClicked'");
        target.mLlTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'mLlTitleBack'", LinearLayout.class);
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mTvTitleBackText = Utils.findRequiredViewAsType(source, R.id.tv_title_back_text, "field 'mTvTitleBackText'", TextView.class);
        target.mIvTitleLogo = Utils.findRequiredViewAsType(source, R.id.iv_title_logo, "field 'mIvTitleLogo'", ImageView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        target.mRbPlanTask = Utils.findRequiredViewAsType(source, R.id.rb_plan_task, "field 'mRbPlanTask'", RadioButton.class);
        target.mRbPlanGraphic = Utils.findRequiredViewAsType(source, R.id.rb_plan_graphic, "field 'mRbPlanGraphic'", RadioButton.class);
        target.mRgPlan = Utils.findRequiredViewAsType(source, R.id.rg_plan, "field 'mRgPlan'", RadioGroup.class);
        target.mIvTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_title_image, "field 'mIvTitleImage'", ImageView.class);
        target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
        target.mSpTitleChoose = Utils.findRequiredViewAsType(source, R.id.sp_title_choose, "field 'mSpTitleChoose'", Spinner.class);
        target.mLlTitleIn = Utils.findRequiredViewAsType(source, R.id.ll_title_in, "field 'mLlTitleIn'", LinearLayout.class);
        target.mDistFlTitleFunction = Utils.findRequiredViewAsType(source, R.id.dist_fl_title_function, "field 'mDistFlTitleFunction'", FrameLayout.class);
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.lv_act = null;
        target.iv_search = null;
        target.mLlTitleBack = null;
        target.mTvTitleName = null;
        target.mTvTitleBackText = null;
        target.mIvTitleLogo = null;
        target.mTvCancel = null;
        target.mEtSearch = null;
        target.mRlSearch = null;
        target.mRbPlanTask = null;
        target.mRbPlanGraphic = null;
        target.mRgPlan = null;
        target.mIvTitleImage = null;
        target.mTvTitleText = null;
        target.mSpTitleChoose = null;
        target.mLlTitleIn = null;
        target.mDistFlTitleFunction = null;
        target.mFlTitle = null;
        // The listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;

        // Clearing target last makes any later unbind call fail the check above.
        this.target = null;
    }
}
