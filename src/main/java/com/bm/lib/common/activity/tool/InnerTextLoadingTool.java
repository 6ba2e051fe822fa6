/*
 * Text loading overlay for InnerLoadingTool, with an error picture and a retry button.
 * initInnerView inflates the layout and caches the views that the show methods toggle.
 * getRetryButtonView hands the retry text to the base class, which sets its click handler after a
 * load error.
 */
package com.bm.lib.common.activity.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.lib.R;

/**
 * activity显示默认加载界面的拓展工具, 继承自:{@link InnerLoadingTool}
 * 例如网络加载请求
 * 显示加载文字、加载失败图片与重试按钮
 */

public class InnerTextLoadingTool extends InnerLoadingTool {
    // view
    private RelativeLayout rl_loading;
    private ImageView iv_loading_error_pic;
    private TextView tv_loading_text;
    private TextView tv_loading_retry_btn;

    @Override
    protected View initInnerView(ViewGroup parent) {
        Context context = parent.getContext();
        // attachToRoot is false because InnerLoadingTool.initView adds the returned view to the
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.res_l_inner_loading, parent, false);
        // view
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading_error_pic = (ImageView) view.findViewById(R.id.iv_loading_error_pic);
        tv_loading_text = (TextView) view.findViewById(R.id.tv_loading_text);
        tv_loading_retry_btn = (TextView) view.findViewById(R.id.tv_loading_retry_btn);
        return view;
    }

    @Override
    protected void showInnerLoadingView(boolean show) {
        if (show) {
            // 状态提示
            if (rl_loading.getVisibility() != View.VISIBLE) {
                rl_loading.setVisibility(View.VISIBLE);
            }
        } else {
            // 状态提示
            if (View.GONE != rl_loading.getVisibility()) {
                rl_loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void showInnerLoadingErrorView(boolean show) {
        // The error picture and retry button always change together, and the loading text is left
        // as it is.
        if (show) {
            iv_loading_error_pic.setVisibility(View.VISIBLE);
            tv_loading_retry_btn.setVisibility(View.VISIBLE);
        } else {
            iv_loading_error_pic.setVisibility(View.GONE);
            tv_loading_retry_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getRetryButtonView() {
        // The value is null until initInnerView has run, and then the base class skips retry
        // setup. Otherwise it gets a one-shot click listener that clears itself, hides the error
        // views and calls the retry listener.
        return tv_loading_retry_btn;
    }
}
