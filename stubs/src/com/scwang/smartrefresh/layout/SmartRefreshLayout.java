// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): hosts one content view; pull down refreshes, pull up or scrolling to the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int triggerDistance = DensityUtil.dp2px(60);
    private ProgressBar header;
    private ProgressBar footer;
    private View content;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private int dragDirection;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        // Header and footer here are plain progress bars that are only shown or hidden;
        // SmartRefreshLayout draws its own header and footer views and animates them into place.
        header = new ProgressBar(getContext());
        footer = new ProgressBar(getContext());
        int size = DensityUtil.dp2px(40);
        addView(header, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setFooterHeight(float dp) {
        footer.getLayoutParams().height = DensityUtil.dp2px(dp);
        footer.requestLayout();
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    /**
     * Hides the header at once; SmartRefreshLayout keeps it briefly to show the finished state
     * before collapsing.
     */
    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    public void finishRefreshWithNoMoreData() {
        finishRefresh();
        noMoreData = true;
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (refreshing || loading || noMoreData || !enableLoadMore) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectDrag(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    private void detectDrag(float dy) {
        if (content == null || refreshing || loading) {
            return;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && !content.canScrollVertically(1) && enableLoadMore && !noMoreData) {
            dragDirection = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    detectDrag(dy);
                }
                if (dragDirection != 0) {
                    // Only the content moves, by half the drag, and jumps back without animation
                    // on release; in SmartRefreshLayout the header or footer follows the drag and
                    // settles with an animation.
                    content.setTranslationY(dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    content.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= triggerDistance) {
                        if (dragDirection > 0) {
                            startRefresh();
                        } else {
                            startLoadMore();
                        }
                    }
                }
                dragDirection = 0;
                break;
        }
        return true;
    }
}
