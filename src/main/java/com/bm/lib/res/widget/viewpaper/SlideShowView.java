/*
 * Shows an image carousel: a ViewPager of ImageViews loaded from URL strings or drawable ids, with
 * an optional row of dot indicators and a bottom bar showing one caption per page. Setters only
 * store options, and show() applies them, so setDot, setLoopPlay, setDotSpaceSize and the
 * bottom-bar setters must run before show(). Auto-play works by starting a PlayThread that sleeps
 * once, advances currentItem by one and posts to the Handler. Page-change callbacks then start the
 * next thread, so the loop runs in one-page steps. currentItem is shared by the thread, the
 * Handler callback and onPageSelected.
 */
package com.bm.lib.res.widget.viewpaper;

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

import com.bm.lib.R;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 图片轮播控件; 首次轮播的延时: loopDelay; 之后每次轮播的间隔: loopInterval, 单位: 秒;
 * isViewLoop 为true时, 自动轮播play;
 * 底部文字可设置对齐方式 { left, center, right }
 */
class SlideShowView extends FrameLayout implements ViewPager.OnPageChangeListener, Handler.Callback {
    private static final String TAG = "SlideShowView";
    private Context context;
    private View.OnClickListener onClickListener;
    private ViewPager viewPager;
    private PlayThread playThread;
    private SlideShowPagerAdapter pagerAdapter;
    private boolean isViewLoop;               //是否循环, true循环, false不循环(默认)
    private long loopDelay;                   //第一次循环播放的延时时间, 单位: 秒
    private long loopInterval;                //循环播放的间隔时间, 单位: 秒
    /**
     * Index of the page to show. PlayThread advances it, onPageSelected overwrites it, and the
     * captions and handleMessage read it.
     */
    private int currentItem = 0;
    private Handler handler;
    private List<ImageView> paperViewList;     //图片集合
    private List<ImageView> dotViewList;       //点点集合
    private List<String> contentList;          //文本描述的内容
    private LinearLayout ll_dots;
    private RelativeLayout rl_bottom_Layout;
    private TextView tv_bottom_text;
    private int bottomBarBgResId;              //底部栏的背景资源id
    private int bottomBarBgColor;
    private boolean bottomBarBgResFlag;        //true资源Id, false背景颜色
    private int bottomBarBgHeight;
    private boolean isShowDot;                 //是否显示点点
    private int dotSelResId, dotUnselResId;
    private int dotSpaceSize;                  //点点之间的间隔
    private onViewPagerItemClickListener viewPagerItemClickListener;
    /**
     * Toggled by onPageScrollStateChanged and set by startAnimService; it decides whether a drag
     * starts a new PlayThread.
     */
    private boolean bFunction = false;
    public SlideShowView(Context context) {
        this(context, null);
    }
    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /************************************************************************
     * 					               内部方法         						*
     ************************************************************************/
    private void initView(Context context) {
        // Defaults: no auto-play, no dots, and 8 raw pixels of dot margin (only setDotSpaceSize
        // converts from dp).
        this.context = context;
        isViewLoop = false;
        loopDelay = 0;
        loopInterval = 0;
        isShowDot = false;
        dotSelResId = 0;
        dotUnselResId = 0;
        dotSpaceSize = 8;
        paperViewList = new ArrayList<>();
        dotViewList = new ArrayList<>();
        contentList = new ArrayList<>();
        // The Handler is bound to the constructing (UI) thread, so messages posted from PlayThread
        // run handleMessage there.
        handler = new Handler(this);

        bottomBarBgResId = 0;
        bottomBarBgColor = 0;
        bottomBarBgResFlag = true;
        bottomBarBgHeight = 0;

        LayoutInflater.from(context).inflate(R.layout.res_l_view_slideshow, this, true);
        rl_bottom_Layout = (RelativeLayout) findViewById(R.id.rl_bottom_Layout);
        tv_bottom_text = (TextView) findViewById(R.id.tv_bottom_text);
        ll_dots = (LinearLayout) findViewById(R.id.ll_dot_Layout);
        viewPager = (ViewPager) findViewById(R.id.ll_viewPager);
        pagerAdapter = new SlideShowPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // onClickListener is still null at this point, so the pager gets a listener only when
        // setOnClickListener is called.
        viewPager.setOnClickListener(onClickListener);              //设置ViewPager的监听事件
    }

