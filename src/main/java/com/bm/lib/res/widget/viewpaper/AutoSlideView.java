/*
 * Displays a carousel of images, given as drawable resource IDs or URL strings, with an optional
 * bottom bar that holds page dots and a caption. Callers set looping, dots, bar background and bar
 * height first, then call show(). show() copies the images, builds one dot view per image and sets
 * up the pager chosen by the type value: SELF2 and TRINEA get images, auto-scroll and listeners,
 * while SELF only has its view looked up. The SELF2 and TRINEA pagers report page changes through
 * changePageSelect, which keeps the dots and caption in step, and forward item clicks to the
 * single registered listener.
 */
package com.bm.lib.res.widget.viewpaper;

import android.content.Context;
import android.content.res.Resources;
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
import com.bm.lib.res.widget.viewpaper.trinea.autoscrollview.adapter.CustomImagePagerAdapter;
import com.bm.lib.res.widget.viewpaper.trinea.autoscrollview.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件：支持 SELF、SELF2、TRINEA 三种轮播视图，可选底部圆点与文字
 */
public class AutoSlideView extends FrameLayout
{
    private static final String TAG = "AutoSlideView";

    //构造参数
    private Context context;
    //参数
    private int     bottomBarBgHeight;//底部条高度
    /**
     * When true, the bar background is applied from bottomBarBgResId; when false, bottomBarBgColor
     * is used. Each setter flips this flag, so whichever setter ran last before show() wins.
     */
    private boolean bottomBarBgResFlag;//底部条背景色（res or color）
    private int     bottomBarBgResId;//底部条背景色（res）
    private int     bottomBarBgColor;//底部条背景色（color）
    private int     dotSelResId;//圆点样式（res）
    private int     dotUnselResId;//圆点样式（res）
    private int     dotSpaceSize;//圆点间隔
    private long    loopDelay;//轮播启动延时
    /**
     * Holds the caller's interval plus the page-change duration, as summed in setLoopPlay; both
     * pagers receive this sum.
     */
    private long    loopInterval;//轮播间隔
    private boolean isLoop;//是否轮播
    private boolean isShowDot;//是否显示dot
    private int     loopPagerDuration;//轮播速度
    /**
     * Holds one of the ViewPagerType values. show() overwrites it on every call, even when it then
     * rejects the input.
     */
    private int     viewPagerType;//控件样式（自带  trinea  ）

    //view
    private RelativeLayout rl_bottom_Layout;
    private TextView       tv_bottom_text;
    private LinearLayout   ll_dots;

    //viewpaper
    private SlideShowView           asv_ViewPaper_Self;
    private SlideShowView_Yuzhiwei  asv_ViewPaper_Self2;
    private AutoScrollViewPager     asv_ViewPaper_Trinea;

    //数据
    private List<String> contentList;//底部内容
    /**
     * Holds one ImageView per image, in the same order as the children added to ll_dots, so a list
     * index equals a dot index.
     */
    private List<ImageView> dotViewList;//默认dot控件载体
    /**
     * show() clears both picture lists and fills only one, so at most one of them is non-empty
     * afterwards.
     */
    private List<Integer>   picListInt;//图片列表（int）
    private List<String>    picListStr;//图片列表（http）
    /**
     * Read only when a click happens, so it can be set before or after show().
     */
    private onViewPagerItemClickListener viewPagerItemClickListener;

    /**
     * Every constructor delegates to initView, so the defaults and the inflated layout are in
     * place however the view is created.
     */
    public AutoSlideView(Context context)
    {
        super(context);
        initView(context);
    }

    public AutoSlideView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public AutoSlideView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /***************************************************************************
     * 键值
     ***************************************************************************/
    //控件样式
    public static final class ViewPagerType
    {
        public static final int SELF  = 1;
        public static final int SELF2 = 2;
        /**
         * DEFAULT shares the value 2 with SELF2, so show(images) builds the SELF2 pager and needs
         * no separate switch case.
         */
        public static final int DEFAULT = 2;
        public static final int TRINEA = 3;
    }

