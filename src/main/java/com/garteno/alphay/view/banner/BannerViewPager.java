/*
 * Image carousel wrapping a ViewPager. initBanner stores the list and mode, the add* calls store
 * settings, and finishConfig applies them all, sets a fresh adapter and starts auto-turning;
 * settings changed later take effect only at the next finishConfig. With more than one image, the
 * adapter reports Integer.MAX_VALUE pages, maps each to position % size, and the pager starts far
 * from zero so it can be swiped both ways. A self-reposting Runnable turns the pages, and touches,
 * attaching and detaching stop and restart it.
 */
package com.garteno.alphay.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garteno.alphay.pop.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless image banner: initBanner, then the add* settings, then finishConfig. In gallery mode the
 * neighbouring pages show at the sides, a little smaller. Pages turn by themselves every few
 * seconds, and stop while touched.
 */
public class BannerViewPager extends FrameLayout {
    /**
     * Smallest vertical scale of the side pages in gallery mode.
     */
    private static final float SIDE_SCALE = 0.85f;
    private ViewPager viewPager;
    private List<String> urls = new ArrayList<>();
    private boolean isGallery;
    private int pageMargin;
    private int sideVisibleWidth;
    private int intervalMillis;
    private int radius;
    private OnClickBannerListener bannerListener;

    /**
     * Advances one page and reposts itself, so it keeps running until removeCallbacks stops it.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            postDelayed(this, intervalMillis);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both layers stop clipping, so side pages in gallery mode can draw in the pager's
        // margins.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager initBanner(List<String> urls, boolean isGallery) {
        // The old timer chain is removed before the list is swapped. The list is kept by
        // reference, not copied.
        stopTimer();
        this.urls = urls;
        this.isGallery = isGallery;
        return this;
    }

    /** Both in dp: the gap between pages (negative overlaps them) and the width of the side pages shown. */
    public BannerViewPager addPageMargin(int pageMargin, int sideVisibleWidth) {
        // dp truncates toward zero; for example, 15 at density 2.75 gives 41 pixels.
        this.pageMargin = dp(pageMargin);
        this.sideVisibleWidth = dp(sideVisibleWidth);
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        // Zero or less turns the timer off.
        intervalMillis = seconds * 1000;
        return this;
    }

    /** Corner radius of the images, in pixels. */
    public BannerViewPager addRoundCorners(int radius) {
        this.radius = radius;
        return this;
    }

    public BannerViewPager finishConfig() {
        LayoutParams lp = (LayoutParams) viewPager.getLayoutParams();
        if (isGallery) {
            // Narrows the pager by sideVisibleWidth on each side; with clipping off, the
            // neighbouring pages show in that space.
            lp.leftMargin = sideVisibleWidth;
            lp.rightMargin = sideVisibleWidth;
            viewPager.setPageMargin(pageMargin);
            // Keeps two pages built on each side of the current one, so the visible neighbours
            // exist.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Scale falls linearly with distance from the centre: position 0 gives 1, 0.5
                    // gives 0.925, and 1 or beyond gives 0.85. Only the height is scaled.
                    float scale = Math.max(SIDE_SCALE, 1 - Math.abs(position) * (1 - SIDE_SCALE));
                    page.setScaleY(scale);
                }
            });
        } else {
            // Resets everything a previous gallery configuration set, so the mode can be switched
            // on a later finishConfig.
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            viewPager.setPageMargin(0);
            viewPager.setPageTransformer(false, null);
        }
        viewPager.setLayoutParams(lp);
        viewPager.setAdapter(new BannerAdapter());
        if (urls.size() > 1) {
            // Starting at size * 1000 keeps position % size at 0, the first image, with size *
            // 1000 pages available to swipe back. For example, 3 images start at page 3000.
            viewPager.setCurrentItem(urls.size() * 1000, false);
        }
        startTimer();
        return this;
    }

    public void addBannerListener(OnClickBannerListener listener) {
        bannerListener = listener;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void startTimer() {
        // Clears any pending run first, so repeated calls never start two chains.
        stopTimer();
        // A single image or a missing interval means no timer.
        if (intervalMillis > 0 && urls.size() > 1) {
            postDelayed(turnPage, intervalMillis);
        }
    }

    private void stopTimer() {
        removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A finger down pauses auto-turning; lifting or a cancel starts a full interval anew.
        if (action == MotionEvent.ACTION_DOWN) {
            stopTimer();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the Runnable from reposting itself while the view is out of the
        // window.
        stopTimer();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One image gives a single fixed page, and no images give an empty pager.
            return urls.size() > 1 ? Integer.MAX_VALUE : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the pager position back to the list index. The click reports this index, not
            // the pager position.
            final int index = position % urls.size();
            ImageView imageView = new ImageView(container.getContext());
            // A positive radius picks the rounded-corner loader from GlideUtil.
            if (radius > 0) {
                GlideUtil.loadRoundBannerCornerImage(container.getContext(), urls.get(index), imageView, radius);
            } else {
                GlideUtil.loadBannerImage(container.getContext(), urls.get(index), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.onBannerClick(index);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is dropped each time, so a returning page builds and loads a new
            // ImageView.
            container.removeView((View) object);
        }
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }
}
