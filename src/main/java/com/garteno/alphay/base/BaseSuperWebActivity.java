/*
 * Base for screens that host a page view of type T inside a fixed layout with a loading overlay.
 * Subclasses provide the four-argument initWebView and loadWebPage; the shorter initWebView
 * overloads pass null for the missing JS bridge or progress listener. The loading and error
 * helpers share one overlay and its text view. The back key goes to doWebBack, which closes the
 * screen unless a subclass overrides it.
 */
package com.garteno.alphay.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.StringUtils;

public abstract class BaseSuperWebActivity<T extends ViewGroup> extends BaseActivity {
	private final static String LOG_TAG = "BaseSuperWebActivity";

	public static final String INTENT_BUNDLE_KEY_URL = "3af5Gd0545766AcB40d3c25a6567c200001";
	public static final String INTENT_BUNDLE_KEY_CODE_TYPE = "3af5Gd0545766AcB40d3c25a6567c200002";

	protected TextView tv_title_name;
	protected ImageView iv_title_back;
	protected FrameLayout fl_title;

	protected RelativeLayout rl_webcontent;
	protected RelativeLayout rl_loading;
	protected TextView tv_loading;

	/**
	 * 重新抽象出来，初始化view用
	 * 
	 * @param saveInstanceState
	 */
	@Override
	protected void initContentView(Bundle saveInstanceState)
	{
		// Only the content container and the loading overlay are looked up here; the title fields
		// stay null unless a subclass assigns them.
		setContentView(R.layout.ac_web);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		rl_webcontent = (RelativeLayout) findViewById(R.id.rl_web_content);
		rl_loading = (RelativeLayout) findViewById(R.id.rl_web_loading);
		tv_loading = (TextView) findViewById(R.id.tv_web_loading);

	}

	/**
	 * 新的方式初始化WebView
	 * 
	 * @param url
	 *            地址
	 * @param context
	 * @return
	 */
	protected T initWebView(String url, Context context)
	{
		return initWebView(url, context, null, null);
	}

	/**
	 * 新的方式初始化WebView
	 * 
	 * @param url
	 *            地址
	 * @param context
	 * @param listener
	 *            进度监听
	 * @return
	 */
	protected T initWebView(String url, Context context, onWebProgressListener listener)
	{
		return initWebView(url, context, null, listener);
	}

	/**
	 * 新的方式初始化WebView
	 * 
	 * @param url
	 *            地址
	 * @param context
	 * @param jsInterface
	 *            提供给JS接口
	 * @return
	 */
	protected T initWebView(String url, Context context, Object jsInterface)
	{
		return initWebView(url, context, jsInterface, null);
	}

	/**
	 * 新的方式初始化WebView
	 * 
	 * @param url
	 *            地址
	 * @param context
	 * @param jsInterface
	 *            提供给JS接口
	 * @param listener
	 *            加载进度监听
	 * @return
	 */
	protected abstract T initWebView(String url, Context context, Object jsInterface, onWebProgressListener listener);

	/**
	 * 加载WebView url 加载地址
	 * 
	 * @param webview
	 *            需要加载url的webView
	 */
	protected abstract void loadWebPage(T webview, String url);

	/**
	 * url校验
	 * 
	 * @param url
	 * @return
	 */
	protected boolean isUrl(String url)
	{
		String temp = url.substring(0, 4);
		if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(temp))
		{
			if ("http".equals(temp) || "https".equals(temp))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * keyDown事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK: // 监听返回键
				// The back key is always consumed here, so it never reaches the default handling;
				// other keys fall through to the superclass.
				doWebBack();
				return true;

			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 执行WebBack
	 */
	protected void doWebBack()
	{
		finish();
	}

	/**
	 * 加载页面显示/隐藏loading
	 * 
	 * @param visible
	 */
	protected void showLoadingView(boolean visible)
	{
		// The resource id is boxed to Integer, so it takes the Integer branch below and is shown
		// as a string resource.
		this.showLoadingView(visible, R.string.web_loading);
	}

	/**
	 * 加载页面显示/隐藏loading
	 * 
	 * @param visible
	 * @param msg
	 *            显示信息
	 */
	protected void showLoadingView(boolean visible, Object msg)
	{
		if (visible)
		{
			rl_loading.setVisibility(View.VISIBLE);
			tv_loading.setVisibility(View.VISIBLE);
			// A String is shown as text and an Integer is treated as a string resource id. Any
			// other value, null included, falls back to the default loading message.
			if (msg instanceof String)
			{
				tv_loading.setText((String) msg);
			} else if (msg instanceof Integer)
			{
				tv_loading.setText((int) msg);
			} else
			{
				tv_loading.setText(R.string.web_loading);
			}
		} else
		{
			// Hiding clears both the overlay and its label; this is also the only way to remove an
			// error shown by showErrorView.
			rl_loading.setVisibility(View.GONE);
			tv_loading.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示错误
	 */
	protected void showErrorView()
	{
		showErrorView(R.string.web_loading_error);
	}

	/**
	 * 显示错误
	 */
	protected void showErrorView(Object msg)
	{
		// Errors reuse the loading overlay and text view instead of a separate view, replacing
		// whatever loading message was there.
		rl_loading.setVisibility(View.VISIBLE);
		tv_loading.setVisibility(View.VISIBLE);
		if (msg instanceof String)
		{
			tv_loading.setText((String) msg);
		} else if (msg instanceof Integer)
		{
			tv_loading.setText((int) msg);
		} else
		{
			tv_loading.setText(R.string.web_loading_error);
		}
	}

	/**
	 * 加载进度监听
	 * 
	 */
	public interface onWebProgressListener
	{
		/**
		 * 开始加载
		 */
		void onProgressStart();

		/**
		 * 加载结束
		 */
		void onProgressComplete();
	}

}
