/*
 * Renders the header labels of a tab view as grid cells. Each cell has a name, an underline icon
 * shown only under the selected label, and an optional number badge on one label. Setters store
 * styling in fields, and getHeadLabelView reads those fields each time a cell is bound, so a
 * change appears only when the header adapter redraws. setLabelRedNum is the only setter here that
 * asks it to redraw. initHeadLabelContentView must run before initHeadLabelGridView and
 * hideGrayLine, because both look up views inside rootView.
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.lib.R;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.LogUtil;

/**
 *
 * 基础组件样式
 */
public class TabLineView extends TabView {
	
	private static final String TAG="TabLineView";
	/** 红点 */
	private int redNum, redNumPos;

	// --标签变量----------------------------------
	/** 标签 文字风格 的 颜色变量 */
	private boolean isCustomFontColor = false;			// 是否自定义标签字体颜色
	/** 手动设置字体颜色， 选中 和 非选中 */
	private int labelSelFontColor, labelUnselFontColor;
	/** 标签文字大小，单位sp */
	private int labelFontSize;
    /**底部线距离底部边距*/
    private int labelLineMarginBottom;
	/** 已标签方式手动设置 文字颜色 */
	private ColorStateList colorStateList;
	// --标签背景----------------------------------
	/** 是否手动设置标签背景颜色 */
	private boolean isCustomLableBg = false;
	/** 手动设置背景色， 选中 和 非选中 */
	private int labelSelBgColor, labelUnselBgColor;

	// --标签底部线----------------------------------
	/** 标签下划线 颜色 */
	private int labelLineColor;
	/** 标签下划线 长度 */
	private int labelLineWidth;
	/** 标签下划线 宽度 */
	private int labelLineHeight;

	// --------------------------------------
	protected View rootView;

	// ==================================================================
	public TabLineView(Context context) {
		super(context);
		init();
	}

	public TabLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TabLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// ==================================================================
	// 以下为初始化方法
    private void init(){

    }

	/**
	 * Puts the underline, badge, custom font color and custom background settings back to their
	 * defaults; labelFontSize, labelLineMarginBottom and colorStateList keep whatever was set.
	 */
	@Override
	protected void initLogic() {
		this.labelLineColor = 0;
		this.labelLineWidth = 0;
		this.labelLineHeight = 0;
		this.redNum = -1;
		this.redNumPos = -1;
		this.isCustomFontColor = false;
		this.labelSelFontColor = 0;
		this.labelUnselFontColor = 0;
		this.isCustomLableBg = false;
		this.labelSelBgColor = 0;
		this.labelUnselBgColor = 0;
	}

	@Override
	protected View initHeadLabelContentView() {
		// The inflated view is kept in rootView because initHeadLabelGridView and hideGrayLine
		// search inside it.
		rootView = LayoutInflater.from(tsvContext).inflate(R.layout.res_l_tabswitchview_head_linebottom, null);
		return rootView;
	}
	
	@Override
	protected GridView initHeadLabelGridView() {
		return (GridView) rootView.findViewById(R.id.res_gv_tsv_head_linebottom);
	}

	/**
	 * 获取头部标签view
	 * @return
	 */
	@Override
	protected View getHeadLabelView(int position, View convertView, int currentPosition, int headCount) {
		// A fresh cell caches its child views in its tag, and a recycled convertView reuses them.
		// That is why the underline and the badge have their visibility set on every bind, not
		// only when shown.
		ViewHoder viewHoder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(tsvContext).inflate(R.layout.res_item_tabsswitchview_head_linebottom, null);
			viewHoder = new ViewHoder();
			viewHoder.fl_bg = (FrameLayout) convertView.findViewById(R.id.res_fl_tabswitch_head_item);
			viewHoder.image = (ImageView) convertView.findViewById(R.id.res_tv_tabswitch_head_item_icon);
			viewHoder.name = (TextView) convertView.findViewById(R.id.res_tv_tabswitch_head_item_name);
			viewHoder.tv_red_num = (TextView) convertView.findViewById(R.id.res_tv_tabswitch_head_item_red_num);
			convertView.setTag(viewHoder);
		}else{
			viewHoder = (ViewHoder) convertView.getTag();
		}
		ImageView imageView = viewHoder.image;