    //布局样式
    public static final class ViewAlign
    {
        /**
         * Used by setText and setDotAlign; any other number falls to the default branch of each.
         */
        public static final int LEFT  = 1;
        public static final int MIDDLE = 2;
        public static final int RIGHT = 3;
    }


    /***************************************************************************
     * 构造
     ***************************************************************************/
    private void initView(Context context)
    {
        // Sets defaults, inflates the layout with this view as the attached parent and looks up
        // the bottom-bar views; pagers are looked up later, by the init method for the chosen
        // type. The default dotSpaceSize of 8 is used as raw pixels, unlike values passed to
        // setDotSpaceSize, which are converted from dp.
        this.context = context;


        this.viewPagerType = ViewPagerType.SELF2;//默认自定义2
        this.isLoop = false;
        this.loopDelay = 0;
        this.loopInterval = 0;
        this.loopPagerDuration = 100;
        this.isShowDot = false;
        this.dotSelResId = 0;
        this.dotUnselResId = 0;
        this.dotSpaceSize = 8;

        this.dotViewList = new ArrayList<>();
        this.contentList = new ArrayList<>();
        this.bottomBarBgResId = 0;
        this.bottomBarBgColor = 0;
        this.bottomBarBgResFlag = true;
        this.bottomBarBgHeight = 0;
        this.picListInt = new ArrayList<>();
        this.picListStr = new ArrayList<>();

        LayoutInflater.from(context).inflate(R.layout.res_l_view_autoslideview, this, true);

        rl_bottom_Layout = findViewById(R.id.asv_rl_bottom_Layout);
        tv_bottom_text = findViewById(R.id.asv_tv_bottom_text);
        ll_dots = findViewById(R.id.asv_ll_dot_Layout);
    }


    /***************************************************************************
     * 生命周期  开始、停止轮播
     ***************************************************************************/
    public void stopAutoScroll()
    {
        // Stops whichever pagers have been created. Either field may be null before the first
        // show(), and both can be set if show() was called with different types.
        if(asv_ViewPaper_Trinea != null)
        {
            asv_ViewPaper_Trinea.stopAutoScroll();
        }
        if(asv_ViewPaper_Self2 != null)
        {
            asv_ViewPaper_Self2.stopThread();
        }
    }

    protected void startAutoScroll()
    {
        // Restarts with the stored values, so the SELF2 pager gets loopDelay and the summed
        // loopInterval from setLoopPlay.
        if(asv_ViewPaper_Trinea != null)
        {
            asv_ViewPaper_Trinea.startAutoScroll();
        }
        if(asv_ViewPaper_Self2 != null)
        {
            asv_ViewPaper_Self2.startThread(loopDelay, loopInterval);
        }
    }

    protected void startAutoScroll(long delay)
    {
        // Only the TRINEA pager is started here; this overload leaves the SELF2 pager alone.
        if(asv_ViewPaper_Trinea != null)
        {
            asv_ViewPaper_Trinea.startAutoScroll((int) delay);
        }
    }


    /***************************************************************************
     * PUBLIC METHOD
     ***************************************************************************/
    public void setLoopPlay(long loopDelay, long loopInterval)
    {
        // Uses the current page-change duration, 100 by default, so setLoopPlay(0, 3000) stores an
        // interval of 3100.
        setLoopPlay(loopDelay, loopInterval, loopPagerDuration);
    }

    /**
     * 轮播控件设置、初始化
     */
    public void setLoopPlay(long loopDelay, long loopInterval, int loopSpeed)
    {
        // These values are read only when show() builds a pager, so this must be called before
        // show(). Example: setLoopPlay(500, 3000, 400) stores delay 500, interval 3400 and
        // duration 400.
        this.isLoop = true;
        this.loopDelay = loopDelay;
        this.loopInterval = loopInterval + loopSpeed;
        this.loopPagerDuration = loopSpeed;
    }


