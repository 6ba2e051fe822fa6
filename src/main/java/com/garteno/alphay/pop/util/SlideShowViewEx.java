/*
 * A carousel view that shows a ViewPager of images with optional position dots and a bottom
 * caption bar. The caller configures looping, dots, bar style and text, then calls show(), which
 * rebuilds one ImageView per image and one dot per image and restarts playback. Playback is a
 * chain of one-shot PlayThread instances: each sleeps, advances currentItem and posts a message;
 * handleMessage moves the pager on the handler's thread, and the resulting settling scroll in
 * onPageScrollStateChanged starts the next thread. currentItem is shared by the pager callbacks
 * and the background threads.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.res.widget.viewpaper.onViewPagerItemClickListener;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 轮播图片view，支持远端图片轮播和本地资源图片轮播，请注意图片量，避免OOM
 * <p>
 * 使用说明:
 * <p>
 * 1>示例:
 * <com.garteno.alphay.pop.util.SlideShowViewEx
 ·             android:layout_width="match_parent"
 ·             android:layout_height="140dp"
 ·             tools:ignore="MissingPrefix" />

 · setLoopPlay(5, 0);  //设置轮播，参数①是首次轮播延迟（秒）、②是轮播间隔（秒）
 · setDot(R.drawable.conference_ad_recommend_dot_pre, R.drawable.conference_ad_recommend_dot_nor); //设置轮播点对应的资源图
 · show(urls); //展示用的图片地址
 */