		if(currentPosition == position){
            imageView.setVisibility(View.VISIBLE);
            // A positive value is taken as a resource id, anything else as a raw ARGB color.
            // Opaque colors such as 0xFFFF0000 are negative ints and take the second branch, and
            // the default 0 gives a transparent line.
            if(this.labelLineColor>0){
            	imageView.setBackgroundResource(this.labelLineColor);
            }else{
            	imageView.setBackgroundColor(this.labelLineColor);
            }

            // Width and height are already in pixels from their setters and replace the layout
            // values only when positive; the bottom margin is still in dip and is converted here.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if(params!=null){
                if(this.labelLineWidth>0){
                    params.width=this.labelLineWidth;
                    imageView.setLayoutParams(params);
                }
                if(this.labelLineHeight>0){
                    params.height=this.labelLineHeight;
                    imageView.setLayoutParams(params);
                }
                if(labelLineMarginBottom!=0){
                    // The cast requires the underline's layout params to be
                    // FrameLayout.LayoutParams, i.e. its parent must be a FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                    layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(tsvContext, labelLineMarginBottom));
                    imageView.setLayoutParams(layoutParams);
                }
            }
		}else{
            // INVISIBLE rather than GONE keeps the underline's space in the layout.
            imageView.setVisibility(View.INVISIBLE);
        }

		// Hidden first because the cell may be recycled from the badge's position. Example: redNum
		// 5 at redNumPos 2 shows "5" on the third label only.
		viewHoder.tv_red_num.setVisibility(View.GONE);
		if(this.redNum>0)
			if(position==redNumPos){
				viewHoder.tv_red_num.setText(String.valueOf(redNum));
				viewHoder.tv_red_num.setVisibility(View.VISIBLE);
			}
		
		TextView name = viewHoder.name;
		if(name!=null){
			// headNameList is read by index, so it must hold a name for every grid position.
			name.setText(headNameList!=null? headNameList.get(position):"");
			
			if(this.labelFontSize>0)
				name.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.labelFontSize);

			// A ColorStateList, once set, wins over the selected/unselected pair; without custom
			// colors the layout's own text color stays.
			if(this.isCustomFontColor)
				if(this.colorStateList!=null){
					name.setTextColor(this.colorStateList);
				}else if(currentPosition == position){
					setTextViewColor(name,this.labelSelFontColor);
				} else{
					setTextViewColor(name,this.labelUnselFontColor);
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
		
		// Without a custom background the cell keeps the background from its item layout.
		if(this.isCustomLableBg){
			FrameLayout fl_bg = viewHoder.fl_bg;
			if(currentPosition == position){
				setViewBackgroundColor(fl_bg,this.labelSelBgColor);
            } else{
            	setViewBackgroundColor(fl_bg,this.labelUnselBgColor);
            }
		} 
		return convertView;
	}
	
	private class ViewHoder {
		public ImageView image;
		public TextView name;
		public TextView tv_red_num;
		public FrameLayout fl_bg;
	}
	// ==================================================================
	// Public
	// 获取 ID 的 通用方法封装
	public View getViewById(int id){
		return this.findViewById(id);
	}

    public void setLabelLineMarginBottom(int labelLineMarginBottom) {
        this.labelLineMarginBottom = labelLineMarginBottom;
    }

	/**
	 * 设置 底边线颜色
	 * @param resId
	 */
	public void setHeadLabelLineColor(int resId) {
		this.labelLineColor = resId;
	}
	
	/**
	 * 设置 底边线宽度，单位dip
	 * @param dip
	 */
	public void setHeadLabelLineWidth(int dip) {
		// Stored in pixels, converted with tsvContext at the time of the call, so tsvContext must
		// already be set.
		this.labelLineWidth = DensityUtil.dip2px(tsvContext, dip);
	}


	/**
	 * 设置 底边线高度，单位dip
	 * @param dip
	 */
	public void setHeadLabelLineHeight(int dip) {
		this.labelLineHeight = DensityUtil.dip2px(tsvContext, dip);;
	}
	
	/**
	 * 动态设置红点数量
	 * @param pos  红点所在位置
	 * @param num 红点数量
	 */
	public void setLabelRedNum(int pos,int num) {
		// A count of zero or below clears the badge, e.g. setLabelRedNum(1, 0) removes it
		// everywhere; only one label carries a badge, since each call replaces the position.
		if(num>0){
			this.redNum = num;
			this.redNumPos = pos;
		}else{
			this.redNum = -1;
			this.redNumPos = -1;
		}
		// If the adapter does not exist yet, the values are still kept and shown at the first
		// bind.
		if(headViewAdapter!=null){
			LogUtil.i(TAG, "-- setNotifyDataChange position--");
			headViewAdapter.notifyDataSetChanged();
		}
			
	}
	
	/**
	 * 设置Label字体颜色
	 * @param selColor
	 * @param unSelColor
	 */
	public void setLabelFontColor(int selColor,int unSelColor){
		this.isCustomFontColor = true;
		this.labelSelFontColor =  selColor;
		this.labelUnselFontColor =  unSelColor;
	}
	
	/**
	 * 设置Label字体颜色
	 * @param colorStateList
	 */
	public void setLabelFontColor(ColorStateList colorStateList){
		// isCustomFontColor stays true; passing null makes the bind step fall back to the
		// selected/unselected pair.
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
	 * @param selColor
	 * @param unselColor
	 */
	public void setLabelBackgroundColor(int selColor,int unselColor){
		this.isCustomLableBg = true;
		this.labelSelBgColor = selColor;
		this.labelUnselBgColor = unselColor;
	}

	/**
	 * Does nothing before the header content view is inflated.
	 */
	public void hideGrayLine(){
		if (rootView != null) {
			View viewGrayLine = rootView.findViewById(R.id.res_gv_tsv_gray_line);
			if (viewGrayLine != null) {
				viewGrayLine.setVisibility(View.INVISIBLE);
			}
		}
	}
}