    /**
     * 设置dot
     */
    public void setDot(int dotSelResId, int dotUnselResId)
    {
        // Dots are built inside show(), so this must come first. show() then rejects the call if
        // either ID is zero or negative.
        this.isShowDot = true;
        this.dotSelResId = dotSelResId;
        this.dotUnselResId = dotUnselResId;
    }


    /**
     * 轮播控件，显示资源（使用默认控件样式）
     * 备注：只能是int res 或者 string 资源
     */
    public void show(Object[] images)
    {
        show(images, ViewPagerType.DEFAULT);
    }

    /**
     * 轮播控件，显示资源
     * 备注：正常情况下只能显示int res 或者 string 资源
     */
    public void show(Object[] images,int type)
    {
        // Checks run in order: null or empty array, then the array's runtime type, then the dot
        // IDs. Each failure logs and returns before old data is cleared, so the previous carousel
        // stays. The type test looks at the array's own class, so an Object[] holding strings is
        // rejected while a String[] passes.
        this.viewPagerType = type;
        if(null == images || images.length == 0)
        {
            LogUtil.e(TAG, "images are error");
            return;
        }
        if(!(images instanceof String[]) && !(images instanceof Integer[]))
        {
            LogUtil.e(TAG, "images type is error");
            return;
        }
        if(isShowDot && (dotSelResId <= 0 || dotUnselResId <= 0))
        {
            LogUtil.e(TAG, "dots are error");
            return;
        }

        //清空旧数据
        picListStr.clear();
        // Old images, dots and dot views are removed so repeated show() calls do not pile up
        // entries.
        picListInt.clear();
        dotViewList.clear();
        ll_dots.removeAllViews();

        //image list
        if(images instanceof String[])
        {
            String[] images_str = (String[]) images;
            for(int i = 0; i < images_str.length; i++)
            {
                picListStr.add(images_str[i]);
            }
        }
        else if(images instanceof Integer[])
        {
            Integer[] images_int = (Integer[]) images;
            for(int i = 0; i < images_int.length; i++)
            {
                picListInt.add(images_int[i]);
            }
        }
        else
        {
            LogUtil.e(TAG, "show error");
        }

        //dot
        if(isShowDot)
        {
            // Builds one dot per image, in order, with index 0 drawn selected; three images give
            // three dot views with the first one selected.
            for(int i = 0; i < images.length; i++)
            {
                initDotView(i);
            }
        }

        //轮播插件
        initCustomViewPagerPlugin();

        //barBg,height
        setBottomBarBg();
        // Bar background and height come from whatever setters ran before this call; later setter
        // calls only change the stored values until the next show().
        setBottomBarHeight();
        return;
    }

    /**
     * 初始化底部点的转状态
     */
    private void initDotView(int selectIndex)
    {
        // The parameter is the dot's place in the row, not the current page, and only place 0 gets
        // the selected image. The checks repeat those in show(), so this method stays guarded on
        // its own.
        if(selectIndex < 0 || dotSelResId <= 0 || dotUnselResId <= 0)
        {
            LogUtil.e(TAG, "initDotView error");
            return;
        }
        ImageView iv_dot = new ImageView(context);
        if(selectIndex == 0)
        {
            iv_dot.setImageResource(dotSelResId);
        }
        else
        {
            iv_dot.setImageResource(dotUnselResId);
        }
        dotViewList.add(iv_dot);
        LinearLayout.LayoutParams lp_dot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin is applied on both sides, so neighbouring dots sit two margins apart: with 8,
        // two dots are 16 apart and the row has 8 of padding at each end.
        lp_dot.leftMargin = dotSpaceSize;
        lp_dot.rightMargin = dotSpaceSize;
        ll_dots.addView(iv_dot, lp_dot);
    }

