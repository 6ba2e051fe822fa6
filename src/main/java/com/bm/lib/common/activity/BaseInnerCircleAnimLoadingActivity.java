package com.bm.lib.common.activity;

import android.os.Bundle;

import com.bm.lib.common.activity.tool.InnerCircleAnimLoadingTool;
import com.bm.lib.common.activity.tool.InnerLoadingTool;

/**
 * activity
 * 这里写一些基本实现公用部分方法
 */

public abstract class BaseInnerCircleAnimLoadingActivity extends BaseActivity {
    /**
     * Each activity gets its own tool, so request states and the error flag are kept per screen.
     */
    private InnerLoadingTool innerLoadingTool = new InnerCircleAnimLoadingTool();

    //--------------- init start --------
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Restores the saved error flag before initLogic reads it, so a recreated activity shows
        // the error view again.
        if (innerLoadingTool != null) {
            innerLoadingTool.initSavedInstanceState(savedInstanceState);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tool writes its key before the superclass saves, so both end up in the same outState
        // bundle.
        if (innerLoadingTool != null) {
            innerLoadingTool.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
       
    }
    
    @Override
    protected void initView() {
        if (innerLoadingTool != null) {
            // The loading view is added on top of the window's content area; anything else
            // covering that area also covers the loader.
            innerLoadingTool.initView(getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    @Override
    protected void initLogic() {
        // If a restored error flag is set, this redraws the error state right away.
        if (innerLoadingTool != null) {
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
        // Hides the error view too, because showLoadingFailed is passed as false.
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
        // Both views are set on every call, so showing loading always resets the error view to the
        // given flag.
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
        // Does nothing unless pushRequest was called with this key before.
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
        // A second push with the same key and request ID replaces the earlier status.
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
        // Removes every status under the key; an unknown key is ignored.
        if (innerLoadingTool != null) {
            innerLoadingTool.popRequest(logicalKey);
        }
    }
}
