/*
 * Shows a horizontal pager of images with optional indicator dots and optional timed auto-advance.
 * show() builds one ImageView per source into paperViewList, which the inner adapter serves to the
 * WrapContentHeightViewPager, and, when dots are on, one dot per source into dotViewList. When
 * looping is enabled, a single-thread scheduler runs PlayThread at a fixed rate; it advances
 * currentItem and posts a message whose handleMessage moves the pager. The page-change callbacks
 * keep currentItem and the dots in step, and pause or resume advancing while the user drags.
 * setDot must be called before show(), and setLoopPlay must also come before show() for looping to
 * start then.
 */
package com.bm.lib.res.widget.viewpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.lib.R;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class SlideShowWrapContentView extends FrameLayout implements
        ViewPager.OnPageChangeListener, Handler.Callback {
    private static final String TAG = "SlideShowView";
    /**
     * 上下文
     */
    private Context context;

    /**
     * ViewPager存放点的容器
     */
    private LinearLayout ll_dots;

    /**
     * ViewPager
     */
    private WrapContentHeightViewPager viewPager;

    /**
     * ViewPager的适配器
     */
    private SlideShowPagerAdapter pagerAdapter;

    /**
     * 是否轮播
     */
    private boolean isViewLoop;

    /**
     * 轮播延时
     */
    private long loopDelay;

    /**
     * 轮播间隔时间
     */
    private long loopInterval;

    /**
     * 图片控件集合
     */
    private List<ImageView> paperViewList;

    /**
     * 点控件集合
     */
    private List<ImageView> dotViewList;

    /**
     * ViewPager的Item选项监听
     */
    private onPageViewItemClickListener pageViewItemClickListener;

    /**
     * 当前页
     */
    private int currentItem = 0;

    /**
     * 轮播标示，如果为真轮播继续，假则轮播结束或停顿
     */
    private boolean bFunction = false;

    /**
     * 轮播声明线程服务，当轮播开启时，设置间隔时间循环推送消息
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * 当前轮播任务
     */
    private ScheduledFuture<?> loopFuture;

    /**
     * 是否显示点
     */
    private boolean isShowDot;

    /**
     * 选中的点图标
     */
    private int dotSelResId;

    /**
     * 未选中的点图标
     */
    private int dotUnselResId;

    /**
     * 选项监听
     */
    private android.view.View.OnClickListener onClickListener;

    /**
     * 线程回调Handler
     */
    private Handler handler;

    public SlideShowWrapContentView(Context context) {
        this(context, null);
    }

    public SlideShowWrapContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; initView inflates a layout that must hold a LinearLayout with id
     * ll_dot_Layout and a WrapContentHeightViewPager with id ll_viewPager, or the casts throw.
     */
    public SlideShowWrapContentView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化各变量
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        this.context = context;
        isViewLoop = false;
        loopDelay = 0;
        loopInterval = 0;
        isShowDot = false;
        dotSelResId = 0;
        dotUnselResId = 0;
        paperViewList = new ArrayList<>();
        dotViewList = new ArrayList<>();
        // The Handler is bound to the Looper of the constructing thread, normally the main thread;
        // PlayThread posts to it so setCurrentItem runs there rather than on the scheduler thread.
        handler = new Handler(this);
        LayoutInflater.from(context).inflate(
                R.layout.res_l_view_slideshow_wrapcontent, this, true);
        ll_dots = (LinearLayout) findViewById(R.id.ll_dot_Layout);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.ll_viewPager);
        pagerAdapter = new SlideShowPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnClickListener(onClickListener);
        // This scheduler is replaced in onAttachedToWindow once a detach has shut it down.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * The delay and interval are read as seconds by startAnimService; they take effect at the next
     * show() or re-attach.
     */
    public void setLoopPlay(long delay, long interval) {
        isViewLoop = true;
        loopDelay = delay;
        loopInterval = interval;
    }

    /**
     * Both ids must be positive, or show() and initDotView log and do nothing.
     */
    public void setDot(int selResId, int unselResId) {
        isShowDot = true;
        dotSelResId = selResId;
        dotUnselResId = unselResId;
    }

    /**
     * 设置显示图片
     *
     * @param res 数据集合
     */
    public void show(Object[] res) {
        // show() returns unchanged on null input or when setDot has not supplied positive ids,
        // even if dots are not wanted.
        if (res == null || dotSelResId <= 0 || dotUnselResId <= 0) {
            LogUtil.d(TAG, "show error");
            return;
        }
        // Only String[] or Integer[] arrays are accepted; any other array type logs and returns
        // before anything is cleared.
        boolean bString = res instanceof String[];
        if (!bString && !(res instanceof Integer[])) {
            LogUtil.d(TAG, "show error");
            return;
        }
        // The dot container and the page and dot lists are cleared here, so calling show() again
        // replaces the previous pages and dots.
        ll_dots.removeAllViews();
        paperViewList.clear();
        dotViewList.clear();
        // Each entry adds one page and, when dots are on, one dot, so index i in paperViewList
        // matches index i in dotViewList.
        for (int i = 0; i < res.length; i++) {
            if (isShowDot) {
                initDotView(i);
            }
            if (bString) {
                ImageUtil.loadImage(context, (String) res[i], initPaperView());
            } else if (res instanceof Integer[]) {
                ImageUtil.loadImage(context, (int) res[i], initPaperView());
            } else {
                LogUtil.d(TAG, "show error");
            }
        }
        // The adapter is notified here, so the new pages appear whether or not looping is enabled.
        pagerAdapter.notifyDataSetChanged();
        startAnimService();
    }

    /**
     * 初始化点
     */
    private void initDotView(int index) {
        // The first dot starts selected and the rest start unselected.
        if (index < 0 || dotSelResId <= 0 || dotUnselResId <= 0) {
            LogUtil.d(TAG, "initDotView error");
            return;
        }
        ImageView imageView = new ImageView(context);
        if (0 == index) {
            imageView.setImageResource(dotSelResId);
        } else {
            imageView.setImageResource(dotUnselResId);
        }
        dotViewList.add(imageView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, not dp, so the dot spacing varies with screen density.
        params.leftMargin = 8;// 点的边距
        params.rightMargin = 8;
        ll_dots.addView(imageView, params);
    }

    /**
     * 初始化ViewPager的引索项
     *
     * @return imageView
     */
    private ImageView initPaperView() {
        ImageView imageView = new ImageView(context);
        // Full width with wrap-content height and adjustViewBounds keeps the image's aspect ratio,
        // which gives the wrap-content pager a child height to measure.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // The view is added to the list before its image loads, so page order equals array order.
        paperViewList.add(imageView);
        return imageView;
    }

    /**
     * 开启动画服务
     */
    private void startAnimService() {
        // Nothing happens unless setLoopPlay was called, or if a detach has shut the scheduler
        // down.
        if (!isViewLoop || scheduledExecutorService.isShutdown()) {
            return;
        }
        // Any earlier fixed-rate task is cancelled before a new one is added, so pages advance
        // once per interval.
        this.bFunction = true;
        if (loopFuture != null) {
            loopFuture.cancel(false);
        }
        // 当轮播开启后，延时loopDelay秒后每隔loopInterval秒轮播一次图片
        loopFuture = scheduledExecutorService.scheduleAtFixedRate(new PlayThread(),
                this.loopDelay, this.loopInterval, TimeUnit.SECONDS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has shut down the scheduler, a new one is made and looping restarts if
        // pages exist; on the first attach the scheduler from initView is still live, so this
        // block is skipped.
        if (scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            if (!paperViewList.isEmpty()) {
                startAnimService();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // shutdownNow stops PlayThread, and pending handler messages are dropped so that no page
        // change arrives after the detach.
        scheduledExecutorService.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // 当滚动状态改变时触发
    @Override
    public void onPageScrollStateChanged(int arg0) {
        // States 1 and 2 match ViewPager's dragging and settling constants, and idle (0) leaves
        // bFunction as it was; a drag pauses PlayThread and the settle that follows re-enables it.
        switch (arg0) {
            case 1:// 手势滑动
                this.bFunction = false;
                break;
            case 2:// 自动滑动
                this.bFunction = true;
                break;
        }
    }

    // 当页面被滑动时调用，这个方法在页面跳转时会连续调用
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // 当当前页面改变时触发
    @Override
    public void onPageSelected(int pos) {
        // Storing pos before handleMessage makes setCurrentItem target the page already selected,
        // so the next PlayThread tick advances from where the user stopped.
        currentItem = pos;
        handleMessage(null);
        if (isShowDot) {
            // The loop visits every dot, so only the dot at pos shows the selected icon.
            for (int i = 0; i < dotViewList.size(); i++) {
                ImageView imageView = dotViewList.get(i);
                // 选中状态
                if (i == pos) {
                    imageView.setImageResource(dotSelResId);
                } else {// 未选中状态
                    imageView.setImageResource(dotUnselResId);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This runs on the handler's thread for PlayThread messages and runs directly from
        // onPageSelected; msg is never read, so null is accepted.
        viewPager.setCurrentItem(currentItem);
        return true;
    }

    /**
     * 线程回调
     */
    private class PlayThread implements Runnable {
        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            // This runs on the scheduler thread every loopInterval seconds and skips the tick
            // while bFunction is false; for example, with 3 dots and currentItem 2, (2+1)%3 = 0
            // wraps back to the first page.
            if (bFunction) {
                // 改变当前索引
                currentItem = (currentItem + 1) % dotViewList.size();
                // 更新图片
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * ViewPager适配器
     */
    private class SlideShowPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count follows paperViewList, which is why show() calls notifyDataSetChanged
            // after rebuilding it.
            return paperViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page objects returned by instantiateItem are the ImageViews themselves.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The same ImageView instance from the list is attached each time, and a new click
            // listener captures this position.
            ImageView imageView = paperViewList.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageViewItemClickListener != null) {
                        pageViewItemClickListener.onClick(v, position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Views still in paperViewList keep their index, while views dropped by a later show()
            // return POSITION_NONE so the pager removes them.
            int index = paperViewList.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }
    }

    /**
     * 设置ViewPager的选项监听
     *
     * @param listener onPageViewItemClickListener
     */
    public void setOnPageViewItemClickListener(onPageViewItemClickListener listener) {
        this.pageViewItemClickListener = listener;
    }

    /**
     * This overrides View.setOnClickListener; the click listener is stored on this field and is
     * also registered on this view.
     */
    public void setOnClickListener(android.view.View.OnClickListener listener) {
        onClickListener = listener;
        super.setOnClickListener(listener);
    }

    /**
     * 接口：onPageViewItemClickListener
     */
    public interface onPageViewItemClickListener {

        /**
         * The position is the page index captured in instantiateItem.
         */
        void onClick(View view, int position);

    }

}
