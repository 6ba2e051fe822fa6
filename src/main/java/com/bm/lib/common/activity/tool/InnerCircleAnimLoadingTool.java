/*
 * Rotating-image loading overlay for InnerLoadingTool: initInnerView inflates the layout and
 * caches its views, then the show methods toggle the overlay and its rotation. It offers no retry
 * button, so a load error shows only the overlay.
 */
package com.bm.lib.common.activity.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bm.lib.R;
import com.bm.lib.common.util.AnimationUtil;

/**
 * 圆形转动的加载动画
 */
public class InnerCircleAnimLoadingTool extends InnerLoadingTool {
    // view
    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private ImageView iv_loading_bg;

    @Override
    protected View getRetryButtonView() {
        // Null makes the base setRetryBtnClick return early, so the retry listener is never called
        // with this tool.
        return null;
    }

    @Override
    protected View initInnerView(ViewGroup parent) {
        Context context = parent.getContext();
        // attachToRoot is false because InnerLoadingTool.initView adds the returned view to the
        // parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.res_l_inner_loading_cirle_anim, parent, false);
        // view
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading_bg = (ImageView) view.findViewById(R.id.iv_loading_bg);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        return view;
    }

    @Override
    protected void showInnerLoadingView(boolean show) {
        // The views are cached only by initInnerView, so this needs InnerLoadingTool.initView to
        // have run with a non-null root.
        if (show) {
            // 状态提示
            AnimationUtil.stopRotateAnimation(iv_loading);
            rl_loading.setVisibility(View.VISIBLE);
            AnimationUtil.startRotateAnimation(iv_loading);
        } else {
            // 状态提示
            rl_loading.setVisibility(View.INVISIBLE);
            AnimationUtil.stopRotateAnimation(iv_loading);
        }
    }

    @Override
    protected void showInnerLoadingErrorView(boolean show) {
        if (show) {
            iv_loading_bg.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.VISIBLE);
        } else {
            iv_loading_bg.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.VISIBLE);
        }
    }

}
