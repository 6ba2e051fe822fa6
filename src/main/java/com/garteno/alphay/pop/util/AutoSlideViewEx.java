/*
 * Wraps an image carousel inflated from view_autoslideviewex, with a bottom bar that holds caption
 * text and page dots, behind one of three pager widgets picked by ViewPagerType. Callers first
 * store options in fields (loop timing, dots, captions, bar style, click listener) and then call
 * show(). show() checks the images, rebuilds the dot row, starts the chosen pager and applies the
 * bar background and height. Page-change callbacks from either pager go through changePageSelect,
 * which updates the caption and the dot highlight from the shared contentList and dotViewList. Dot
 * spacing and the bar background and height are only applied inside show(), so set them before it.
 */
package com.garteno.alphay.pop.util;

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

import com.garteno.alphay.R;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.res.widget.viewpaper.onViewPagerItemClickListener;
import com.bm.lib.res.widget.viewpaper.trinea.autoscrollview.adapter.CustomImagePagerAdapter;
import com.bm.lib.res.widget.viewpaper.trinea.autoscrollview.utils.ListUtils;
import com.bm.lib.res.widget.viewpaper.AutoScrollViewPager;
import com.bm.lib.res.widget.viewpaper.SlideShowView_Yuzhiwei;

import java.util.ArrayList;
import java.util.List;

/**
 * Android 本地图片轮播的自定义组件类
 * @discription //	1.初始化一个轮播控件：AutoSlideViewEx
 * 						AutoSlideViewEx	asv	= (AutoSlideViewEx)findViewById(R.id.asv);
 * 				//	2.设置一些属性值（非必须）
 * 						//	2.1---[可选设置属性] 循环播放
 * 						asv.setLoopPlay(long loopDelay, long loopInterval)
 *				//	3.设置小圆点属性（非必须）
 * 						asv.setDot(int dotSelResId, int dotUnselResId)
 * 				//	4.设置点击事件（非必须）
 * 						asv.setOnViewPagerItemClickListener(onViewPagerItemClickListener) 
 * 				//	5.展示图片，可选择轮播的内置组件
 * 						asv.show(Object[] images, int viewPagerType)
 */
 

public class AutoSlideViewEx extends FrameLayout
{
	private static final String TAG = "AutoSlideViewEx";
	
	/**
	 * Kept from construction and used to create dot ImageViews, resolve colour resources and
	 * convert dp values.
	 */
	private Context	context;
	
	/**
	 * 轮播组件类型
	 */
	public static final class ViewPagerType
	{
		/**
		 * SELF2 (2) is both DEFAULT and the initView default; SELF only looks up its view, while
		 * SELF2 and type 3 load images and set up scrolling.
		 */
		public static final int SELF = 1;
		public static final int TRINEA = 3;
		
		public static final int SELF2 = 2;
		
		public static final int DEFAULT = SELF2;
		
	}
	
	/**
	 * Each pager field stays null until show() first runs with its type, which is why the stop and
	 * start methods check every one for null.
	 */
	private SlideShowViewEx asv_ViewPaper_Self;
	
	private SlideShowView_Yuzhiwei asv_ViewPaper_Self2;
	
	private AutoScrollViewPager asv_ViewPaper_Trinea;
	
	/**
	 * Bar views are looked up once in initView from the inflated layout.
	 */
	private RelativeLayout rl_bottom_Layout;
	private TextView	tv_bottom_text;
	/**
	 * Holds one ImageView per image, in page order, mirrored by dotViewList.
	 */
	private LinearLayout ll_dots;
	
	/**定义轮播类型*/
	private int viewPagerType;
	
	/**是否循环播放*/
	private boolean isLoop;
	/**首次轮播时间*/
	private long	loopDelay;
	/**轮播间隔时间*/
	private long	loopInterval;
	/**滑动的速度*/
	private int		loopPagerDuration;
	
	/**是否显示小圆点*/
	private boolean	isShowDot;
	
	/**轮播滚动点的背景id*/
	private int dotSelResId;
	private int dotUnselResId;
	
	/**轮播点的list*/
	private List<ImageView> dotViewList;
	
	  /**显示的文字*/
	private List<String>	contentList;
	
	/**
	 * bottomBarBgResFlag picks which of these two setBottomBarBg applies.
	 */
	private int bottomBarBgResId;
	private int bottomBarBgColor;
	/**背景是资源、还是颜色*/
	private boolean bottomBarBgResFlag;

