package com.bm.lib.common.activity;

import android.os.Bundle;

import com.bm.lib.common.activity.tool.InnerLoadingTool;
import com.bm.lib.common.activity.tool.InnerTextLoadingTool;

/**
 * activity
 * 这里写一些基本实现公用部分方法
 */

public abstract class BaseInnerLoadingActivity extends BaseActivity {
    /**
     * Protected, unlike the other bases, so subclasses can reach the tool directly or replace it
     * before the init steps run.
     */
    protected InnerLoadingTool innerLoadingTool = new InnerTextLoadingTool();

    //--------------- init start --------
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Must run before initLogic, which reads the restored error flag.
        if (innerLoadingTool != null) {
            innerLoadingTool.initSavedInstanceState(savedInstanceState);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the error flag into the same bundle before the superclass saves its own state.
        if (innerLoadingTool != null) {
            innerLoadingTool.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
       
    }
    
    @Override
    protected void initView() {
        if (innerLoadingTool != null) {
            // The loader is added as the last child of the content area, so it is drawn above
            // views added earlier.
            innerLoadingTool.initView(getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    @Override
    protected void initLogic() {
        if (innerLoadingTool != null) {
            // Shows the error state again when the restored flag is set.
            innerLoadingTool.initLogic();
        }
    }
    //-------------- init end ----------


    /**
     * show/hide activity's loading view(对应activity加载显示隐藏)
     * call {@link #showLoadingView(boolean, boolean)}
     *
     * @param show
     */
    protected void showLoadingView(boolean show) {
        // Always clears the error view, because the failure flag is passed as false.
        showLoadingView(show, false);
    }

    /**
     * show/hide activity's loading view(对应activity加载显示隐藏) and loading error view(网络错误等)
     * 功能与InnerLoadingTool{@link #checkLoadingStatus(String)} 类似
     *
     * @param show
     * @param showLoadingFailed
     */
    protected void showLoadingView(boolean show, boolean showLoadingFailed) {
        // Show and error visibility are always set together, so a later call overrides the earlier
        // error state.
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
        // With no statuses pushed for this key, the views stay as they are.
        if (innerLoadingTool != null) {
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
        // The status is stored per key and request ID; pushing again overwrites the old value.
        if (innerLoadingTool != null) {
            innerLoadingTool.pushRequest(logicalKey, requestId, status);
        }
    }

    /**
     * 默认都是以成功状态,不影响加载
     *
     * @param logicalKey 逻辑块key,业务层自定义 ,需要与之前的key对应才能取出
     */
    protected void popRequest(String logicalKey) {
        // Clears all statuses under the key, so an old failure cannot trigger the error view
        // again.
        if (innerLoadingTool != null) {
            innerLoadingTool.popRequest(logicalKey);
        }
    }
}
