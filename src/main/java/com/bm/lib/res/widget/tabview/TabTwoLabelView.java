/*
 * Renders a two-label header in which position 0 is styled as the left label and every other
 * position as the right one, each with selected and unselected backgrounds. Setters store fields
 * that getHeadLabelView reads on each bind, and no setter here asks the adapter to redraw.
 * Background colors take priority over background resources when both are set, and a
 * ColorStateList takes priority over the font color pair. initHeadLabelContentView must run before
 * initHeadLabelGridView, which searches inside rootView.
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.lib.R;
import com.bm.lib.common.util.DensityUtil;

/**
 *
 * 基础组件样式
 */
public class TabTwoLabelView extends TabView {
	
	private static final String TAG="TabTwoLabelView";

	// --标签变量----------------------------------
	/** 标签 文字风格 的 颜色变量 */
	private boolean isCustomFontColor = false;			// 是否自定义标签字体颜色
	/** 手动设置字体颜色， 选中 和 非选中 */
	private int labelSelFontColor, labelUnselFontColor;
	/** 标签文字大小，单位sp */
	private int labelFontSize;
	/** 已标签方式手动设置 文字颜色 */
	private ColorStateList colorStateList;

	// --标签背景----------------------------------
	/** 是否手动设置标签背景颜色 */
	private boolean isCustomLableBgColor = false;
	/** 手动设置外层容器背景色， 左，右，选中，非选中 */
	private int labelLeftSelBgColor, labelLeftUnselBgColor, labelRightSelBgColor, labelRightUnselBgColor;

	private boolean isCustomLableBgRes = false;
	/** 手动设置外层容器背景资源， 左，右，选中，非选中 */
	private int labelLeftSelBgRes, labelLeftUnselBgRes, labelRightSelBgRes, labelRightUnselBgRes;

	/** 标签外层容器 宽度 */
	private int labelItemWidth;

	// --------------------------------------
	private View rootView;

	// ==================================================================
	public TabTwoLabelView(Context context) {
		super(context);
		init();
	}

	public TabTwoLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TabTwoLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// ==================================================================
	// 以下为初始化方法
	private void init(){

	}

	/**
	 * Restores item width, the font color pair and both background sets to defaults; labelFontSize
	 * and colorStateList keep their values.
	 */
	@Override
	protected void initLogic() {
		this.labelItemWidth = 0;
		this.isCustomFontColor = false;
		this.labelSelFontColor = 0;
		this.labelUnselFontColor = 0;

		this.isCustomLableBgColor = false;
		this.labelLeftSelBgColor = 0;
		this.labelLeftUnselBgColor = 0;
		this.labelRightSelBgColor = 0;
		this.labelRightUnselBgColor = 0;

		this.isCustomLableBgRes = false;
		this.labelLeftSelBgRes = 0;
		this.labelLeftUnselBgRes = 0;
		this.labelRightSelBgRes = 0;
		this.labelRightUnselBgRes = 0;
	}

	@Override
	protected View initHeadLabelContentView() {
		// Kept in rootView since initHeadLabelGridView looks up the grid inside it.
		rootView = LayoutInflater.from(tsvContext).inflate(R.layout.res_l_tabswitchview_head_two_button, null);
		return rootView;
	}
	
	@Override
	protected GridView initHeadLabelGridView() {
		return (GridView) rootView.findViewById(R.id.res_gv_tsv_head_two_btn_group);
	}

	/**
	 * 获取头部标签view
	 * @return
     */
	@Override
	protected View getHeadLabelView(int position, View convertView, int currentPosition, int headCount) {
		// A fresh cell caches its views in its tag and a recycled convertView reuses them. A
		// recycled cell keeps any property that is set below only under a condition.
		ViewHoder viewHoder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(tsvContext).inflate(R.layout.res_item_tabsswitchview_head_two_button, null);
			viewHoder = new ViewHoder();
			viewHoder.fl_bg = (FrameLayout) convertView.findViewById(R.id.res_fl_tabswitch_head_item);
			viewHoder.name = (TextView) convertView.findViewById(R.id.res_tv_tabswitch_head_item_name);
			convertView.setTag(viewHoder);
		}else{
			viewHoder = (ViewHoder) convertView.getTag();
		}
		TextView name = viewHoder.name;
		if(name!=null){
			// headNameList is read by index, so it must have an entry for every grid position.
			name.setText(headNameList!=null? headNameList.get(position):"");
			
			if(this.labelFontSize>0)
				name.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.labelFontSize);

			// Pair colors go through setLabelTextColor, which reads positive values as resource
			// ids.
			if(this.isCustomFontColor)
				if(this.colorStateList!=null){
					name.setTextColor(this.colorStateList);
				}else if(currentPosition == position){
					setLabelTextColor(labelSelFontColor,name);
                }else{
					setLabelTextColor(labelUnselFontColor,name);
				}
			
