package com.bm.lib.common.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.lib.common.activity.tool.InnerLoadingTool;
import com.bm.lib.common.activity.tool.InnerTextLoadingTool;

/**
 * Fragment
 * 这里写一些基本实现公用部分方法
 */

public abstract class BaseInnerLoadingFragment extends BaseFragment {
    private InnerLoadingTool innerLoadingTool = new InnerTextLoadingTool();
    
    //--------------- init start --------
    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the error flag before initLogic reads it.
        if (innerLoadingTool != null) {
            innerLoadingTool.initSavedInstanceState(savedInstanceState);
        }
        // Returns null, so a subclass that overrides this must inflate and return its own layout.
        return null;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (innerLoadingTool != null) {
            // Tool state goes into the bundle before the superclass saves.
            innerLoadingTool.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void initView() {
        if (innerLoadingTool != null) {
            // Uses the fragment's rootView; when it is null, initView returns without adding the
            // loader.
            innerLoadingTool.initView(rootView);
        }
    }
    
    @Override
    protected void initLogic() {
        if (innerLoadingTool != null) {
            // Re-enters the error state if the restored flag says the last load failed.
            innerLoadingTool.initLogic();
        }
    }
    //-------------- init end ----------
    
    
    /**
     * show/hide activity's loading view(对应Fragment加载显示隐藏)
     * call {@link #showLoadingView(boolean, boolean)}
     *
     * @param show
     */
    protected void showLoadingView(boolean show) {
        // Passes false for the failure flag, which hides the error view.
        showLoadingView(show, false);
    }
    
    /**
     * show/hide activity's loading view(对应Fragment加载显示隐藏) and loading error view(网络错误等)
     * 功能与InnerLoadingTool{@link #checkLoadingStatus(String)} 类似
     *
     * @param show
     * @param showLoadingFailed
     */
    protected void showLoadingView(boolean show, boolean showLoadingFailed) {
        // Each call sets both the loading and error visibility.
        if (innerLoadingTool != null) {
            innerLoadingTool.showLoadingView(show);
            innerLoadingTool.showLoadingErrorView(showLoadingFailed);
        }
    }
    
    /**
     * 根据事先获取的Request 状态判断是否显示加载异常， 用于{@link InnerLoadingTool.onShowLoadingViewListener} show/hide loading
     * <p>
     * call {@link #pushRequest(String, int, int)} first
     * call {@link #popRequest(String)}  if there is an exception
     *
     * @param logicalKey
     */
    protected void checkLoadingStatus(String logicalKey) {
        if (innerLoadingTool != null) {
            // Shows the error state if any request under this key failed, and hides the loader
            // otherwise.
            innerLoadingTool.checkLoadingStatus(logicalKey);
        }
    }
    
    /**
     * show/hide loading view listener
     *
     * @param showLoadingViewListener
     */
    protected void setOnShowLoadingViewListener(InnerLoadingTool.onShowLoadingViewListener showLoadingViewListener) {
        if (innerLoadingTool != null) {
            innerLoadingTool.setOnShowLoadingViewListener(showLoadingViewListener);
        }
    }
    
    /**
     * 重新加载的监听
     */
    protected void setOnRetryListener(InnerLoadingTool.onRetryClickListener retryListener) {
        if (innerLoadingTool != null) {
            innerLoadingTool.setOnRetryListener(retryListener);
        }
    }
    
    /**
     * @param logicalKey 逻辑块key,业务层自定义
     * @param requestId  请求ID
     * @param status     {@link InnerLoadingTool.NetRequestState}
     */
    protected void pushRequest(String logicalKey, int requestId, int status) {
        if (innerLoadingTool != null) {
            // Repeat pushes for the same request ID overwrite the earlier status.
            innerLoadingTool.pushRequest(logicalKey, requestId, status);
        }
    }
    
    /**
     * 默认都是以成功状态,不影响加载
     *
     * @param logicalKey 逻辑块key,业务层自定义 ,需要与之前的key对应才能取出
     */
    protected void popRequest(String logicalKey) {
        if (innerLoadingTool != null) {
            // Call this after handling an error, or the stored failure will report the error again
            // on later checks.
            innerLoadingTool.popRequest(logicalKey);
        }
    }
}
