/*
 * Wraps ShareSDK: it collects share content in one parameter map, shows a bottom dialog with a
 * caller-supplied layout, and shares that content to platforms chosen by name. Setters write
 * string keys into shareParamsMap. share(String) looks up the platform and passes that same map to
 * share(HashMap). That method skips platforms whose client check fails, picks a share type from
 * the image, url and music keys, and hands the map to ShareCore. SDK results return to this
 * object's listener methods, which post messages to mHandler so toasts appear on the thread that
 * built the tool. Parameters must be set before share is called.
 */
package com.bm.lib.res.widget.share;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.ShareSDKR;

import com.bm.lib.common.util.StringUtils;
import com.bm.lib.res.widget.dialog.BottomDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享工具，封装了第三方社交平台的分享功能
 * 
 */
public class ShareTool implements PlatformActionListener
{

	/**
	 * Exact name strings that share(String) passes to ShareSDK.getPlatform for the lookup.
	 */
	public static final class PlatformName
	{
		public static final String QQ = "QQ";
		public static final String QQ_ZONE = "QZone";
		public static final String WX = "Wechat";
		public static final String WX_CIRCLE = "WechatMoments";
		public static final String SMS = "ShortMessage";
		public static final String WEIBO_SINA = "SinaWeibo";
	}

	// 弹出分享对话框
	private BottomDialog shareDlg;

	/**
	 * Used for SDK init, string resource lookups and every toast, including those shown from
	 * mHandler.
	 */
	private Context context;
	// 设置分享参数的Map
	private HashMap<String, Object> shareParamsMap;
	// 标记禁用SSO方式授权
	private boolean disableSSO;
	// 标记分享的视频连接为视频路径
	private boolean shareVideo;

	/**
	 * Attached to each platform at share time. It defaults to this object, so the result toasts in
	 * mHandler appear only while it is not replaced.
	 */
	private PlatformActionListener callback;

	/** 设置分享内容定制回调的方法变量 */
	private ShareContentCustomizeCallback customizeCallback;

	public ShareTool(Context context)
	{
		// The empty key sends init down the keyless initSDK path.
		init(context, "");
	}
	
	public ShareTool(Context context, String appKey)
	{
		init(context, appKey);
	}
	
	private void init(Context context, String appKey)
	{
		this.context = context;
		// 初始化ShareSDK
		if(StringUtils.isEmpty(appKey))
		{
			// An empty key initializes the SDK without one; any other key is passed on to the SDK.
			ShareSDK.initSDK(context);
		}
		else
		{
			ShareSDK.initSDK(context, appKey);
		}
		ShareSDK.logDemoEvent(1, null);
		// One map per tool. Every setter writes into it, and share(String) passes it on by
		// reference.
		shareParamsMap = new HashMap<String, Object>();
		callback = this;
		shareDlg = new BottomDialog(context);
		// Hides the dialog's own buttons, leaving only the content supplied through create().
		shareDlg.setButtonVisible(View.GONE);
	}
	
	/** 用户生成自定义布局对话框 */
	public View create(int layoutId)
	{
		// Returns the inflated content view; CustomShareDialog treats a null result as having no
		// grid.
		return shareDlg.createContentView(layoutId);
	}
	
	public void show()
	{
		if(shareDlg != null)
		{
			shareDlg.show();
		}
	}
	
	public void dismiss()
	{
		if(shareDlg != null)
		{
			shareDlg.dismiss();
		}
	}

	/**
	 * 设置分享的网络地址
	 */
	public void setAddress(String address)
	{
		// Each setter stores its value under a fixed key that the share path and ShareCore
		// receive. A later call for the same key replaces the earlier value.
		shareParamsMap.put("address", address);
	}

	/**
	 * 设置分享的标题
	 */
	public void setTitle(String title)
	{
		shareParamsMap.put("title", title);
	}

	/**
	 * 设置标题的网络链接
	 */
	public void setTitleUrl(String titleUrl)
	{
		shareParamsMap.put("titleUrl", titleUrl);
	}

	/**
	 * 设置分享的文本内容
	 */
	public void setText(String text)
	{
		shareParamsMap.put("text", text);
	}

	public String getText()
	{
		if (shareParamsMap.containsKey("text"))
		{
			// String.valueOf turns a non-string stored value into its text form.
			return String.valueOf(shareParamsMap.get("text"));
		}
		else
		{
			return null;
		}
	}

