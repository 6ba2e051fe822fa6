package com.bm.lib.common.activity.tool;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * activity显示默认加载界面的拓展工具, 子类:{@link InnerTextLoadingTool}
 * 例如网络加载请求
 * eg:
 * activity: 加载视图添加到窗口的内容区域，如果已经对此区域遮盖操作，会影响加载视图的显示效果
 *
 * pushRequest (String, int, int)//记录请求状态
 * checkLoadingStatus (String)//每次监测变更视图
 */

public abstract class InnerLoadingTool {
    // =====  some state start
    /**
     * 判断网络错误的状态
     */
    private boolean isNetError = false;
    // =====  some state end
    // =====  callback
    private onShowLoadingViewListener showLoadingViewListener;
    /**
     * Called after a retry click, once the error view has been hidden.
     */
    private onRetryClickListener retryListener;
    // =====


    // =====  bundle param  start
    /**
     * 网络错误存储key
     */
    private static final String SAVED_INSTANCE_STATE_NET_ERROR = "1af5Gd0545766AcB40d3c25a6567c200001";

    /**
     * 加载界面,网络请求
     *
     * @param savedInstanceState
     */
    public void initSavedInstanceState(Bundle savedInstanceState) {
        // A null bundle means a fresh start, and the flag keeps its false default.
        if (savedInstanceState != null) {
            isNetError = savedInstanceState.getBoolean(SAVED_INSTANCE_STATE_NET_ERROR, false);
        }
    }

    /**
     * 保存加载状态
     *
     * @param outState
     */
    public void onSaveInstanceState(Bundle outState) {
        // Only the error flag is saved; the request status pool is lost when the screen is
        // recreated.
        outState.putBoolean(SAVED_INSTANCE_STATE_NET_ERROR, isNetError);
    }

    // =====  bundle param  end
    // ==== init start

    /**
     * @param rootView rootView
     */
    public void initView(View rootView) {
        if (rootView != null) {
            // rootView must be a ViewGroup, or this cast throws a ClassCastException.
            ViewGroup parent = (ViewGroup) rootView;
            View view = initInnerView(parent);
            parent.addView(view);
        }
    }

    /**
     * init view
     *
     * @param parent
     */
    protected abstract View initInnerView(ViewGroup parent);

    /**
     * initLogic
     */
    public void initLogic() {
        if (isNetError) {
            onLoadingError();
        }
    }
    // ==== init end

    // ==== inner callback start

    /**
     * 根据事先获取的Request 状态判断是否显示加载异常，用于 加载中
     * <p>
     * call {@link #pushRequest(String, int, int)} first
     * call {@link #popRequest(String)}  if there is an exception
     *
     * @param logicalKey
     */
    public void checkLoadingStatus(String logicalKey) {
        // Keys with no pushed requests are skipped, so the current view state is left as it is.
        if (netReqStatePool == null || !netReqStatePool.containsKey(logicalKey)) {
            return;
        }
        Map<Integer, Integer> netStateReq = netReqStatePool.get(logicalKey);
        if (netStateReq == null) {
            return;
        }
        boolean loadingError = false;
        // Only NET_FAILURE counts as an error; FAILUER, NONE and SUCCESS all end with the loader
        // hidden.
        for (Integer reqValue : netStateReq.values()) {
            if (NetRequestState.NET_FAILURE == reqValue) {
                loadingError = true;
                break;
            }
        }
        if (loadingError) {
            onLoadingError();
        } else {
            isNetError = false;
            showLoadingView(false);
        }
    }

    /**
     * 网络请求异常
     */
    protected void onLoadingError() {
        // The flag is set here so it is saved and the error comes back after recreation.
        isNetError = true;
        // 网络失败
        showLoadingErrorView(true);
        // 网络失败重新尝试
        setRetryBtnClick();
        // 隐藏数据显示主体
        showLoadingView(true);
    }

    /**
     * show inner loading View
     *
     * @param show
     */
    public void showLoadingView(boolean show) {
        showInnerLoadingView(show);
        // The listener is told on every change, including the show issued by onLoadingError.
        if (showLoadingViewListener != null) {
            showLoadingViewListener.onLoadingViewChange(show);
        }
    }