    /**
     * Both values are in seconds. They only take effect on the next show() or startAnimService,
     * which is when a PlayThread reads them.
     */
    public void setLoopPlay(long loopDelay, long loopInterval) {
        isViewLoop = true;
        this.loopDelay = loopDelay;
        this.loopInterval = loopInterval;
    }
    /**
     * Must be called before show() with positive ids; otherwise show() logs and aborts while dots
     * are enabled.
     */
    public void setDot(int dotSelResId, int dotUnselResId) {
        isShowDot = true;
        this.dotSelResId = dotSelResId;
        this.dotUnselResId = dotUnselResId;
    }
    public void show(Object [] imageURLs){
        // Cancels any running thread first so it cannot advance the page while the lists are being
        // rebuilt.
        stopAnimService();
        if(imageURLs == null) {
            LogUtil.e(TAG, "show error");
            return;
        }
        if(isShowDot) {
            if(dotSelResId <= 0 || dotUnselResId <= 0) {
                LogUtil.e(TAG, "show error");
                return;
            }
        }
        // Only String[] (URLs or paths) and Integer[] (drawable ids) are accepted; any other array
        // type is rejected before any views are cleared.
        boolean isStringArray = (imageURLs instanceof String[]);
        if(!isStringArray) {
            if(!(imageURLs instanceof Integer[])) {
                LogUtil.e(TAG, "show error");
                return;
            }
        }
        ImageView scrollImage;
        // Rebuilds pages and dots from scratch, so each call replaces the previous image set. For
        // 3 URLs this gives 3 pages and 3 dots, with dot 0 selected.
        paperViewList.clear();
        dotViewList.clear();
        ll_dots.removeAllViews();
        for (int i = 0; i < imageURLs.length; i++) {
            if(isShowDot) {
                initDotView(i);
            }
            scrollImage = initPaperView();
            if(isStringArray) {
                ImageUtil.loadImage(context, (String)imageURLs[i], scrollImage);
            }else if(imageURLs instanceof Integer[]) {
                ImageUtil.loadImage(context, ((Integer)imageURLs[i]).intValue(), scrollImage);
            } else {
                LogUtil.e(TAG, "show error");
            }
        }
        // The adapter reads paperViewList directly, so it must be notified after the list changes.
        if(pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        // Bottom-bar background and height are applied here, then auto-play starts, then the
        // caption for currentItem is shown.
        setBottomBarBg();
        setBottomBarHeight();
        startAnimService();
        setCurrentContentText();
    }
    /**
     * Index 0 gets the selected image and the others the unselected one. onPageSelected later
     * updates all of them as the page changes.
     */
    private void initDotView(int i) {
        if((i < 0) || (dotSelResId <= 0) || (dotUnselResId <= 0)) {
            LogUtil.e(TAG, "initDotView error");
            return;
        }

        ImageView dotImage = new ImageView(context);

        if(i == 0) {
            dotImage.setImageResource(dotSelResId);
        } else {
            dotImage.setImageResource(dotUnselResId);
        }
        dotViewList.add(dotImage);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each dot gets the margin on both sides, so two adjacent dots are 2 × dotSpaceSize apart
        // (16 px with the default 8).
        lp.leftMargin = dotSpaceSize;   //设置点点之间的间隔
        lp.rightMargin = dotSpaceSize;  //设置点点之间的间隔
        ll_dots.addView(dotImage, lp);  //动态创建点点
    }
    /**
     * The new view is appended to paperViewList, which is the adapter's data, so page i is the
     * i-th view created by show().
     */
    private ImageView initPaperView(){
        ImageView scrollImage = new ImageView(context);
        scrollImage.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        scrollImage.setAdjustViewBounds(true);  //是否保持宽高比
        paperViewList.add(scrollImage);
        return scrollImage;
    }
    /**
     * Only sets the thread's cancel flag. A sleeping thread still wakes, but then it neither
     * advances the page nor posts a message.
     */
    public void stopAnimService(){
        if(playThread!=null && playThread.isAlive()) {
            playThread.cancel();
        }
    }
    /**
     * Does nothing unless setLoopPlay was called. Any live thread is cancelled so at most one
     * thread advances the page.
     */
    public void startAnimService() {
        if(!isViewLoop) {
            return;
        }
        if(pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        bFunction = true;
        if(playThread!=null && playThread.isAlive()) {
            playThread.cancel();
            playThread = null;
        }
        playThread = new PlayThread();
        playThread.start();

    }
    private void shutdownTermination(ExecutorService pool){
        if (pool == null)
            return;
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
    // ******************** 暴露的方法 ****************************
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Overrides the FrameLayout method, so the listener goes to the inner ViewPager rather
        // than to this view itself.
        this.onClickListener = onClickListener;
        if(viewPager != null) {
            viewPager.setOnClickListener(onClickListener);
        }
    }
    public void setTextColor(int color) {
        if(tv_bottom_text != null) {
            // A positive value is treated as a color resource id and a non-positive one as an ARGB
            // value. Opaque colors such as 0xFFFFFFFF are negative as an int, so they take the
            // else branch.
            if(color > 0) {
                if ((context != null) && (context.getResources() != null)) {
                    tv_bottom_text.setTextColor(context.getResources().getColor(color));
                }
            } else {
                tv_bottom_text.setTextColor(color);
            }
        }
    }
    public void setTextSize(int size) {
        if(tv_bottom_text != null) {
            //单位为PX，SP，DIP的转换： TypedValue.COMPLEX_UNIT_PX，TypedValue.COMPLEX_UNIT_SP，TypedValue.COMPLEX_UNIT_DIP
            tv_bottom_text.setTextSize(TypedValue.COMPLEX_UNIT_SP , size);
        }
    }
    /**
     * The list is copied, so later changes to the caller's list have no effect. Captions are
     * matched to pages by index.
     */
    public void setText(List<String> contentList, int align) {   //alignment 1 : left ; 2: center; 3 : right
        if(tv_bottom_text == null) {
            return;
        }
        this.contentList.clear();
        this.contentList.addAll(contentList);

        setCurrentContentText();

        tv_bottom_text.setVisibility(VISIBLE);
        // 设置对齐方式
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tv_bottom_text.getLayoutParams();
        switch (align) {
            case 1: {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            }
            break;
            case 2: {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            }
            break;
            case 3: {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }
            break;
            // Any value other than 1, 2 or 3 aligns the text to the left.
            default:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                break;
        }
        tv_bottom_text.setLayoutParams(layoutParams);

    }
    public void setBottomBarColor(int color) {
        // Stored only; show() applies it through setBottomBarBg.
        bottomBarBgResFlag = false;
        bottomBarBgColor = color;
    }
    public void setBottomBarResource(int backgroundId) {
        bottomBarBgResFlag = true;
        bottomBarBgResId = backgroundId;
    }
    public void setBottomBarHeight(int height) {
        // Converted from dp to px now; show() applies it only when the result is above zero.
        bottomBarBgHeight = DensityUtil.dip2px(context, height);
    }
    public void setDotAlign(int align) {   //alignment 1 : left ; 2: center; 3 : right
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ll_dots.getLayoutParams();
        switch (align) {
            case 1: {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            }
            break;
            case 2: {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            }
            break;
            case 3: {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }
            break;
            // Unlike setText, an unknown value here centers the dots.
            default:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                break;
        }
        if(ll_dots != null) {
            ll_dots.setLayoutParams(layoutParams);
        }
    }
    public void setDotSpaceSize(int dotSpaceSize) {
        // Converted from dp to px. It affects only dots created by later show() calls.
        this.dotSpaceSize = DensityUtil.dip2px(context, dotSpaceSize);
    }

    // **************** 覆写接口的方法 *****************************
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    /**
     * Called on the UI thread for messages from PlayThread, and directly with a null message from
     * onPageSelected. The message content is never read.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if(viewPager != null) {
            // Moving the pager here triggers the scroll-state and page-selected callbacks that
            // keep auto-play going.
            viewPager.setCurrentItem(currentItem);
        }
        setCurrentContentText();
        return true;
    }
    /**
     * The scroll callbacks drive the loop: SETTLING always starts a new PlayThread. On DRAGGING, a
     * true bFunction (set by the last startAnimService) is flipped to false without restarting; a
     * false one is set to true and restarts play.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING: {
                //开始翻页
                if(!bFunction) {
                    bFunction = true;
                    startAnimService();
                }else{
                    bFunction = false;
                }
            }
            break;
            case ViewPager.SCROLL_STATE_SETTLING: {
                //翻页动作完成, 重新开始轮播
                bFunction = true;
                startAnimService();
            }
            break;
        }
    }
    @Override
    public void onPageSelected(int position) {
        // Syncs currentItem with user swipes so the next automatic step continues from the page
        // the user chose.
        currentItem = position;  // 获取position的值
        handleMessage(null);

        // 页卡圆点导航设置
        if(isShowDot) {
            for (int i = 0; i < dotViewList.size(); i++) { //循环遍历所有圆点控件（使用 int 值做循环）
                ImageView iv = dotViewList.get(i); //根据 int 值获取对应的控件（因为添加到 List 集合时是按顺序添加的，所以可以根据 int 值来获取对应控件）
                if (i == position) { //如果 int 值等于选择的位置 position，就设置圆点被选中
                    iv.setImageResource(dotSelResId);
                } else {
                    iv.setImageResource(dotUnselResId);
                }
            }
        }
    }

    public void setOnViewPagerItemClickListener(onViewPagerItemClickListener listener) {
        this.viewPagerItemClickListener = listener;
    }

    // **************** 私有的内部类接口或类 *****************************
    private class SlideShowPagerAdapter extends PagerAdapter {
        /**
         * The page count is the size of paperViewList, so zero pages after show() with an empty
         * array.
         */
        @Override
        public int getCount() {
            return paperViewList.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public int getItemPosition(Object object) {
            // Views no longer in the list return POSITION_NONE, so the pager removes them after
            // notifyDataSetChanged in show().
            int index = paperViewList.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            ImageView returnedImageView = null;
            // Positions beyond the list return null and add nothing to the container.
            if(position < paperViewList.size()) {
                returnedImageView = paperViewList.get(position);
                // The listener captures the position, so the click callback reports the page index
                // and not the view's current position in the container.
                returnedImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(viewPagerItemClickListener != null) {
                            viewPagerItemClickListener.onClick(v, position);
                        }
                    }
                });
                container.addView(returnedImageView);
            }
            return returnedImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if(object instanceof View) {
                container.removeView((View) object);
            }
        }
    }

    /**
     * Each thread performs exactly one sleep-and-advance step and then ends; startAnimService
     * creates a new one for the next step.
     */
    private class PlayThread extends Thread {
        boolean cancelFlag = false;
        @Override
        public void run() {
            // 第一次使用 loopDelay 延时, 之后使用 loopInterval
            if(loopDelay > 0) {
                long sleepDelay = loopDelay;
                loopDelay = 0;
                try {
                    // An interrupt only prints the trace; the thread then falls through to the
                    // cancel check as if the sleep had finished.
                    Thread.sleep(sleepDelay * 1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(loopInterval * 1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if(!cancelFlag) {
                try {
                    currentItem++;
                    // Wraps around the pages: with 3 pages, 2 becomes 3 % 3 = 0. With no pages,
                    // the modulo throws ArithmeticException, which is caught and resets the index
                    // to 0.
                    currentItem = currentItem % paperViewList.size();
                } catch (Exception e) {
                    currentItem = 0;
                }
                // The page change itself runs on the UI thread through handleMessage, not on this
                // thread.
                handler.obtainMessage().sendToTarget();
            }
        }

        public void cancel() {
            cancelFlag = true;
        }
    }

    /**
     * 设置底部栏的背景
     */
    private void setBottomBarBg() {
        // The resource id is applied even when it is 0, because show() always calls this.
        if(bottomBarBgResFlag) {
            if ((rl_bottom_Layout != null) && (rl_bottom_Layout != null)) {
                rl_bottom_Layout.setBackgroundResource(bottomBarBgResId);
            }
        } else {
            if(rl_bottom_Layout != null) {
                // As with setTextColor, a positive value is used as a resource id and a
                // non-positive value is used as an ARGB color.
                if(bottomBarBgColor > 0) {
                    rl_bottom_Layout.setBackgroundResource(bottomBarBgColor);
                } else {
                    rl_bottom_Layout.setBackgroundColor(bottomBarBgColor);
                }
            }
        }
    }
    private void setBottomBarHeight() {
        ViewGroup.LayoutParams layoutParams = rl_bottom_Layout.getLayoutParams();
        if(layoutParams != null) {
            // A height of 0 (the default) keeps the height from the inflated layout.
            if(bottomBarBgHeight > 0 ) {
                layoutParams.height = bottomBarBgHeight;
                rl_bottom_Layout.setLayoutParams(layoutParams);
            }
        }
    }
    private void setCurrentContentText() {
        if ((contentList != null) && (tv_bottom_text != null)) {
            // If there are fewer captions than pages, the text keeps the previous caption for
            // pages without one.
            if (currentItem < contentList.size()) {
                tv_bottom_text.setText(contentList.get(currentItem));
            }
        }
    }
}
