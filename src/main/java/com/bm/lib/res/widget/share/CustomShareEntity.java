/*
 * Holds one share choice: a label, logos as resource ids or bitmaps, a click listener and a
 * platform name. CustomShareDialog reads only the label and enableLogoId for each grid cell, and
 * passes platformName to ShareTool.share when that cell is tapped.
 */
package com.bm.lib.res.widget.share;

import android.graphics.Bitmap;
import android.view.View;

/** 自定义分享实体 */
public class CustomShareEntity
{
	private String label;// 文字
	private Bitmap enableLogo;// 可用状态图片
	/**
	 * Drawable resource id that the grid cell shows through setImageResource.
	 */
	private int enableLogoId;// 可用状态图片
	private int disableLogoId;// 不可用状态图片
	private Bitmap disableLogo;// 不可用状态图片
	private View.OnClickListener listener;// 按钮点击事件
	/**
	 * Passed unchanged to ShareTool.share(String), which looks up the platform by this exact
	 * string, as in the PlatformName constants.
	 */
	private String platformName;// 分享平台名

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public Bitmap getEnableLogo()
	{
		return enableLogo;
	}

	public void setEnableLogo(Bitmap enableLogo)
	{
		this.enableLogo = enableLogo;
	}

	public int getEnableLogoId()
	{
		return enableLogoId;
	}

	public void setEnableLogoId(int enableLogoId)
	{
		this.enableLogoId = enableLogoId;
	}

	public int getDisableLogoId()
	{
		return disableLogoId;
	}

	public void setDisableLogoId(int disableLogoId)
	{
		this.disableLogoId = disableLogoId;
	}

	public Bitmap getDisableLogo()
	{
		return disableLogo;
	}

	public void setDisableLogo(Bitmap disableLogo)
	{
		this.disableLogo = disableLogo;
	}

	public View.OnClickListener getListener()
	{
		return listener;
	}

	public void setListener(View.OnClickListener listener)
	{
		this.listener = listener;
	}

	public String getPlatformName()
	{
		return platformName;
	}

	public void setPlatformName(String platformName)
	{
		this.platformName = platformName;
	}

}