	/**
	 * Height in pixels; 0 keeps the height given by the layout.
	 */
	private int bottomBarBgHeight;
	

	/**
	 * 小圆点的间距
	 */
	private int dotSpaceSize;
	
	/**
	 * show() clears both lists and then fills only the one that matches the runtime array type,
	 * leaving the other empty.
	 */
	private List<Integer> picListInt;
	private List<String> picListStr;
	
	/**
	 * Read at click time, so it may be set before or after show().
	 */
	private onViewPagerItemClickListener viewPagerItemClickListener;
	
	/**
	 * All constructors end in initView, so every instance inflates the same layout and gets the
	 * same defaults.
	 */
	public AutoSlideViewEx(Context context)
	{
		super(context);
		this.initView(context);
	}
	
	public AutoSlideViewEx(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initView(context);
	}
	
	public AutoSlideViewEx(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.initView(context);
	}
	
	private void initView(Context context) 
	{
		this.context = context;
		
		//	默认为2
		this.viewPagerType = ViewPagerType.SELF2;
		
		//	默认不设置自动轮播
		this.isLoop = false;
		this.loopDelay	= 0;
		this.loopInterval = 0;
		// Slide duration in ms, used by the two-argument setLoopPlay and by the SELF2 pager.
		this.loopPagerDuration	= 100;
		
		//	默认不显示小圆点
		this.isShowDot	= false;
		this.dotSelResId= 0;
		this.dotUnselResId	= 0;
		
		//	小圆点的间距
		this.dotSpaceSize = 8;
		
		this.dotViewList	= new ArrayList<ImageView>();
		this.contentList	= new ArrayList<String>();
		
		//	默认小圆点所在的底栏
		this.bottomBarBgResId	= 0;
		this.bottomBarBgColor	= 0;
		this.bottomBarBgResFlag	= true;	//	默认显示资源图，即不使用颜色
		
		this.bottomBarBgHeight	= 0;//	默认高度0，即包裹内容
		
		this.picListInt		= new ArrayList<Integer>();
		this.picListStr		= new ArrayList<String>();
		
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot true adds the inflated views as children of this FrameLayout, so
		// findViewById here and in the pager initialisers can find them.
		inflater.inflate(R.layout.view_autoslideviewex, this, true);
		
		this.rl_bottom_Layout = (RelativeLayout)this.findViewById(R.id.asv_rl_bottom_Layout);
		this.tv_bottom_text = (TextView)this.findViewById(R.id.asv_tv_bottom_text);
		this.ll_dots = (LinearLayout)this.findViewById(R.id.asv_ll_dot_Layout);
	}
	
	/**
	 * 停止自动轮播
	 */
	public void stopAutoScroll()	
	{
		if (this.asv_ViewPaper_Trinea != null) 
		{
			this.asv_ViewPaper_Trinea.stopAutoScroll();
		}
		
		if (this.asv_ViewPaper_Self2 != null) 
		{
			this.asv_ViewPaper_Self2.stopThread();
		}
	}
	
	/**
	 * 开启自动轮播
	 */
	protected void startAutoScroll()
	{
		if (this.asv_ViewPaper_Trinea != null) 
		{
			this.asv_ViewPaper_Trinea.startAutoScroll();
		}	
		
		if (this.asv_ViewPaper_Self2 != null) 
		{
			// Uses the stored delay and interval, so values from setLoopPlay apply on the next
			// start.
			this.asv_ViewPaper_Self2.startThread(this.loopDelay, this.loopInterval);
		}
	}
	
	/**
	 * 开启自动轮播
	 */
	protected void startAutoScroll(long loopDelay)	
	{
		// Only the type 3 pager takes a first delay here; the long is narrowed to int.
		if (this.asv_ViewPaper_Trinea != null) 
		{
			this.asv_ViewPaper_Trinea.startAutoScroll((int)loopDelay);
		}
	}
	
	/**
	 * 使用当前的滑动速度（默认100ms）
	 * @param loopDelay
	 * @param loopInterval
	 */
	public void setLoopPlay(long loopDelay, long loopInterval)
	{
		// Reuses the current slide duration, 100 ms unless changed.
		this.setLoopPlay(loopDelay, loopInterval, this.loopPagerDuration);
	}
	