			// labelHeight is inherited and is applied to the name view only when positive.
			if(labelHeight>0){
				ViewGroup.LayoutParams params = name.getLayoutParams();
				if(params!=null){
					params.height=labelHeight;
					name.setLayoutParams(params);
				}
			}
		}

		// 固定容器的宽度
		FrameLayout fl_bg = viewHoder.fl_bg;
		// fl_bg must exist in the item layout, as it is used without a null check; the width is in
		// pixels from setHeadLabelItemWidth and is applied only when positive.
		ViewGroup.LayoutParams lp = fl_bg.getLayoutParams();
		if(lp!=null){
			if(this.labelItemWidth>0){
				lp.width=this.labelItemWidth;
				fl_bg.setLayoutParams(lp);
			}
		}

		// Example: with colors set and position 0 selected, position 0 gets labelLeftSelBgColor
		// and position 1 gets labelRightUnselBgColor; a third position would also use the right
		// colors.
		if(this.isCustomLableBgColor){
			if(currentPosition == position){
				if(position == 0){
					setViewBackgroundColor(fl_bg,this.labelLeftSelBgColor);
				}else{
					setViewBackgroundColor(fl_bg,this.labelRightSelBgColor);
				}
            } else{
				if(position == 0){
					setViewBackgroundColor(fl_bg,this.labelLeftUnselBgColor);
				}else{
					setViewBackgroundColor(fl_bg,this.labelRightUnselBgColor);
				}
            }
		} else if(this.isCustomLableBgRes) {
			// Reached only when no background colors are set; the same left/right and selected
			// rules apply, using resource ids.
			if (currentPosition == position) {
				if (position == 0) {
					setViewBackgroundResource(fl_bg,this.labelLeftSelBgRes);
				} else {
					setViewBackgroundResource(fl_bg,this.labelRightSelBgRes);
				}
			} else {
				if (position == 0) {
					setViewBackgroundResource(fl_bg,this.labelLeftUnselBgRes);
				} else {
					setViewBackgroundResource(fl_bg,this.labelRightUnselBgRes);
				}
			}
		}
		return convertView;
	}
	
	private class ViewHoder {
		public TextView name;
		public FrameLayout fl_bg;
	}

	// ==================================================================
	// Public
	// 获取 ID 的 通用方法封装
	public View getViewById(int id){
		return this.findViewById(id);
	}

	/**
	 * 设置 标签外层容器的 宽度，单位dip
     * @param dip
     */
	public void setHeadLabelItemWidth(int dip) {
		// Converted once with tsvContext, which must be set before this call.
		this.labelItemWidth = DensityUtil.dip2px(tsvContext, dip);
	}

	/**
	 * 设置Label字体颜色
	 * @param selColor
	 * @param unSelColor
	 */
	public void setLabelFontColor(int selColor,int unSelColor){
		this.isCustomFontColor = true;
		this.labelSelFontColor = selColor;
		this.labelUnselFontColor= unSelColor;
	}
	
	/**
	 * 设置Label字体颜色
	 * @param colorStateList
	 */
	public void setLabelFontColor(ColorStateList colorStateList){
		// Passing null leaves the selected/unselected pair in use, because the bind step checks
		// for null.
		this.isCustomFontColor = true;
		this.colorStateList = colorStateList;
	}
	
	/**
	 * 设置字体大小
	 * @param sp
	 */
	public void setLabelFontSize(int sp){
		// Zero or below keeps the layout's text size.
		this.labelFontSize = sp;
	}
	
	/**
	 * 设置 Label背景色
	 * @param LeftSelColor 左选中色
	 * @param LeftUnselColor 左未选中色
	 * @param RightSelColor 右选中色
	 * @param RightUnselColor 右未选中色
     */
	public void setLabelBackgroundColor(int LeftSelColor,int LeftUnselColor,int RightSelColor,int RightUnselColor){
		// Only initLogic clears this flag, and while it is set any resources from
		// setLabelBackgroundResource are ignored.
		this.isCustomLableBgColor = true;
		this.labelLeftSelBgColor = LeftSelColor;
		this.labelLeftUnselBgColor = LeftUnselColor;
		this.labelRightSelBgColor = RightSelColor;
		this.labelRightUnselBgColor = RightUnselColor;
	}

	/**
	 * 设置Label背景资源
	 * @param LeftSelRes 左选中资源
	 * @param LeftUnselRes 左未选中资源
	 * @param RightSelRes 右选中资源
	 * @param RightUnselRes 右未选中资源
	 */
	public void setLabelBackgroundResource(int LeftSelRes,int LeftUnselRes,int RightSelRes,int RightUnselRes){
		// Takes effect only while no background colors are set.
		this.isCustomLableBgRes = true;
		this.labelLeftSelBgRes = LeftSelRes;
		this.labelLeftUnselBgRes = LeftUnselRes;
		this.labelRightSelBgRes = RightSelRes;
		this.labelRightUnselBgRes = RightUnselRes;
	}

	// ======================================================================================
	// private
	// 非正数视为颜色值，正数视为颜色资源ID
	private void setLabelTextColor(int colorId ,TextView name){
		// Example: opaque 0xFF222222 is a negative int and is used as a color, and 0 gives
		// transparent text. A positive resource id is looked up through tsvContext's resources,
		// and nothing happens if tsvContext is null.
		if(colorId<=0){
			name.setTextColor(colorId);
		}else {
			if (tsvContext != null) {
				Resources res = tsvContext.getResources();
				if(res!=null){
					name.setTextColor(res.getColor(colorId));
				}
			}
		}
	}

}
