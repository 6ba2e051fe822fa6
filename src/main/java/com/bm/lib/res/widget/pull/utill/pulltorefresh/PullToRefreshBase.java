/*
 * Pull-to-refresh container that scrolls itself, not its child, to reveal the header or footer.
 * Touches go to the refreshable view until onInterceptTouchEvent sees a mostly vertical move past
 * the touch slop at an edge the subclass reports as ready. From then on, onTouchEvent follows the
 * finger at half speed and switches the label at loadingHeight. On release it either starts
 * refreshing or animates back to 0. While isRefreshing is set, touch handling is off until the
 * owner calls onRefreshComplete.
 */
package com.bm.lib.res.widget.pull.utill.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bm.lib.R;

/**
 * A vertical LinearLayout holding a header, the refreshable view and a footer. Header and footer
 * sit outside the visible area (negative margins); pulling scrolls them in. Released past their
 * height, the refresh listener is called until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Scroll equals finger travel divided by this value, so 240 px of drag gives 120 px of scroll.
     */
    private static final float FRICTION = 2.0f;
    /**
     * Duration in ms of every animated scroll, both when snapping back and when settling at the
     * refreshing position.
     */
    private static final int SMOOTH_SCROLL_DURATION = 200;

    /**
     * Which edges may be pulled. MANUAL_REFRESH_ONLY and DISABLED show neither header nor footer,
     * so touch handling treats them the same way.
     */
    public static enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        @Deprecated
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        @Deprecated
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public static interface OnRefreshListener<V extends View> {
        public void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Separate callbacks for header and footer refreshes; only one of the two listener kinds is
     * held at a time.
     */
    public static interface OnRefreshListener2<V extends View> {
        public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    /**
     * Height of the header and footer in px, and also the pull distance at which a release starts
     * a refresh: 60 dp, which is 180 px at density 3.0.
     */
    private int loadingHeight;
    private int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The edge being pulled or refreshed; set in onInterceptTouchEvent and read until the next
     * drag starts.
     */
    private Mode currentMode;
    private boolean isBeingDragged;
    /**
     * True from a release past the threshold until onRefreshComplete; it blocks all touch
     * handling.
     */
    private boolean isRefreshing;
    private float initialY, initialX;
    private ValueAnimator scrollAnimator;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp converted to px and truncated by the int cast; at density 1.5 this is exactly 90.
        loadingHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        headerLayout = new LoadingLayout(context, R.string.pull_to_refresh_pull_label,
                R.string.pull_to_refresh_release_label, R.string.pull_to_refresh_refreshing_label);
        footerLayout = new LoadingLayout(context, R.string.pull_to_refresh_from_bottom_pull_label,
                R.string.pull_to_refresh_from_bottom_release_label, R.string.pull_to_refresh_from_bottom_refreshing_label);
        // Subclass hook called from this constructor, before the subclass's own fields are
        // initialised, so it may rely only on its arguments.
        refreshableView = createRefreshableView(context, attrs);
        // Clears any id the inner view took from attrs, so it does not share the container's id.
        refreshableView.setId(View.NO_ID);

        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight);
        // The negative margins push the header above and the footer below the visible area by
        // their full height, so at scroll 0 only the refreshable view shows.
        headerParams.topMargin = -loadingHeight;
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight);
        footerParams.bottomMargin = -loadingHeight;
        // super.addView goes around the addView override, which would otherwise put these views
        // inside the refreshable view.
        super.addView(headerLayout, -1, headerParams);
        // Zero height with weight 1 makes the refreshable view fill the container, because the
        // header and footer take no net space after their margins.
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(footerLayout, -1, footerParams);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        // Set after the chained constructors finish, so it replaces the PULL_FROM_START default.
        this.mode = mode;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** true when the refreshable view shows its first line */
    protected abstract boolean isReadyForPullStart();

    /** true when the refreshable view shows its last line */
    protected abstract boolean isReadyForPullEnd();

    /** Children declared in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        // The two listener kinds exclude each other; startRefreshing checks the single-callback
        // kind first.
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * Returns a live view onto the labels. Each setter writes to the header, the footer or both,
     * as the flags choose, then reapplies the pull label at once unless a refresh is running.
     */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) headerLayout.pullLabel = pullLabel;
                if (includeEnd) footerLayout.pullLabel = pullLabel;
                resetLabels();
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) headerLayout.refreshingLabel = refreshingLabel;
                if (includeEnd) footerLayout.refreshingLabel = refreshingLabel;
                resetLabels();
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) headerLayout.releaseLabel = releaseLabel;
                if (includeEnd) footerLayout.releaseLabel = releaseLabel;
                resetLabels();
            }
        };
    }

    private void resetLabels() {
        // Skipped while refreshing so the refreshing label stays; the new pull label shows once
        // onRefreshComplete calls pull.
        if (!isRefreshing) {
            headerLayout.pull();
            footerLayout.pull();
        }
    }

    public final void onRefreshComplete() {
        // Has no effect when no refresh is running.
        if (isRefreshing) {
            isRefreshing = false;
            headerLayout.pull();
            footerLayout.pull();
            // Animates from the refreshing offset, plus or minus loadingHeight, back to 0, which
            // hides the header or footer again.
            smoothScrollTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, or when no edge can be pulled, every touch goes to the child
        // unchanged.
        if (isRefreshing || (!mode.showHeader() && !mode.showFooter())) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                initialX = event.getX();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // A drag begins only when vertical travel exceeds both the touch slop and the
                // horizontal travel, so sideways swipes and taps stay with the child. With slop
                // 16, dy 20 and dx 5 start a drag; dy 20 and dx 25 do not.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - initialX)) {
                    // Downward movement (dy > 0) pulls the header and upward movement pulls the
                    // footer, each only if the mode allows it and the subclass reports that edge
                    // ready.
                    if (dy > 0 && mode.showHeader() && isReadyForPullStart()) {
                        currentMode = Mode.PULL_FROM_START;
                        isBeingDragged = true;
                    } else if (dy < 0 && mode.showFooter() && isReadyForPullEnd()) {
                        currentMode = Mode.PULL_FROM_END;
                        isBeingDragged = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child, so it arrives at
        // onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing || (!mode.showHeader() && !mode.showFooter())) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. an empty list.
                initialY = event.getY();
                initialX = event.getX();
                // Claiming DOWN when an edge is ready is what makes later MOVE events arrive here
                // at all.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    // Runs the same start test for gestures this view has received since DOWN.
                    onInterceptTouchEvent(event);
                }
                if (isBeingDragged) {
                    // initialY minus y is negative for a downward pull and is halved into the
                    // scroll offset: a drag from 100 down to 400 gives -150, which reveals the
                    // header.
                    int value = Math.round((initialY - event.getY()) / FRICTION);
                    // Clamps to the pulled side, so moving back past the start point holds the
                    // scroll at 0 instead of showing the other panel.
                    value = currentMode == Mode.PULL_FROM_START ? Math.min(value, 0) : Math.max(value, 0);
                    scrollTo(0, value);
                    LoadingLayout layout = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
                    // The label flips to the release text once the offset reaches the panel
                    // height, and flips back if the finger returns.
                    if (Math.abs(value) >= loadingHeight) {
                        layout.release();
                    } else {
                        layout.pull();
                    }
                }
                // MOVE is consumed even before a drag starts, since this view already owns the
                // gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // Uses the same threshold as the labels: a release at or past loadingHeight
                    // refreshes, and anything shorter snaps back.
                    if (Math.abs(getScrollY()) >= loadingHeight) {
                        startRefreshing();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void startRefreshing() {
        // Set first so that touches during the settle animation and the listener call are ignored.
        isRefreshing = true;
        if (currentMode == Mode.PULL_FROM_START) {
            headerLayout.refreshing();
            // Settles with the whole header in view while the refresh runs.
            smoothScrollTo(-loadingHeight);
        } else {
            footerLayout.refreshing();
            smoothScrollTo(loadingHeight);
        }
        // The listener is called synchronously inside the touch event, and it must call
        // onRefreshComplete when its work ends.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            // A new target replaces any animation still running, so two animations never fight
            // over scrollY.
            scrollAnimator.cancel();
        }
        // Starts from the current scroll, so snapping back after a 150 px pull animates from -150
        // to 0.
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    /** Header/footer: a progress spinner and a label. */
    static class LoadingLayout extends FrameLayout {

        /**
         * Package-visible so the label proxy can replace them; each is shown by the matching state
         * method below.
         */
        CharSequence pullLabel, releaseLabel, refreshingLabel;
        private TextView textView;
        private ProgressBar progressBar;

        LoadingLayout(Context context, int pullRes, int releaseRes, int refreshingRes) {
            super(context);
            // The header and footer inflate the same layout and differ only in their labels.
            LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
            textView = (TextView) findViewById(R.id.pull_to_refresh_text);
            progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
            pullLabel = context.getString(pullRes);
            releaseLabel = context.getString(releaseRes);
            refreshingLabel = context.getString(refreshingRes);
            pull();
        }

        void pull() {
            progressBar.setVisibility(View.GONE);
            textView.setText(pullLabel);
        }

        void release() {
            // Leaves the spinner as it is; coming from pull, it stays hidden.
            textView.setText(releaseLabel);
        }

        void refreshing() {
            // The only state that shows the spinner; pull hides it again.
            progressBar.setVisibility(View.VISIBLE);
            textView.setText(refreshingLabel);
        }
    }
}