public class SlideShowViewEx extends FrameLayout implements
        ViewPager.OnPageChangeListener, Handler.Callback {
    private static final String TAG = "SlideShowView";
    private Context context;
    // 上下文对象

    private Handler handler;

    // Android里的Handler类是线程安全的，所以无需外面添加同步机制

    private int currentItem; // 当前图页索引

    private ViewPager viewPager; // 存放图片的广告View

    private LinearLayout ll_dots; // 图片对应的点

    /**
     * Set true by startAnimService; onPageScrollStateChanged flips it when a drag begins, so a
     * drag restarts playback only if the flag was false.
     */
    private boolean bFunction = false;

    private SlideShowPagerAdapter pagerAdapter; // ViewPager的适配器

    private boolean isShowDot; // 是否显示圆点ImageView，默认不显示，在调用setDot()方法后显示

    private int dotSelResId; // 圆点ImageView选中时的图片标识

    private int dotUnselResId; // 圆点ImageView未选中时的图片标识

    private int dotSpaceSize; // 圆点ImageView左放和右边的间隔

    private boolean isViewLoop; // 图片是否轮播，默认关闭，在调用setLoopPlay()方法后启动

    private long loopDelay; // 首次轮播前的延迟时间，单位秒

    private long loopInterval; // 图片轮播间隔时间，单位秒

    private List<ImageView> paperViewList; // 放轮播的图片

    private List<ImageView> dotViewList; // 放显示图片位置的点

    private List<String> contentList; // 放显示轮播文字

    private TextView tv_bottom_text; // 放文字

    private RelativeLayout rl_bottom_Layout;

    private PlayThread playThread; // 轮播线程

    private OnClickListener onClickListener;

    private int bottomBarBgResId; // 下面tip栏资源ID

    private int bottomBarBgColor; // 下面tip栏色值

    /**
     * Chooses how setBottomBarBg styles the bar: true uses bottomBarBgResId as a drawable, false
     * uses bottomBarBgColor.
     */
    private boolean bottomBarBgResFlag;

    private int bottomBarBgHeight; // 下面tip栏控件高度

    private onViewPagerItemClickListener viewPagerItemClickListener;

    public SlideShowViewEx(Context context) {
        this(context, null);
    }

    public SlideShowViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.isViewLoop = false;
        this.loopDelay = 0;
        this.loopInterval = 0;
        this.isShowDot = false;
        this.dotSelResId = 0;
        this.dotUnselResId = 0;
        this.dotSpaceSize = 8;
        this.paperViewList = new ArrayList<ImageView>();
        this.dotViewList = new ArrayList<ImageView>();
        this.contentList = new ArrayList<String>();
        // The handler is bound to the thread that builds the view, so PlayThread messages are
        // handled there and may touch the pager.
        this.handler = new Handler(this);
        this.bottomBarBgResId = 0;
        this.bottomBarBgColor = 0;
        this.bottomBarBgResFlag = true;
        this.bottomBarBgHeight = 0;

        // Must run before the findViewById lookups below, which read views from this layout.
        LayoutInflater.from(context)
                .inflate(R.layout.res_l_view_slideshow, this, true);
        rl_bottom_Layout = (RelativeLayout) findViewById(R.id.rl_bottom_Layout);
        tv_bottom_text = (TextView) findViewById(R.id.tv_bottom_text);
        ll_dots = (LinearLayout) findViewById(R.id.ll_dot_Layout);
        viewPager = (ViewPager) findViewById(R.id.ll_viewPager);
        pagerAdapter = new SlideShowPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnClickListener(onClickListener);
    }

    /**
     * Only stores the timing; playback starts at the next show() or startAnimService(). Both
     * values are seconds, e.g. (5, 3) gives a first switch after 5 s and later switches every 3 s.
     */
    public void setLoopPlay(long delay, long interval) {
        this.isViewLoop = true;
        this.loopDelay = delay;
        this.loopInterval = interval;
    }

    /**
     * Must be called before show(); show() rejects the call if dots are enabled and either id is 0
     * or negative.
     */
    public void setDot(int selResId, int unselResId) {
        this.isShowDot = true;
        this.dotSelResId = selResId;
        this.dotUnselResId = unselResId;
    }

    /**
     * 由调用者调用该方法前，一定要先调用setDot()方法才能显示圆点，否则不显示圆点
     */
    public void show(Object[] resource) {
        // Cancels any running PlayThread first so it does not advance currentItem while the lists
        // are being rebuilt.
        stopAnimService();
        if (resource == null) {
            LogUtil.e(TAG, "show error");
            return;
        } else if (isShowDot && (dotSelResId <= 0 || dotUnselResId <= 0)) {
            LogUtil.e(TAG, "show error");
            return;
        } else {
            // The array's runtime type picks the loader: String[] means image addresses, Integer[]
            // means drawable resource ids, and anything else is rejected.
            boolean isUrl = false;
            if (resource instanceof String[]) {
                isUrl = true;
            } else if (resource instanceof Integer[]) {
                isUrl = false;
            } else {
                LogUtil.e(TAG, "show error");
                return;
            }

            // Views and dots from an earlier show() are dropped so the pager and dot row hold
            // exactly one entry per element of resource.
            paperViewList.clear();
            dotViewList.clear();
            ll_dots.removeAllViews();
            // Each pass adds one dot (if enabled) and one pager ImageView; initPaperView appends
            // the view to paperViewList before the image loader receives it.
            for (int i = 0; i < resource.length; i++) {
                if (isShowDot) {
                    initDotView(i);
                }
                if (isUrl) {
                    // 加载网络图片
                    ImageUtil.loadImage(context, (String) resource[i], initPaperView());
                } else if (resource instanceof Integer[]) {
                    // 加载本地资源
                    ImageUtil.loadImage(context, ((Integer) resource[i]).intValue(), initPaperView());
                } else {
                    LogUtil.e(TAG, "show error");
                }
            }
            // The adapter reads paperViewList directly, so it must be told the list changed before
            // the pager lays out again.
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            // Bar background, height and looping are applied here, so setter calls made after
            // show() take effect only on the next show().
            setBottomBarBg();
            setBottomBarHeight();
            startAnimService();
            setCurrentContentText();
        }
    }

    /**
     * Builds dot i and appends it to dotViewList and the dot row; dot 0 starts selected, matching
     * the pager's first page.
     */
    private void initDotView(int i) {
        if (i < 0 || dotSelResId <= 0 || dotUnselResId <= 0) {
            LogUtil.e(TAG, "initDotView error");
            return;
        }

        ImageView dot = new ImageView(context);
        if (i == 0) {
            dot.setImageResource(dotSelResId);
        } else {
            dot.setImageResource(dotUnselResId);
        }
        dotViewList.add(dot);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // dotSpaceSize is read at creation, so setDotSpaceSize must precede show() to affect these
        // dots.
        params.leftMargin = dotSpaceSize;
        params.rightMargin = dotSpaceSize;
        ll_dots.addView(dot, params);
    }

    /**
     * Creates a full-width image view that keeps its aspect ratio and registers it in
     * paperViewList; the caller then loads the image into it.
     */
    private ImageView initPaperView() {
        ImageView paperView = new ImageView(context);
        LayoutParams paperParm = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        paperView.setLayoutParams(paperParm);
        paperView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        paperView.setAdjustViewBounds(true);
        paperViewList.add(paperView);
        return paperView;
    }

    /**
     * Only sets the thread's cancel flag; a sleeping thread still wakes but then skips advancing
     * the page.
     */
    public void stopAnimService() {
        if (playThread != null && playThread.isAlive()) {
            this.playThread.cancel();
        }
    }

    /**
     * Does nothing unless setLoopPlay was called. Otherwise it replaces any running PlayThread
     * with a fresh one, which performs a single timed step.
     */
    public void startAnimService() {
        if (isViewLoop) {
            if(pagerAdapter != null)
            {
                pagerAdapter.notifyDataSetChanged();
            }
            bFunction = true;
            // Cancelling the old thread keeps two pending threads from each advancing the page.
            if (playThread != null && playThread.isAlive()) {
                this.playThread.cancel();
            }
            this.playThread = new PlayThread();
            this.playThread.start();
        }
    }

    private void shutdownTermination(ExecutorService pool) {
        if (pool == null) {
            return;
        }

        pool.shutdown(); // Disable new tasks from being submitted
        try {
            // Wait a while for existing tasks to terminate
            if (!pool.awaitTermination(60, TimeUnit.SECONDS)) {
                pool.shutdownNow(); // Cancel currently executing tasks

                // Wait a while for tasks to respond to being cancelled
                if (!pool.awaitTermination(60, TimeUnit.SECONDS))
                    System.err.println("Pool did not terminate");
            }
        } catch (InterruptedException ie) {
            // (Re-)Cancel if current thread also interrupted
            pool.shutdownNow();
            // Preserve interrupt status
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The ViewPager takes the listener; the FrameLayout click listener is not set.
        onClickListener = l;
        if (viewPager != null) {
            viewPager.setOnClickListener(l);
        }
    }

    /**
     * 轮播线程，等待延迟或轮播间隔后切换到下一张图页
     */
    private class PlayThread extends Thread {
        /**
         * Checked after the sleep; once set, this thread posts no page change.
         */
        boolean cancelFlag = false;

        public void run() {
            // The first-run delay is consumed once: it is zeroed before sleeping, so every later
            // thread sleeps loopInterval instead.
            if (loopDelay > 0) {
                long delay = loopDelay;
                loopDelay = 0; // 设置0，下次轮播时不延迟
                try {
                    sleep(delay * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    sleep(loopInterval * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Wrap-around example: with 3 images and currentItem 2, (2 + 1) % 3 gives 0. With no
            // images the modulo throws ArithmeticException, which is caught and resets the index
            // to 0.
            if (!cancelFlag) {
                try {
                    currentItem = (currentItem + 1) % paperViewList.size();
                } catch (Exception e) {
                    currentItem = 0;
                }
                // The empty message only wakes handleMessage on the handler thread, which reads
                // currentItem itself.
                handler.obtainMessage().sendToTarget();
            }
        }

        public void cancel() {
            cancelFlag = true;
        }
    }

    public void setTextColor(int colorResId) {
        if (tv_bottom_text == null) {
            return;
        }
        // Values of 0 or below are treated as an ARGB color directly (opaque colors are negative
        // ints); positive values are looked up as color resource ids.
        if (colorResId <= 0) {
            tv_bottom_text.setTextColor(colorResId);
        } else {
            if (context == null) {
                return;
            }
            Resources resources = context.getResources();
            if (resources != null) {
                tv_bottom_text.setTextColor(resources.getColor(colorResId));
            }
        }
    }

    public void setTextSize(int size) {
        if (tv_bottom_text == null) {
            return;
        }
        tv_bottom_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置文案
     *
     * @param alignment 1左对齐；2居中；3右对齐
     * @param contents 轮播文字
     */
    public void setText(List<String> contents, int alignment) {
        if (tv_bottom_text == null) {
            return;
        }
        contentList.clear();
        contentList.addAll(contents);
        setCurrentContentText();

        tv_bottom_text.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams paramsText = (RelativeLayout.LayoutParams) tv_bottom_text
                .getLayoutParams();
        // Rules are added to the existing layout params with -1 as the "true" anchor value;
        // unknown alignments fall back to left.
        switch (alignment) {
            case 1:
                paramsText.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                break;
            case 2:
                paramsText.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                break;
            case 3:
                paramsText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                break;
            default:
                paramsText.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                break;
        }
        tv_bottom_text.setLayoutParams(paramsText);
    }

    /**
     * Takes effect on the next show(); positive values are treated as a resource id, 0 or negative
     * as a raw color.
     */
    public void setBottomBarColor(int color) {
        bottomBarBgResFlag = false;
        bottomBarBgColor = color;// 纯背景颜色值
    }

    public void setBottomBarResource(int resId) {
        bottomBarBgResFlag = true;
        bottomBarBgResId = resId;// 非纯色的可以直接复制一张切图到drawable,可以不填
    }

    /**
     * Converts dp to pixels now; the height is applied on the next show() and only when greater
     * than 0.
     */
    public void setBottomBarHeight(int height) {
        bottomBarBgHeight = DensityUtil.dip2px(context, height);// 高度
    }

    /**
     * 1 left, 2 center, 3 right, anything else center; like setText, it adds a rule to the dot
     * row's current params.
     */
    public void setDotAlign(int alignment){
        RelativeLayout.LayoutParams paramsDot = (RelativeLayout.LayoutParams) ll_dots
                .getLayoutParams();
        switch (alignment) {
            case 1://靠左
                paramsDot.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                break;
            case 2://居中
                paramsDot.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                break;
            case 3://靠右
                paramsDot.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                break;
            default://居中
                paramsDot.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                break;
        }
        if (ll_dots != null) {
            ll_dots.setLayoutParams(paramsDot);
        }
    }

    /**
     * Stored in pixels after the dp conversion and used as both the left and right margin of each
     * dot.
     */
    public void setDotSpaceSize(int widthDp) {
        this.dotSpaceSize = DensityUtil.dip2px(context, widthDp);
    }

    /**
     * 切换图片，通过Handler来更新图片
     *
     * @see android.os.Handler.Callback#handleMessage(android.os.Message)
     */

    @Override
    public boolean handleMessage(Message msg) {
        // Called both for PlayThread messages and directly from onPageSelected with a null
        // message; the message itself is never read.
        if (viewPager != null) {
            viewPager.setCurrentItem(currentItem); // 切换当前显示的图片
        }
        setCurrentContentText();
        return true;
    }

    private void setBottomBarBg(){
        // Mirrors setTextColor: a positive bottomBarBgColor is treated as a resource id, otherwise
        // as a raw color.
        if (bottomBarBgResFlag) {
            if (rl_bottom_Layout != null && rl_bottom_Layout != null) {
                rl_bottom_Layout.setBackgroundResource(bottomBarBgResId);
            }
        } else {
            if (rl_bottom_Layout != null) {
                if (bottomBarBgColor <= 0) {
                    rl_bottom_Layout.setBackgroundColor(bottomBarBgColor);
                } else {
                    rl_bottom_Layout.setBackgroundResource(bottomBarBgColor);
                }
            }
        }
    }

    private void setBottomBarHeight() {
        // Keeps the layout's own height unless a positive height was set through
        // setBottomBarHeight.
        ViewGroup.LayoutParams params = rl_bottom_Layout.getLayoutParams();
        if (params != null && bottomBarBgHeight > 0) {
            params.height = bottomBarBgHeight;
            rl_bottom_Layout.setLayoutParams(params);
        }
    }

    private void setCurrentContentText(){
        if (contentList != null && tv_bottom_text != null) {
            // When there are fewer captions than images, pages past the last caption leave the
            // previous text shown.
            if (currentItem < contentList.size()) {
                tv_bottom_text.setText(contentList
                        .get(currentItem));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // State 1 is dragging and state 2 is settling. Settling, which follows both a finger
        // release and an animated setCurrentItem, always starts the next PlayThread; this is what
        // keeps the carousel looping.
        switch (arg0) {
            case 1:// 手势滑动中
                // Because startAnimService leaves the flag true, the first drag only clears it; a
                // drag that starts while it is false restarts playback at once.
                if (bFunction) {
                    bFunction = false;
                } else {
                    bFunction = true;
                    startAnimService();
                }
                break;
            case 2:// 界面切换中
                bFunction = true;
                startAnimService();
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Storing the position keeps automatic playback continuing from the page the user swiped
        // to.
        currentItem = position;
        // Reuses the handler logic to refresh the caption; setting the pager to its current page
        // causes no further move.
        handleMessage(null);
        if (isShowDot) {
            for (int i = 0; i < dotViewList.size(); i++) {

                ImageView view = dotViewList.get(i);
                if (i == position) {
                    view.setImageResource(dotSelResId);
                } else {

                    view.setImageResource(dotUnselResId);
                }
            }
        }
    }

    private class SlideShowPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return paperViewList.size();
        }

        /**
         * Views still in the list keep their index, and views dropped by a new show() return
         * POSITION_NONE so notifyDataSetChanged destroys them.
         */
        @Override
        public int getItemPosition(Object object) {
            int index = paperViewList.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the ImageView itself, so removing it from the container is
            // enough.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            ImageView view = null;
            // Positions outside the list get no view and null is returned. The listener captures
            // this position, so item clicks report the page index, not the view.
            if (position < paperViewList.size()) {
                view = paperViewList.get(position);
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (viewPagerItemClickListener != null) {
                            viewPagerItemClickListener.onClick(v, position);
                        }
                    }
                });
                container.addView(view);
            }
            return view;
        }
    }

    /**
     * Replaces any earlier listener; it takes effect on clicks of pages created after the call.
     */
    public void setOnViewPagerItemClickListener(onViewPagerItemClickListener viewPagerItemClickListener){
        this.viewPagerItemClickListener = viewPagerItemClickListener;
    }
}