    /*****************************************************************************
     * 轮播
     *****************************************************************************/
    private void initCustomViewPagerPlugin()
    {
        // An unknown type matches no case, so no pager is set up, yet the dots and bar are still
        // built.
        switch(viewPagerType)
        {
            case ViewPagerType.SELF:
                initCustomPlugin_self();
                break;
            case ViewPagerType.SELF2:
                initCustomPlugin_Yuzhiwei();
                break;
            case ViewPagerType.TRINEA:
                initCustomPlugin_Trinea();
                break;
        }
    }

    /*****************************self 轮播视图操作******************************/
    private void initCustomPlugin_self()
    {
        // Only looks up the view; this type gets no images, listeners or scrolling.
        asv_ViewPaper_Self = findViewById(R.id.asv_viewpager_self);
    }

    /*****************************self2 轮播视图操作******************************/
    private void initCustomPlugin_Yuzhiwei()
    {
        // Stops any running scroll before the pager is loaded again, because this runs on every
        // show() of this type.
        stopAutoScroll();
        asv_ViewPaper_Self2 = findViewById(R.id.asv_viewpager_self2);
        asv_ViewPaper_Self2.setVisibility(View.VISIBLE);

        //show img
        if(picListInt != null && picListInt.size() != 0)
        {
            asv_ViewPaper_Self2.initImage(picListInt.toArray(new Integer[picListInt.size()]));
        }
        else if(picListStr != null && picListStr.size() != 0)
        {
            asv_ViewPaper_Self2.initImage(picListStr.toArray(new String[picListStr.size()]));

        }

        //data
        setPagerFixeSpeed(loopPagerDuration);
        // Starts the thread with the stored delay and interval whatever isLoop holds;
        // setPagerFixeSpeed just above has already handed the duration to the pager.
        asv_ViewPaper_Self2.startThread(loopDelay, loopInterval);

        //click listener
        asv_ViewPaper_Self2.setOnItemClickListener(new SlideShowView_Yuzhiwei.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                if(viewPagerItemClickListener != null)
                {
                    // This pager's callback supplies no view, so listeners get null as the view on
                    // this path.
                    viewPagerItemClickListener.onClick(null, position);
                }
            }
        });

        //scroll listener
        asv_ViewPaper_Self2.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Passes the position on unchanged, unlike the TRINEA path, which reduces it
                // modulo the image count.
                changePageSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    /*****************************trinea 轮播视图操作******************************/
    private void initCustomPlugin_Trinea()
    {
        // Stops the scroll of every pager already created before the adapter is replaced.
        stopAutoScroll();
        View trinea_layout = findViewById(R.id.td_rl_trinea);
        trinea_layout.setVisibility(View.VISIBLE);

        //初始化 AutoScrollViewPager
        asv_ViewPaper_Trinea = (AutoScrollViewPager) trinea_layout.findViewById(R.id.td_view_pager);

        //适配器 图片列表是空的时候（就是动态使用了string or int）
        List showImgList = picListStr.size() == 0 ? picListInt : picListStr;
        // Strings are used when present, otherwise the integer list. The count is kept as a final
        // local for the page listener below and is at least one, since show() rejects empty
        // arrays.
        final int picCountTmp = ListUtils.getSize(showImgList);
        CustomImagePagerAdapter imagePagerAdapter = new CustomImagePagerAdapter(context, showImgList);
        // The large start position below is used only when isLoop is true, matching what the
        // adapter is told here.
        imagePagerAdapter.setInfiniteLoop(isLoop);
        imagePagerAdapter.setOnImageViewClickListener(new CustomImagePagerAdapter.onImageViewClickListener()
        {
            @Override
            public void onClick(View view, int position)
            {
                if(viewPagerItemClickListener != null)
                {
                    viewPagerItemClickListener.onClick(view, position);
                }
            }
        });

        //set adapter
        asv_ViewPaper_Trinea.setAdapter(imagePagerAdapter);
        asv_ViewPaper_Trinea.setInterval(loopInterval);
        // 从中间位置开始，实现无限循环
        final int middle_index = 1073741823;
        // When looping, starts near the middle of the adapter range so paging left and right both have room.
        // Subtracting the remainder makes the start position a multiple of the image count, so it
        // maps to image 0. Example: with 4 images, 1073741823 % 4 = 3, so the pager starts at
        // 1073741820. The count is non-zero here because show() returns early on an empty array.
        int midleIndex = isLoop ? middle_index - (middle_index % picCountTmp) : 0;
        asv_ViewPaper_Trinea.setCurrentItem(midleIndex);
        asv_ViewPaper_Trinea.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Maps the adapter position back to an image index: with 4 images, position
                // 1073741822 gives 2.
                int index = position % picCountTmp;
                changePageSelect(index);
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });

        //是否轮播
        if(isLoop)
        {
            // With looping on, only the TRINEA pager is started, after the stored delay; otherwise
            // stopAutoScroll halts every pager created so far, SELF2 included.
            startAutoScroll(loopDelay);
        }
        else
        {
            stopAutoScroll();
        }
    }


    /***************************************************************************
     * 下部分 View 操作
     ***************************************************************************/
    /**
     * 修改dot，显示text
     */
    private void changePageSelect(int position)
    {
        // Updates the caption first, then redraws every dot: the one at position gets the selected
        // image and all others the unselected one. A position past the dot list leaves every dot
        // unselected.
        setCurrentContentText(position);
        if(isShowDot)
        {
            for(int i = 0; i < dotViewList.size(); i++)
            {
                ImageView imageView = dotViewList.get(i);
                if(i == position)
                {
                    imageView.setImageResource(dotSelResId);
                }
                else
                {
                    imageView.setImageResource(dotUnselResId);
                }
            }
        }
    }

    /**
     * 设置文字颜色（色值、资源）
     */
    public void setTextColor(int color)
    {
        if(tv_bottom_text != null)
        {
            // Zero and negative ints are applied as color values, which covers opaque ARGB
            // literals because their alpha byte sets the sign bit; positive values are read as
            // color resource IDs through the context's resources. Example: 0xFFFF0000 is negative
            // and is used directly.
            if(color <= 0)
            {
                tv_bottom_text.setTextColor(color);
            }
            else if(context != null)
            {
                Resources resources = context.getResources();
                if(resources != null)
                {
                    tv_bottom_text.setTextColor(resources.getColor(color));
                }
            }
        }
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(int size)
    {
        if(tv_bottom_text != null)
        {
            // The size is in scaled pixels, so it follows the user's font scale.
            tv_bottom_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * 显示文本
     * align：1、左 2、中 3、右
     */
    public void setText(List<String> contentLists, int align)
    {
        if(tv_bottom_text == null)
        {
            return;
        }

        //text
        contentList.clear();
        // Copies the caller's entries, so later changes to that list do not reach the caption, and
        // shows the first entry at once.
        contentList.addAll(contentLists);
        setCurrentContentText(0);

        //显示方式  left、center、right
        tv_bottom_text.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp_tv = (RelativeLayout.LayoutParams) tv_bottom_text.getLayoutParams();
        // The value -1 is RelativeLayout.TRUE. Rules are only added here, never removed, so a
        // later call adds its rule beside any earlier one; unknown values align left.
        switch(align)
        {
            case ViewAlign.LEFT:
                lp_tv.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                break;
            case ViewAlign.MIDDLE:
                lp_tv.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                break;
            case ViewAlign.RIGHT:
                lp_tv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                break;
            default:
                lp_tv.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                break;
        }
        tv_bottom_text.setLayoutParams(lp_tv);
    }

    /**
     * 设置bottombar的背景颜色
     */
    public void setBottomBarColor(int resId)
    {
        // Values of zero or below are later used as a color and positive values as a background
        // resource ID.
        this.bottomBarBgResFlag = false;
        this.bottomBarBgColor = resId;
    }

    /**
     * 设置bottombar的背景图
     */
    public void setBottomBarResource(int resId)
    {
        // Applied in show(); an ID of 0, the default, clears the bar background.
        this.bottomBarBgResFlag = true;
        this.bottomBarBgResId = resId;
    }

    /**
     * 设置bottombar的高度，单位dp
     */
    public void setBottomBarHeight(int height)
    {
        // Converted from dp to pixels right away; show() applies it only when it is above zero, so
        // 0 keeps the layout's own height.
        this.bottomBarBgHeight = DensityUtil.dip2px(context, height);
    }

    /**
     * 设置dot的布局位置
     */
    public void setDotAlign(int align)
    {
        RelativeLayout.LayoutParams lp_ll = (RelativeLayout.LayoutParams) ll_dots.getLayoutParams();
        // Uses the same rule values as setText, but unknown values center the dots.
        switch(align)
        {
            case ViewAlign.LEFT:
                lp_ll.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                break;
            case ViewAlign.MIDDLE:
                lp_ll.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                break;
            case ViewAlign.RIGHT:
                lp_ll.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                break;
            default:
                lp_ll.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                break;
        }
        if(ll_dots != null)
        {
            ll_dots.setLayoutParams(lp_ll);
        }
    }

    /**
     * 设置dot之间间隔
     */
    public void setDotSpaceSize(int dotSpaceSize)
    {
        // Stored in pixels and used as the left and right margin of each dot made by the next
        // show(); dots that already exist keep their margins.
        this.dotSpaceSize = DensityUtil.dip2px(context, dotSpaceSize);
    }

    /**
     * 设置轮播速度
     */
    public void setPagerFixeSpeed(int speed)
    {
        // Also stored, so a SELF2 pager built later receives it; the loop interval summed in
        // setLoopPlay is not recomputed.
        this.loopPagerDuration = speed;
        if(asv_ViewPaper_Self2 != null)
        {
            asv_ViewPaper_Self2.setPagerFixeSpeed(speed);
        }
    }

    /**
     * Picks the stored resource ID or color by the flag; on the color path, values of zero or
     * below go to setBackgroundColor and positive ones to setBackgroundResource.
     */
    private void setBottomBarBg()
    {
        if(bottomBarBgResFlag)
        {
            if(rl_bottom_Layout != null && rl_bottom_Layout != null)
            {
                rl_bottom_Layout.setBackgroundResource(bottomBarBgResId);
            }
        }
        else
        {
            if(rl_bottom_Layout != null)
            {
                if(bottomBarBgColor <= 0)
                {
                    rl_bottom_Layout.setBackgroundColor(bottomBarBgColor);
                }
                else
                {
                    rl_bottom_Layout.setBackgroundResource(bottomBarBgColor);
                }
            }
        }
    }

    /**
     * Only a positive stored height overrides the inflated layout's height.
     */
    private void setBottomBarHeight()
    {
        ViewGroup.LayoutParams layoutParams = rl_bottom_Layout.getLayoutParams();
        if(layoutParams != null && bottomBarBgHeight > 0)
        {
            layoutParams.height = bottomBarBgHeight;
            rl_bottom_Layout.setLayoutParams(layoutParams);
        }
    }

    private void setCurrentContentText(int currentPosition)
    {
        if(contentList != null && tv_bottom_text != null)
        {
            // A position with no matching caption leaves the previous text in place, so there may
            // be fewer captions than images.
            if(currentPosition < contentList.size())
            {
                tv_bottom_text.setText(contentList.get(currentPosition));
            }
        }
    }

    public void setOnViewPagerItemClickListener(onViewPagerItemClickListener onViewPagerItemClickListener)
    {
        // Replaces any earlier listener; both pager paths read this field when a click happens.
        this.viewPagerItemClickListener = onViewPagerItemClickListener;
    }

}