	/**
	 * 设置循环播放
	 * @param loopDelay 首次轮播时间
	 * @param loopInterval 轮播间隔时间
	 * @param duration 滑动速度
	 */
	public void setLoopPlay(long loopDelay, long loopInterval, int duration)
	{	
		this.isLoop			= true;
		this.loopDelay		= loopDelay;
		// The stored interval includes the slide duration, so each page still rests for the
		// requested time: delay 2000, interval 3000 and duration 100 give loopInterval 3100.
		this.loopInterval 	= loopInterval + duration;
		this.loopPagerDuration = duration;
	}
	

	/** 
	 * 设置小圆点
	 * @param dotSelResId
	 * @param dotUnselResId
	 */
	public void setDot(int dotSelResId, int dotUnselResId)
	{
		// Both ids must be positive; show() refuses to run when dots are on and either one is 0 or
		// below.
		this.isShowDot	= true;
		this.dotSelResId= dotSelResId;
		this.dotUnselResId	= dotUnselResId;
	}

	
	/**
	 * 展示资源图片
	 * @param images
	 */
	public void show(Object[] images)	
	{
		this.show(images, ViewPagerType.DEFAULT);
	}
	
	/**
	 * 展示图片
	 * @param imgArray 传入的是图片的资源id或者网络图片的url，否则认为图片的类型是不正确的
	 * @param viewPagerType 传入的图片的展示类型
	 */
	public void show(Object[] imgArray, int viewPagerType)
	{
		// Stored before validation, so the type changes even when show() returns early.
		this.viewPagerType = viewPagerType;
		
		if (imgArray == null || imgArray.length == 0) 
		{
			LogUtil.e("AutoSlideView", "images are error");
			return;
		}
		
		// The check is on the array's runtime class: an Object[] holding only Strings is rejected,
		// while String[] and Integer[] pass.
		if (imgArray instanceof String[] || imgArray instanceof Integer[] )
		{
			;
		}
		else
		{
			LogUtil.e("AutoSlideView", "images type is error");
			return;
		}
		
		if (this.isShowDot && (this.dotSelResId <= 0 || this.dotUnselResId <= 0)) 
		{
			LogUtil.e("AutoSlideView", "dots are error");
			return;
		}
		
		// Old images and dots are cleared so that a repeated show() starts fresh and does not
		// append.
		this.picListStr.clear();
		this.picListInt.clear();
		this.dotViewList.clear();
		this.ll_dots.removeAllViews();
		
		//	1.轮播用的图片
		if (imgArray instanceof String[] )
		{
			for (int i = 0; i < imgArray.length; i++) 
			{
				this.picListStr.add((String)imgArray[i]);
			}
		}
		else if (imgArray instanceof Integer[])
		{
			for (int i = 0; i < imgArray.length; i++) 
			{
				this.picListInt.add((Integer)imgArray[i]);
			}
			
		}
		else
		{
			LogUtil.e("AutoSlideView", "show error");
		}
		
		//	2.小圆点
		if (this.isShowDot) 
		{	
			// One dot per image, added left to right; dot 0 starts selected.
			for (int i = 0; i < imgArray.length; i++) 
			{
				this.initDotView(i);
			}
		}
		
		// Must run after the lists are filled, because each pager initialiser reads picListInt or
		// picListStr.
		this.initCustomViewPagerPlugin();
			
		this.setBottomBarBg();
		this.setBottomBarHeight();
	}
	
	/**
	 * 初始化小圆点-从左往右排列
	 * @param pos
	 */
	private void initDotView(int pos)
	{
		if (pos < 0 || this.dotSelResId <= 0 || this.dotUnselResId <= 0) 
		{
			LogUtil.e("AutoSlideView", "initDotView error");
			return;
		}
		
		ImageView dotView = new ImageView(this.context);
		
		if (pos == 0) 
		{
			dotView.setImageResource(this.dotSelResId);
		}
		else
		{
			dotView.setImageResource(this.dotUnselResId);
		}
		
		// A dot's index in dotViewList equals its page index, which changePageSelect relies on.
		this.dotViewList.add(dotView);
		
		FrameLayout.LayoutParams layoutParams = new LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, 
				FrameLayout.LayoutParams.WRAP_CONTENT);
		
		// Each side gets the spacing, so neighbouring dots sit twice dotSpaceSize apart: the
		// default 8 gives 16 px between dots.
		layoutParams.leftMargin	= this.dotSpaceSize;
		layoutParams.rightMargin= this.dotSpaceSize;
		