    /**
     * 设置重试
     */
    private void setRetryBtnClick() {
        final View retryBtnView = getRetryButtonView();
        if (retryBtnView == null) {
            return;
        }
        retryBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener removes itself after one click, so double taps cannot fire two
                // retries; the next error sets it again.
                retryBtnView.setOnClickListener(null);
                isNetError = false;
                // 隐藏 网络失败view
                showLoadingErrorView(false);
                // 重新通知再次请求
                if (retryListener != null) {
                    retryListener.onRetryClick();
                }
            }
        });
    }

    // ==== inner callback end

    // ==== get net error view

    /**
     * get net retry button view, which need setRetryBtnClick
     *
     * @return
     */
    protected abstract View getRetryButtonView();

    /**
     * show loading view
     *
     * @param show
     */
    protected abstract void showInnerLoadingView(boolean show);

    /**
     * show the loading error view (eg:net or data error)
     *
     * @param show
     */
    public void showLoadingErrorView(boolean show) {
        showInnerLoadingErrorView(show);
    }

    /**
     * show inner loading error view
     *
     * @param show
     */
    protected abstract void showInnerLoadingErrorView(boolean show);

    // =====     callback

    /**
     * return come back hint with the loading
     */
    public interface onShowLoadingViewListener {
        /**
         * @param show true,do if visible ; false,do if invisible
         */
        void onLoadingViewChange(boolean show);
    }

    public void setOnShowLoadingViewListener(onShowLoadingViewListener showLoadingViewListener) {
        this.showLoadingViewListener = showLoadingViewListener;
    }

    /**
     * retry net request reload data
     */
    public interface onRetryClickListener {
        /**
         * onRetryClick
         */
        void onRetryClick();
    }

    public void setOnRetryListener(onRetryClickListener retryListener) {
        this.retryListener = retryListener;
    }

    // ===== net request reminder

    /**
     * 网络请求回调状态
     */
    public static final class NetRequestState {
        /**
         * 网络请求回调状态, 0:初始化 ,1:成功 ,2:网络失败 ,3:其他失败
         */
        public static final int NONE = 0, SUCCESS = 1, NET_FAILURE = 2, FAILUER = 3;
    }

    /**
     * Labels built in the same millisecond are equal, so two pools made that quickly share a key.
     */
    public static String generatePoolLable() {
        return "InnerLoadingTool" + String.valueOf(System.currentTimeMillis());
    }

    /**
     * 网络请求标志集合
     * ( 逻辑标签key:(请求ID：状态值) )
     */
    private Map<String, Map<Integer, Integer>> netReqStatePool = new HashMap<>();  // key:logic

    /**
     * 添加新的请求
     *
     * @param logicalKey
     * @param netRequestKey
     * @param state
     */
    public void pushRequest(String logicalKey, int netRequestKey, int state) {
        if (netReqStatePool == null) {
            netReqStatePool = new HashMap<>();
        }
        if (netReqStatePool == null) {
            return;
        }
        // The inner map is created on first use, so request IDs are grouped per logical key.
        if (!netReqStatePool.containsKey(logicalKey)) {
            netReqStatePool.put(logicalKey, new HashMap<Integer, Integer>());
        }
        netReqStatePool.get(logicalKey).put(netRequestKey, state);
    }

    /**
     * 在判断错误存在情况下清除请求，防止一直保存状态，后面一直报错
     *
     * @param logicalKey
     */
    public void popRequest(String logicalKey) {
        if (netReqStatePool == null) {
            netReqStatePool = new HashMap<>();
        }
        if (netReqStatePool == null) {
            return;
        }
        if (netReqStatePool.containsKey(logicalKey)) {
            netReqStatePool.remove(logicalKey);
        }
    }

    /**
     * Returns 0, which is NONE, when the key or the request ID has no entry.
     */
    public int getRequestStatus(String logicalKey, int netRequestKey) {

        if (netReqStatePool == null) {
            netReqStatePool = new HashMap<>();
        }
        if (netReqStatePool == null) {
            return 0;
        }
        if (netReqStatePool.containsKey(logicalKey)) {
            Map<Integer, Integer> integerIntegerMap = netReqStatePool.get(logicalKey);
            if (integerIntegerMap != null) {
                Integer status = integerIntegerMap.get(netRequestKey);
                return status != null ? status : 0;
            }
        }
        return 0;
    }
}