	/**
	 * 设置分享的本地图片路径，为空时不设置
	 */
	public void setImagePath(String imagePath)
	{
		// An empty path is ignored, so an earlier non-empty path stays in the map instead of being
		// cleared.
		if (!TextUtils.isEmpty(imagePath))
			shareParamsMap.put("imagePath", imagePath);
	}

	/**
	 * 设置分享的网络图片地址，为空时不设置
	 */
	public void setImageUrl(String imageUrl)
	{
		// Same rule as setImagePath: an empty URL keeps any earlier value.
		if (!TextUtils.isEmpty(imageUrl))
			shareParamsMap.put("imageUrl", imageUrl);
	}

	/**
	 * 设置分享的链接地址
	 */
	public void setUrl(String url)
	{
		shareParamsMap.put("url", url);
	}

	/**
	 * 设置分享的文件路径
	 */
	public void setFilePath(String filePath)
	{
		shareParamsMap.put("filePath", filePath);
	}

	/**
	 * 设置对此条分享的评论。
	 */
	public void setComment(String comment)
	{
		shareParamsMap.put("comment", comment);
	}

	/**
	 * 设置分享此内容的网站名称
	 */
	public void setSite(String site)
	{
		shareParamsMap.put("site", site);
	}

	/**
	 * 设置分享此内容的网站地址
	 */
	public void setSiteUrl(String siteUrl)
	{
		shareParamsMap.put("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName)
	{
		shareParamsMap.put("venueName", venueName);
	}

	public void setVenueDescription(String venueDescription)
	{
		shareParamsMap.put("venueDescription", venueDescription);
	}

	public void setLatitude(float latitude)
	{
		// Stored as a boxed Float.
		shareParamsMap.put("latitude", latitude);
	}

	public void setLongitude(float longitude)
	{
		shareParamsMap.put("longitude", longitude);
	}

	public void setPlatform(String platform)
	{
		shareParamsMap.put("platform", platform);
	}

	/**
	 * 设置分享应用的安装地址
	 */
	public void setInstallUrl(String installurl)
	{
		shareParamsMap.put("installurl", installurl);
	}

	/**
	 * 设置分享应用的启动地址
	 */
	public void setExecuteUrl(String executeurl)
	{
		shareParamsMap.put("executeurl", executeurl);
	}

	/**
	 * 设置网络音乐的链接
	 */
	public void setMusicUrl(String musicUrl)
	{
		shareParamsMap.put("musicUrl", musicUrl);
	}

	/**
	 * 设置分享操作回调
	 */
	public void setCallback(PlatformActionListener l)
	{
		// Takes effect on the next share, where it is attached to each platform. Once it is
		// replaced, this object's onComplete, onError and onCancel no longer run.
		callback = l;
	}

	public PlatformActionListener getCallback()
	{
		return callback;
	}

	/**
	 * 设置分享内容定制回调
	 */
	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback)
	{
		// Handed to every new ShareCore in share(HashMap); a null value is passed on as is.
		customizeCallback = callback;
	}

	public ShareContentCustomizeCallback getShareContentCustomizeCallback()
	{
		return customizeCallback;
	}

	/**
	 * 禁用sso授权
	 */
	public void disableSSOWhenAuthorize()
	{
		// Read only in share(HashMap), which passes it to each platform's SSOSetting. Nothing here
		// sets it back to false.
		disableSSO = true;
	}

	/**
	 * 用于微信分享视频链接地址，视频文件路径
	 */
	public void shareVideoToWechat()
	{
		// Makes every later share with a non-empty url choose SHARE_VIDEO instead of the webpage
		// or music type. Like disableSSO, it is never reset here.
		shareVideo = true;
	}

	/**
	 * 设置本地图片路径数组，用于多图分享
	 */
	public void setImageArray(String[] path)
	{
		// Stores the caller's array reference itself.
		shareParamsMap.put("imageArray", path);
	}
	
	public void share(String platfromName)
	{
		HashMap<Platform, HashMap<String, Object>> plamtfromMap = new HashMap<Platform, HashMap<String, Object>>();
		// The value is the tool's own shareParamsMap, not a copy. The shareType written during
		// sharing therefore stays in it until the next share overwrites it.
		plamtfromMap.put(ShareSDK.getPlatform(platfromName), shareParamsMap);
		share(plamtfromMap);
	}

	/**
	 * 分享到指定的平台
	 * 
	 * @param platformsToShareMap
	 *            需要进行分享的平台，Key为用于调用分享功能的Platform实例对象，值为针对这个平台设置的分享参数
	 */
	@SuppressWarnings("deprecation")
	public void share(HashMap<Platform, HashMap<String, Object>> platformsToShareMap)
	{
		boolean started = false;
		// HashMap iteration order is unspecified, so platforms are handled in no fixed order.
		for (Map.Entry<Platform, HashMap<String, Object>> ent : platformsToShareMap.entrySet())
		{
			Platform platform = ent.getKey();
			// 是否使用SSO授权方式进行分享
			platform.SSOSetting(disableSSO);
			String pName = platform.getName();
			// 如果用户选择Google+，需要检查客户端的有效性
			if ("GooglePlus".equals(pName) && !platform.isClientValid())
			{
				Message msg = new Message();
				msg.what = MSG_TOAST;
				int resId = ShareSDKR.getStringRes(context, "ssdk_google_plus_client_inavailable");
				msg.obj = context.getString(resId);
				mHandler.sendMessage(msg);
				continue;
			}
			if ("Alipay".equals(pName) && !platform.isClientValid())
			{
				Message msg = new Message();
				msg.what = MSG_TOAST;
				int resId = ShareSDKR.getStringRes(context, "ssdk_alipay_client_inavailable");
				msg.obj = context.getString(resId);
				mHandler.sendMessage(msg);
				continue;
			}
			if ("KakaoTalk".equals(pName) && !platform.isClientValid())
			{
				Message msg = new Message();
				msg.what = MSG_TOAST;
				int resId = ShareSDKR.getStringRes(context, "ssdk_kakaotalk_client_inavailable");
				msg.obj = context.getString(resId);
				mHandler.sendMessage(msg);
				continue;
			}
			if ("KakaoStory".equals(pName) && !platform.isClientValid())
			{
				Message msg = new Message();
				msg.what = MSG_TOAST;
				int resId = ShareSDKR.getStringRes(context, "ssdk_kakaostory_client_inavailable");
				msg.obj = context.getString(resId);
				mHandler.sendMessage(msg);
				continue;
			}
			if ("Line".equals(pName) && !platform.isClientValid())
			{
				Message msg = new Message();
				msg.what = MSG_TOAST;
				int resId = ShareSDKR.getStringRes(context, "ssdk_line_client_inavailable");
				msg.obj = context.getString(resId);
				mHandler.sendMessage(msg);
				continue;
			}
			if ("WhatsApp".equals(pName) && !platform.isClientValid())
			{
				Message msg = new Message();
				msg.what = MSG_TOAST;
				int resId = ShareSDKR.getStringRes(context, "ssdk_whatsapp_client_inavailable");
				msg.obj = context.getString(resId);
				mHandler.sendMessage(msg);
				continue;
			}
			if ("Pinterest".equals(pName) && !platform.isClientValid())
			{
				Message msg = new Message();
				msg.what = MSG_TOAST;
				int resId = ShareSDKR.getStringRes(context, "ssdk_pinterest_client_inavailable");
				msg.obj = context.getString(resId);
				mHandler.sendMessage(msg);
				continue;
			}
			if ("Instagram".equals(pName) && !platform.isClientValid())
			{
				Message msg = new Message();
				msg.what = MSG_TOAST;
				int resId = ShareSDKR.getStringRes(context, "ssdk_instagram_client_inavailable");
				msg.obj = context.getString(resId);
				mHandler.sendMessage(msg);
				continue;
			}
			if ("Laiwang".equals(pName) || "LaiwangMoments".equals(pName))
			{
				if (!platform.isClientValid())
				{
					Message msg = new Message();
					msg.what = MSG_TOAST;
					int resId = ShareSDKR.getStringRes(context, "ssdk_laiwang_client_inavailable");
					msg.obj = context.getString(resId);
					mHandler.sendMessage(msg);
					continue;
				}
			}
			if ("YixinMoments".equals(pName) || "Yixin".equals(pName))
			{
				if (!platform.isClientValid())
				{
					Message msg = new Message();
					msg.what = MSG_TOAST;
					int resId = ShareSDKR.getStringRes(context, "ssdk_yixin_client_inavailable");
					msg.obj = context.getString(resId);
					mHandler.sendMessage(msg);
					continue;
				}
			}
			HashMap<String, Object> data = ent.getValue();
			// Image sources are tried in order: an existing local file, then a Bitmap under
			// viewToShare, then imageUrl. No setter here writes viewToShare; it comes only from a
			// map passed to share(HashMap).
			String imagePath = String.valueOf(data.get("imagePath"));
			// gif图片保持此默认类型
			int shareType = 9;
			// Worked cases: an existing non-gif file with url set, musicUrl empty and shareVideo
			// false ends at SHARE_WEBPAGE. The same file with no url gives SHARE_IMAGE. No file,
			// no bitmap and no imageUrl gives SHARE_TEXT.
			if (imagePath != null && (new File(imagePath)).exists())
			{
				if (!imagePath.endsWith(".gif"))
				{
					// Each image source uses the same rule. A non-empty url gives video when
					// shareVideo is set, otherwise music when musicUrl is non-empty, otherwise
					// webpage. No url gives a plain image.
					if (data.get("url") != null && !TextUtils.isEmpty(data.get("url").toString()))
					{
						if (!shareVideo)
						{
							if (data.get("musicUrl") != null
									&& !TextUtils.isEmpty(data.get("musicUrl").toString()))
							{
								shareType = Platform.SHARE_MUSIC;
							}
							else
							{
								shareType = Platform.SHARE_WEBPAGE;
							}
						}
						else
						{
							shareType = Platform.SHARE_VIDEO;
						}
					}
					else
					{
						shareType = Platform.SHARE_IMAGE;
					}
				}
			}
			else
			{
				// A recycled bitmap counts as absent, so the choice falls through to imageUrl.
				Bitmap viewToShare = (Bitmap) data.get("viewToShare");
				if (viewToShare != null && !viewToShare.isRecycled())
				{
					if (data.get("url") != null && !TextUtils.isEmpty(data.get("url").toString()))
					{
						if (!shareVideo)
						{
							if (data.get("musicUrl") != null
									&& !TextUtils.isEmpty(data.get("musicUrl").toString()))
							{
								shareType = Platform.SHARE_MUSIC;
							}
							else
							{
								shareType = Platform.SHARE_WEBPAGE;
							}
						}
						else
						{
							shareType = Platform.SHARE_VIDEO;
						}
					}
					else
					{
						shareType = Platform.SHARE_IMAGE;
					}
				}
				else
				{
					Object imageUrl = data.get("imageUrl");
					if (imageUrl == null || TextUtils.isEmpty(String.valueOf(imageUrl)))
					{
						shareType = Platform.SHARE_TEXT;
					}
					else
					{
						// A gif URL assigns nothing, so the default type set above is kept.
						if (!String.valueOf(imageUrl).endsWith(".gif"))
						{
							if (data.get("url") != null && !TextUtils.isEmpty(data.get("url").toString()))
							{
								if (!shareVideo)
								{
									if (data.get("musicUrl") != null
											&& !TextUtils.isEmpty(data.get("musicUrl").toString()))
									{
										shareType = Platform.SHARE_MUSIC;
									}
									else
									{
										shareType = Platform.SHARE_WEBPAGE;
									}
								}
								else
								{
									shareType = Platform.SHARE_VIDEO;
								}
							}
							else
							{
								shareType = Platform.SHARE_IMAGE;
							}
						}
					}
				}
			}
			// ShareCore receives the chosen type in the same map as the content.
			data.put("shareType", shareType);
			if (!started)
			{
				started = true;
				ShareSDKR.getStringRes(context, "ssdk_oks_sharing");
			}
			// This platform's results go to callback, which by default is this object's
			// onComplete, onError or onCancel.
			platform.setPlatformActionListener(callback);
			// 执行图文分享
			ShareCore shareCore = new ShareCore();
			// A new ShareCore is made for each platform and given the current customize callback.
			shareCore.setShareContentCustomizeCallback(customizeCallback);
			shareCore.share(platform, data);
		}
	}

	// 在操作成功时附加操作
	public void onComplete(Platform platform, int action, HashMap<String, Object> res)
	{
		// Results are posted to mHandler so the toast runs on the thread that created this tool.
		// arg1 marks the outcome (1 success, 2 failure, 3 cancel) and arg2 carries the action.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		mHandler.sendMessage(msg);
	}

	// 在操作失败时附加操作
	public void onError(Platform platform, int action, Throwable t)
	{
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		// The throwable itself goes in obj, because the handler chooses the message text from its
		// simple class name.
		msg.obj = t;
		mHandler.sendMessage(msg);
		ShareSDK.logDemoEvent(4, platform);
	}

	// 在操作取消时附加操作
	public void onCancel(Platform platform, int action)
	{
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		mHandler.sendMessage(msg);
		ShareSDK.logDemoEvent(5, platform);
	}

	/**
	 * what codes that mHandler's switch dispatches on.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;

	/**
	 * Built with the default constructor, so it runs on the looper of the thread that constructs
	 * ShareTool; that thread needs one.
	 */
	private Handler mHandler = new Handler()
	{

		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case MSG_TOAST:
			{
				String text = String.valueOf(msg.obj);
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
				break;
			case MSG_ACTION_CCALLBACK:
			{
				switch (msg.arg1)
				{
				case 1:
				{
					// 分享成功
					int resId = ShareSDKR.getStringRes(context, "ssdk_oks_share_completed");
					// Shows a toast only when the string id is positive; otherwise the result
					// passes silently.
					if (resId > 0)
					{
						showNotification(context.getString(resId));
					}
				}
					break;
				case 2:
				{
					// 分享失败
					String expName = msg.obj.getClass().getSimpleName();
					// Exceptions are matched by their simple class name string, not by type. Any
					// name not listed falls back to the generic failed text.
					if ("WechatClientNotExistException".equals(expName)
							|| "WechatTimelineNotSupportedException".equals(expName)
							|| "WechatFavoriteNotSupportedException".equals(expName))
					{
						int resId = ShareSDKR.getStringRes(context, "ssdk_wechat_client_inavailable");
						if (resId > 0)
						{
							showNotification(context.getString(resId));
						}
					}
					else if ("GooglePlusClientNotExistException".equals(expName))
					{
						int resId = ShareSDKR.getStringRes(context, "ssdk_google_plus_client_inavailable");
						if (resId > 0)
						{
							showNotification(context.getString(resId));
						}
					}
					else if ("QQClientNotExistException".equals(expName))
					{
						int resId = ShareSDKR.getStringRes(context, "ssdk_qq_client_inavailable");
						if (resId > 0)
						{
							showNotification(context.getString(resId));
						}
					}
					else if ("YixinClientNotExistException".equals(expName)
							|| "YixinTimelineNotSupportedException".equals(expName))
					{
						int resId = ShareSDKR.getStringRes(context, "ssdk_yixin_client_inavailable");
						if (resId > 0)
						{
							showNotification(context.getString(resId));
						}
					}
					else if ("KakaoTalkClientNotExistException".equals(expName))
					{
						int resId = ShareSDKR.getStringRes(context, "ssdk_kakaotalk_client_inavailable");
						if (resId > 0)
						{
							showNotification(context.getString(resId));
						}
					}
					else if ("KakaoStoryClientNotExistException".equals(expName))
					{
						int resId = ShareSDKR.getStringRes(context, "ssdk_kakaostory_client_inavailable");
						if (resId > 0)
						{
							showNotification(context.getString(resId));
						}
					}
					else if ("WhatsAppClientNotExistException".equals(expName))
					{
						int resId = ShareSDKR.getStringRes(context, "ssdk_whatsapp_client_inavailable");
						if (resId > 0)
						{
							showNotification(context.getString(resId));
						}
					}
					else
					{
						int resId = ShareSDKR.getStringRes(context, "ssdk_oks_share_failed");
						if (resId > 0)
						{
							showNotification(context.getString(resId));
						}
					}
				}
					break;
				case 3:
				{
					// 分享取消
					int resId = ShareSDKR.getStringRes(context, "ssdk_oks_share_canceled");
					if (resId > 0)
					{
						showNotification(context.getString(resId));
					}
				}
					break;
				}
			}
				break;
			case MSG_CANCEL_NOTIFY:
			{
				// Expects a NotificationManager in obj and the notification id in arg1; a null
				// manager is ignored.
				NotificationManager nm = (NotificationManager) msg.obj;
				if (nm != null)
				{
					nm.cancel(msg.arg1);
				}
			}
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Shows a short toast, not a system notification.
	 */
	private void showNotification(String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 设置分享参数isShareTencentWeibo
	 */
	public void setShareFromQQAuthSupport(boolean flag)
	{
		// The flag goes into the shared map and is sent with every later share.
		shareParamsMap.put("isShareTencentWeibo", flag);
	}
}