		this.ll_dots.addView(dotView, layoutParams);
	}
	
	/**
	 * 初始化自定义轮播插件
	 */
	private void initCustomViewPagerPlugin() 
	{
		// An unknown type matches no case, so no pager is set up, but the bar is still styled
		// afterwards.
		switch (this.viewPagerType) 
		{
		case ViewPagerType.SELF: 
			
			this.initCustomPlugin_self();
			break;
		case ViewPagerType.SELF2: 
			
			this.initCustomPlugin_Yuzhiwei();
			break;
		case ViewPagerType.TRINEA: 
			
			this.initCustomPlugin_Trinea();
			break;
		}
	}
	
	/**
	 * 自定义控件
	 */
	private void initCustomPlugin_self()
	{
		this.asv_ViewPaper_Self	= (SlideShowViewEx)this.findViewById(R.id.asv_viewpager_self);
	}
	
	/**
	 * 自定义控件
	 */
	private void initCustomPlugin_Yuzhiwei() 
	{
		// Stops scrolling on any pager already assigned before it is set up again.
		this.stopAutoScroll();
		
		this.asv_ViewPaper_Self2 = (SlideShowView_Yuzhiwei)this.findViewById(R.id.asv_viewpager_self2);
		
		this.asv_ViewPaper_Self2.setVisibility(VISIBLE);
		
		// Resource ids are used first; since show() fills only one list, this follows the array
		// type.
		if (this.picListInt != null && this.picListInt.size() != 0) 
		{
			Integer[] pics = this.picListInt.toArray(new Integer[this.picListInt.size()]);
			this.asv_ViewPaper_Self2.initImage(pics);
		}
		else if ((this.picListStr != null && this.picListStr.size() != 0))
		{
			String[] pics = this.picListStr.toArray(new String[this.picListStr.size()]);
			this.asv_ViewPaper_Self2.initImage(pics);
		}
		
		//	设置滑动速率
		this.setPagerFixeSpeed(this.loopPagerDuration);
		
		// Started even when setLoopPlay was never called, in which case delay and interval are
		// both 0.
		this.asv_ViewPaper_Self2.startThread(this.loopDelay, this.loopInterval);
		
		this.asv_ViewPaper_Self2.setOnItemClickListener(new SlideShowView_Yuzhiwei.OnItemClickListener() {

			@Override
			public void onItemClick(int position) 
			{
					if (viewPagerItemClickListener != null) 
					{
						// This pager reports only a position, so the listener gets a null view.
						viewPagerItemClickListener.onClick(null, position);
					}
		
			}
			
	        });
	 
	        this.asv_ViewPaper_Self2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	 
	            @Override
	            public void onPageScrollStateChanged(int state) {
	            }
	 
	            @Override
	            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	            }
	 
	            @Override
	            public void onPageSelected(int position) 
	            {
	            	// The position goes to changePageSelect unchanged and indexes both the dots
	            	// and the captions.
	            	changePageSelect(position);
	            }
	        });
	                 
	}

	/**
	 * 开源框架
	 */
	private void initCustomPlugin_Trinea() 
	{
		this.stopAutoScroll();
		
		View trinea_Layout = (View)this.findViewById(R.id.td_rl_trinea);
		trinea_Layout.setVisibility(VISIBLE);
		
		this.asv_ViewPaper_Trinea = (AutoScrollViewPager)trinea_Layout.findViewById(R.id.td_view_pager);
		
		// A raw List because it may hold Strings or Integers; URLs take priority and resource ids
		// are the fallback.
		List picList = this.picListStr;
		if (this.picListStr.size() == 0) 	//	没有url时使用资源id
		{
			picList = this.picListInt;
		}
		
		// Captured as final for the listener below; the modulo there needs it to be non-zero,
		// which show()'s empty check ensures.
		final int picCountTmp = ListUtils.getSize(picList);
		
        CustomImagePagerAdapter adapter	= new CustomImagePagerAdapter(this.context, picList);
        // With looping on, the adapter loops; the start index and the modulo in onPageSelected
        // depend on that.
        adapter.setInfiniteLoop(this.isLoop);
        
        adapter.setOnImageViewClickListener(new CustomImagePagerAdapter.onImageViewClickListener() {
			
			@Override
			public void onClick(View view, int position) 
			{
				if (viewPagerItemClickListener != null) 
				{
					viewPagerItemClickListener.onClick(view, position);
				}
				
			}
		});
        
        this.asv_ViewPaper_Trinea.setAdapter(adapter);
        
        //	设置轮播的时间间隔
        this.asv_ViewPaper_Trinea.setInterval(this.loopInterval);
        
        //	为了实现轮播效果，设置当前的条目为中间值（对齐到第一张图）
        final int startIndex = this.isLoop ? Integer.MAX_VALUE/2 - Integer.MAX_VALUE/2 % picCountTmp : 0;
		// startIndex lies near the middle of the int range at a multiple of the image count, so
		// the view can scroll far either way and still open on image 0: with 5 images, 1073741823
		// % 5 = 3, giving 1073741820, and 1073741820 % 5 = 0.
		this.asv_ViewPaper_Trinea.setCurrentItem(startIndex);
        
        //	页码对图片数取余，得到实际的图片位置
        this.asv_ViewPaper_Trinea.addOnPageChangeListener(new ViewPager.OnPageChangeListener() 
        {
			@Override
			public void onPageSelected(int position) 
			{
				// Maps an adapter position back to an image index, e.g. position 1073741822 with 5
				// images is image 2.
				int index = position % picCountTmp;
				
				changePageSelect(index);
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
        
	// startAutoScroll(long) drives only this pager, with loopDelay as its first delay.
	if (this.isLoop) 
	{
		this.startAutoScroll(this.loopDelay);
	}
	else
	{
		this.stopAutoScroll();
	}
        		
	}
	
	/**
	 * 1.改变小圆点的显示
	 * 2.改变底栏文字的显示
	 * @param showPos
	 */
	private void changePageSelect(int showPos)
	{
		// Captions update even when dots are off.
		this.setCurrentContentText(showPos);
		if (isShowDot) 
		{
			for (int i = 0; i < this.dotViewList.size(); i++) 
			{
				ImageView dot_select = this.dotViewList.get(i);
				
				if (i == showPos) 
				{
					dot_select.setImageResource(dotSelResId);
				}
				else
				{
					dot_select.setImageResource(dotUnselResId);
				}
				
			}
		}
	}

	/**
	 * 设置底栏文字颜色，大于0视为颜色资源id，否则视为颜色值
	 * @param textColor
	 */
	public void setTextColor(int textColor) 
	{
		if (this.tv_bottom_text != null) 
		{
			// Positive values are treated as colour resource ids and anything else as a colour
			// value: opaque ARGB values such as 0xFF000000 have the sign bit set and so are
			// negative.
			if (textColor > 0) 
			{
				if (this.context != null) 
				{
					Resources resources = this.context.getResources();
					if (resources != null) 
					{
						this.tv_bottom_text.setTextColor(resources.getColor(textColor));
					}
				}
			}
			else
			{
				this.tv_bottom_text.setTextColor(textColor);
			}
		}
	}
	
	/**
	 * 设置底栏文字大小
	 * @param textSize 单位 sp
	 */
	public void setTextSize(int textSize)
	{
		if (this.tv_bottom_text != null) 
		{
			// The unit is fixed to SP, so 14 means 14sp at any density.
			this.tv_bottom_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
	}
	
	/**
	 * 设置底栏文字
	 * @param contents
	 * @param showPos 从1开始，如果不是1、2、3，默认居左
	 */
	public void setText(List<String> contents, int showPos)
	{
		if (this.tv_bottom_text != null) 
		{
			// contents replaces the old captions; ArrayList.addAll throws on a null list.
			this.contentList.clear();
			this.contentList.addAll(contents);
			
			// Shows caption 0 at once to match the first page, since no page change has fired yet.
			this.setCurrentContentText(0);
			
			this.tv_bottom_text.setVisibility(VISIBLE);
			
			// The cast requires the text view to sit in a RelativeLayout in the inflated layout.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.tv_bottom_text.getLayoutParams();
			
			switch (showPos) 
			{
			case ViewAlign.LEFT:
				
				// addRule adds to the rules already on these params, so calling again with another
				// alignment keeps the earlier rule as well.
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				break;
				
			case ViewAlign.MIDDLE:
				
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				break;
				
			case ViewAlign.RIGHT:

				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				break;

			default:
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				break;
			}

			this.tv_bottom_text.setLayoutParams(lp);
			
		}
	}
	
	/**
	 * Shared by setText and setDotAlign; other values fall back to left for text and to centre for
	 * dots.
	 */
	public final static class ViewAlign
	{
		public static final int LEFT	= 1;
		public static final int MIDDLE	= 2;
		public static final int RIGHT	= 3;
	}
	
	/**
	 * 设置底栏颜色
	 * @param bottomBarBgColor
	 */
	public void setBottomBarColor(int bottomBarBgColor)
	{
		// Takes effect only when show() calls setBottomBarBg.
		this.bottomBarBgResFlag = false;	//	取消使用资源图，使用颜色即可
		this.bottomBarBgColor = bottomBarBgColor;
		
	}
	
	/**
	 * 设置底栏背景资源
	 * @param bottomBarBgResId
	 */
	public void setBottomBarResource(int bottomBarBgResId)
	{
		this.bottomBarBgResFlag = true;	//	取消使用颜色，使用资源图即可
		this.bottomBarBgResId = bottomBarBgResId;
	}
	
	/**
	 * 设置底栏高度
	 * @param bottomBarBgHeightTmp 单位 dp
	 */
	public void setBottomBarHeight(int bottomBarBgHeightTmp)
	{
		// Stored in pixels; a value of 0 or less keeps the layout's own height when show() applies
		// it.
		this.bottomBarBgHeight = DensityUtil.dip2px(this.context, bottomBarBgHeightTmp);
	}
	

	/**
	 * 设置点的对齐方式，默认为居中
	 * @param dotAlign
	 */
	public void setDotAlign(int dotAlign) 
	{
		// The cast requires ll_dots to sit in a RelativeLayout, as the caption view does.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.ll_dots.getLayoutParams();
		
		switch (dotAlign) 
		{
		case ViewAlign.LEFT:
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			break;
			
		case ViewAlign.RIGHT:
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			break;
			
		case ViewAlign.MIDDLE:
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			break;

		default:
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			break;
		}
		
		if (this.ll_dots != null) 
		{
			this.ll_dots.setLayoutParams(lp);
		}
		
	}
	
	/**
	 * 设置点间距
	 * @param dotSpaceSize 单位 dp
	 */
	public void setDotSpaceSize(int dotSpaceSize)
	{
		// Converted to pixels here, while the default 8 set in initView is used as raw pixels.
		this.dotSpaceSize = DensityUtil.dip2px(this.context, dotSpaceSize);
	}
	
	/**
	 * 设置ViewPaper的滑动速度
	 * @param duration
	 */
	public void setPagerFixeSpeed(int duration) 
	{
		// Stored for later pagers and passed at once to the SELF2 pager if one exists.
		this.loopPagerDuration = duration;
		
		if (this.asv_ViewPaper_Self2 != null)
		{
			this.asv_ViewPaper_Self2.setPagerFixeSpeed(duration);
		}
	}

	
	/**
	 * 设置底栏背景
	 */
	private void setBottomBarBg() 
	{
		if (this.bottomBarBgResFlag) 
		{
			if (this.rl_bottom_Layout != null && this.rl_bottom_Layout != null)
			{
				this.rl_bottom_Layout.setBackgroundResource(this.bottomBarBgResId);
			}
		}
		else
		{
			if (this.rl_bottom_Layout != null) 
			{
				//	大于0视为颜色资源id，否则视为颜色值
				if (this.bottomBarBgColor <= 0) 
				{
					// A value of 0 gives a transparent bar, and negative values are ARGB colours.
					this.rl_bottom_Layout.setBackgroundColor(this.bottomBarBgColor);
				}
				else
				{
					this.rl_bottom_Layout.setBackgroundResource(this.bottomBarBgColor);
				}
			}
		}
		
	}
	
	/**
	 * 设置底栏背景高度
	 */
	private void setBottomBarHeight()
	{
		ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams)this.rl_bottom_Layout.getLayoutParams();
		// A height of 0 leaves the inflated height unchanged.
		if (lp != null && this.bottomBarBgHeight > 0)
		{
			lp.height = this.bottomBarBgHeight;
			this.rl_bottom_Layout.setLayoutParams(lp);
		}
	}
	
	/**
	 * 设置底栏文字内容
	 * @param currentPage
	 */
	private void setCurrentContentText(int currentPage) 
	{
		// Returns without changing the text for positions that have no caption, so with fewer
		// captions than images the last caption stays on the later pages.
		if (this.contentList == null || this.tv_bottom_text == null || currentPage >= this.contentList.size())
		{
				return;
		}
		
		this.tv_bottom_text.setText(this.contentList.get(currentPage));
	}
	
	/**
	 * 点击事件的listener
	 * @param viewPagerItemClickListener
	 */
	public void setOnViewPagerItemClickListener(onViewPagerItemClickListener viewPagerItemClickListener)
	{
		this.viewPagerItemClickListener	= viewPagerItemClickListener;
	}
}
