/*
 * A carousel holding its own ViewPager, whose adapter serves the ImageViews in imageViews.
 * initImage rebuilds that list from resource ids or from urls loaded with Glide, then notifies the
 * adapter. startThread posts playTask on a Handler, which advances one page and reposts itself
 * every period until stopThread. A click reports the index the image was given when it was made.
 */
package com.bm.lib.res.widget.viewpaper;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of images (resource ids or urls) that pages itself between
 * startThread and stopThread; times in ms.
 */
public class SlideShowView_Yuzhiwei extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private ViewPager viewPager;
    private final List<ImageView> imageViews = new ArrayList<ImageView>();
    private OnItemClickListener onItemClickListener;
    /**
     * Read by playTask on every run; startThread sets it before the task is posted.
     */
    private long period;
    /**
     * Created with the view, so tasks run on the looper of the thread that builds it.
     */
    private final Handler handler = new Handler();
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                // Wraps with animation: with 3 images, page 2 goes to (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size(), true);
            }
            // Reposts even with one image or none, so the task keeps running until stopThread.
            handler.postDelayed(this, period);
        }
    };

    public SlideShowView_Yuzhiwei(Context context) {
        this(context, null);
    }

    public SlideShowView_Yuzhiwei(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView_Yuzhiwei(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Views from before the last initImage are no longer in the list, so they return
                // POSITION_NONE and the pager drops them on notifyDataSetChanged.
                int index = imageViews.indexOf(object);
                return index >= 0 ? index : POSITION_NONE;
            }
        });
    }

    public void initImage(Integer[] resIds) {
        imageViews.clear();
        // newImageView appends to imageViews itself, so the index i given for the click matches
        // the list position.
        for (int i = 0; i < resIds.length; i++) {
            newImageView(i).setImageResource(resIds[i]);
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void initImage(String[] urls) {
        imageViews.clear();
        for (int i = 0; i < urls.length; i++) {
            Glide.with(getContext()).load(urls[i]).into(newImageView(i));
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private ImageView newImageView(final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // Appended here; both initImage methods rely on this to fill the list in order.
        imageViews.add(imageView);
        return imageView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /** Duration of one page change, by swapping the pager's Scroller. */
    public void setPagerFixeSpeed(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Replaces ViewPager's private mScroller by reflection; every page scroll then takes
            // duration ms, whatever duration the pager asked for.
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // If the field cannot be found or set, the pager keeps its own scroller and speed.
            e.printStackTrace();
        }
    }

    public void startThread(long delay, long period) {
        // Stopping first means a second call replaces the schedule instead of running two tasks.
        stopThread();
        // A period of zero or less only stops the show.
        if (period <= 0) {
            return;
        }
        this.period = period;
        handler.postDelayed(playTask, delay);
    }

    public void stopThread() {
        handler.removeCallbacks(playTask);
    }
}
