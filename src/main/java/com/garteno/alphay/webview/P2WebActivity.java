/*
 * Hosts a shop web page in a WebView and lets its JavaScript drive native screens for ordering,
 * top-up, bills, PDF preview, course details and image saving. Order fields arrive through
 * JsInteface into static fields, go to a payment screen, and come back through onActivityResult,
 * which reloads pages built from those statics. saveOrder posts the stored fields; if the server
 * answers "less", a bottom sheet picks a pay type, getPayBody starts a payment, and a one-second
 * Timer polls checkPayStatus, whose success calls saveOrder again. The remaining static helpers
 * write bitmaps to storage and register them with the media store.
 */
package com.garteno.alphay.webview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.ImageDownLoadCallBack;
import com.garteno.alphay.ImageSaveUtil;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.TrainingPay2Activity;
import com.garteno.alphay.activity.p1.IndexActivity;
import com.garteno.alphay.activity.p2.WantRechargeActivity;
import com.garteno.alphay.activity.p2.MyBillActivity;
import com.garteno.alphay.activity.p2.TrainingClassDetailActivity;
import com.garteno.alphay.base.BaseWebActivity;
import com.garteno.alphay.bean.PayBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.dialog.MessageDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.http.okgo.baseBean.SaveGoodsResponse;
import com.garteno.alphay.http.okgo.callback.JsonCallback;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 承载商城网页并处理其js回调（下单、支付、跳转）的页面
 */
public class P2WebActivity extends BaseWebActivity {

	public static final String TAG = "P1WebActivity";

	/**
	 * Filled from the launching intent in initLogic; if the intent lacks the extra, getStringExtra
	 * gives null and that is what is shown and loaded.
	 */
	private String titleName = "";
	private String contentUrl = "";
	private String url;
	private TextView tv_title_name;
	private LinearLayout ll_back;
	private Context context;
	private ImageDownLoadCallBack callBack;

	public static final String INTENT_KEY_TYPE_URL = "com.garteno.alphay.webview.url";
	public static final String INTENT_KEY_TYPE_TITLE = "com.garteno.alphay.webview.name";
	/**
	 * These statics live on the class, not the instance, so values set by a JavaScript call
	 * survive recreation and are shared by every open instance; onActivityResult and saveOrder
	 * read whatever was stored last.
	 */
	public static String comeType = "";
	public static String jpUrl = "";
	public static String shopType = "";
	public static String shoppingCartIds = "";
	/**
	 * v1 to v8 mirror the saveGoodsOrder arguments in order; v9 is the pay type, set only by the
	 * bottom sheet ("3" or "4") and sent as "paytype" by saveOrder.
	 */
	public static String v1 = "";
	public static String v2 = "";
	public static String v3 = "";
	public static String v4 = "";
	public static String v5 = "";
	public static String v6 = "";
	public static String v7 = "";
	public static String v8 = "";
	public static String v9 = "";


	@Override
	protected void initView() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		ll_back = (LinearLayout) findViewById(R.id.ll_title_back);
		ll_back.setVisibility(View.VISIBLE);
		tv_title_name.setVisibility(View.VISIBLE);

		// getPayBody later sends pay requests through the same singleton returned by getInstance.
		UnifyPayPlugin.getInstance(this).initialize("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void initLogic() {
		if (getIntent() != null) {
			contentUrl = getIntent().getStringExtra(INTENT_KEY_TYPE_URL);
			titleName = getIntent().getStringExtra(INTENT_KEY_TYPE_TITLE);
		}
		tv_title_name.setText(titleName);
		// Registers JsInteface with the page, so its @JavascriptInterface methods become callable
		// from the loaded content.
		initWebView(contentUrl, this, new JsInteface());

		wv_webview.getSettings().setBuiltInZoomControls(true);
		wv_webview.getSettings().setJavaScriptEnabled(true);
		wv_webview.getSettings().setSupportZoom(true);
		wv_webview.getSettings().setDisplayZoomControls(true);
		wv_webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doWebBack();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Marks the app inactive on going to the background, and writes login record "1" first if
		// a user is logged in; onRestart checks this flag.
		if (Application.isAppRunningBackground()) {
			if (Application.isLogined) {
				Application.insertLoginRecord("1");
				Log.e("进程", "从前台返回到后台");
			}
			Constant.setIsActive(false);

		}
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("进程", "BaseActivity - onResume");
		//程序由后台返回前台
		if (!Constant.isActive()) {
			if (Application.isLogined) {
				Application.insertLoginRecord("0");
				Log.i("进程", "从后台返回到前台");
			}
			Constant.setIsActive(true);
		}
	}

	/**
	 * js调用相应本地方法的接口
	 */
	public class JsInteface {

		/**
		 * Stores the order fields for saveOrder and opens the payment screen with the amount under
		 * "jine"; czFare and zsFare are prefixed with "" so a null becomes the text "null". The
		 * result comes back as request 401.
		 */
		@JavascriptInterface
		public void saveGoodsOrder(String shoppingCartIds, String userId, String addressId,
				String czFare, String zsFare, String remark,
				String voucherId, String selfFlag, String money, String jpUrl) {
			v1 = shoppingCartIds;
			v2 = userId;
			v3 = addressId;
			v4 = "" + czFare;
			v5 = "" + zsFare;
			v6 = remark;
			v7 = voucherId;
			v8 = selfFlag;
			// The class name is needed because the parameter jpUrl shadows the static field of the
			// same name.
			P2WebActivity.jpUrl = jpUrl;
			Log.e("qqqq", "saveGoodsOrder: " + P2WebActivity.jpUrl);
			Intent intent = new Intent();
			intent.putExtra("v1", v1);
			intent.putExtra("v2", v2);
			intent.putExtra("v3", v3);
			intent.putExtra("v4", v4);
			intent.putExtra("v5", v5);
			intent.putExtra("v6", v6);
			intent.putExtra("v7", v7);
			intent.putExtra("v8", v8);
			// v9 is passed as it stands, which is empty until a pay type has been picked in the
			// bottom sheet.
			intent.putExtra("v9", v9);
			intent.setClass(P2WebActivity.this, TrainingPay2Activity.class);
			intent.putExtra("jine", money);
			startActivityForResult(intent, 401);

		}

		/**
		 * 跳转到App积分记录
		 */
		@JavascriptInterface
		public void jumpToAppScoreRecord(String type) {
			// Only type "1" opens the bill screen; any other value does nothing. Returning from it
			// (402) reloads the shop's personal page.
			if (type.equals("1")) {
				Intent intent = new Intent();
				intent.setClass(P2WebActivity.this, MyBillActivity.class);
				startActivityForResult(intent, 402);
			}
		}

		/**
		 * 跳转到App积分充值
		 */
		@JavascriptInterface
		public void jumpToAppInvest(String type, String shoppingCartIds, String comeType,
				String shopType) {
			if (type.equals("1")) {
				Log.e(TAG, "jumpToAppInvest1: " + shoppingCartIds);
				Log.e(TAG, "jumpToAppInvest2: " + comeType);
				Log.e(TAG, "jumpToAppInvest3: " + shopType);

				// Saved so onActivityResult can rebuild the checkout URL once the top-up screen
				// returns with request 301.
				P2WebActivity.shoppingCartIds = shoppingCartIds;
				P2WebActivity.comeType = comeType;
				P2WebActivity.shopType = shopType;
				Intent intent = new Intent();
				intent.setClass(P2WebActivity.this, WantRechargeActivity.class);
				startActivityForResult(intent, 301);
			}
		}

		/**
		 * 跳转到App pdf预览
		 */
		@JavascriptInterface
		public void previewPdf(String downLoadUrl) {
			Intent intent = new Intent(P2WebActivity.this, P4WebActivity.class);
			// The download URL is appended unencoded as the whole query string of a bundled asset
			// page, which then renders it in a separate activity.
			intent.putExtra(INTENT_KEY_TYPE_URL, "file:///android_asset/pdf.html?" + downLoadUrl);
			intent.putExtra(INTENT_KEY_TYPE_TITLE, "PDF预览");
			startActivity(intent);
		}

		/**
		 * 跳转到App首页
		 */
		@JavascriptInterface
		public void jumpToAppHomePage() {
			Intent intent = new Intent();
			intent.setClass(P2WebActivity.this, IndexActivity.class);
			startActivity(intent);
			finish();
		}

		@JavascriptInterface
		public void showToast(String toast) {
			ToastUtil.showShort(toast);
		}

		/**
		 * 问卷提交成功，关闭页面
		 */
		@JavascriptInterface
		public void investAnsweredSuccess() {
			Log.e("qqqq", "investAnsweredSuccess: ");
			Toast.makeText(P2WebActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

			finish();

		}

		/**
		 * 问卷提交成功，返回列表位置后关闭页面
		 */
		@JavascriptInterface
		public void investAnsweredSuccess(String toast) {
			Log.e("qqqq", "investAnsweredSuccess:222 ");
			Toast.makeText(P2WebActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			// Returns the list position the caller passed in, or 0 if it passed none, with result
			// code 1111 so the caller can locate the answered item.
			intent.putExtra("position", getIntent().getIntExtra("position", 0));
			P2WebActivity.this.setResult(1111, intent);
			finish();

		}

		/**
		 * 跳转到用户培训、活动详情
		 */
		@JavascriptInterface
		public void jumpToClassDetail(String id) {
			Intent intent = new Intent();
			intent.setClass(P2WebActivity.this, TrainingClassDetailActivity.class);
			intent.putExtra("TrainingClassDetailActivity.ID", id);
			intent.putExtra("type", 0);
			startActivity(intent);
			finish();
		}

		/**
		 * 跳转到首页
		 */
		@JavascriptInterface
		public void jumpToHome() {
			Intent intent = new Intent();
			intent.setClass(P2WebActivity.this, IndexActivity.class);
			startActivity(intent);
			finish();
		}

		/**
		 * 跳转到首页
		 */
		@JavascriptInterface
		public void jumpToHome(String type) {
			Intent intent = new Intent();
			intent.setClass(P2WebActivity.this, IndexActivity.class);
			startActivity(intent);
			finish();
		}

		@JavascriptInterface
		public void downLoadImage(String imageUrl) {
			// startDownload waits for Glide to finish, so this call returns only after the image
			// is saved or has failed, and the toast follows.
			startDownload(P2WebActivity.this, imageUrl, new ImageDownLoadCallBack() {
				@Override
				public void onDownLoadSuccess(Bitmap bitmap) {
					ToastUtil.show("保存成功！", Toast.LENGTH_LONG);
				}

				@Override
				public void onDownLoadFailed() {
					ToastUtil.show("保存失败！", Toast.LENGTH_LONG);
				}
			});
		}
	}

	/**
	 * Posts the order fields held in v1 to v9; every call reads the statics, so it sends whatever
	 * the last saveGoodsOrder and bottom-sheet choice stored.
	 */
	public void saveOrder() {
		HttpParams params = new HttpParams();

		params.put("shoppingCartIds", v1, new boolean[0]);
		params.put("userId", v2, new boolean[0]);
		params.put("addressId", v3, new boolean[0]);
		params.put("czFare", v4, new boolean[0]);
		params.put("zsFare", v5, new boolean[0]);
		params.put("remark", v6, new boolean[0]);
		params.put("voucherId", v7, new boolean[0]);
		// The server key is spelled "selfFlg" while the JavaScript argument is selfFlag; the key
		// is what the request sends.
		params.put("selfFlg", v8, new boolean[0]);
		params.put("paytype", v9, new boolean[0]);

		ShowDialog.showProgressDialog(P2WebActivity.this);
		OkGo.<SaveGoodsResponse>post(Http.SAVE_GOODS_ORDER_URL).params(params).execute(
				new JsonCallback<SaveGoodsResponse>() {

					@Override
					public void onFinish() {
						super.onFinish();
						ShowDialog.cancelProgressDialog();
					}

					@Override
					public void onSuccess(Response<SaveGoodsResponse> response) {
						// The WebView is checked before the body is read, because the response may
						// arrive after the page has been torn down.
						if (wv_webview != null) {
							SaveGoodsResponse saveGoodsResponse = response.body();
							// "no" shows the server message, "less" offers a payment for the
							// returned money, and any other value counts as success and loads the
							// stored jpUrl.
							if (saveGoodsResponse.getSuccess().equals("no")) {
								ToastUtil.showLong(saveGoodsResponse.getMessage());
							} else if (saveGoodsResponse.getSuccess().equals("less")) {
								showBottomDialog(saveGoodsResponse.getMoney(), saveGoodsResponse.getMessage());
							} else {
								ToastUtil.showShort("提交订单成功!");
								wv_webview.loadUrl(jpUrl);
							}
						}
						ShowDialog.cancelProgressDialog();
					}
				});
	}

	/**
	 * Each choice sets v9 before starting the payment, so a later saveOrder sends the chosen pay
	 * type: choose1 sends "3" with zflx 1, choose2 sends "4" with zflx 2.
	 */
	private void showBottomDialog(String money, String message) {
		final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.MyDialog);
		View parent = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, null);
		TextView choose1 = (TextView) parent.findViewById(R.id.choose1);
		TextView choose2 = (TextView) parent.findViewById(R.id.choose2);
		TextView tv_message = (TextView) parent.findViewById(R.id.tv_message);
		tv_message.setText(message);
		choose1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				v9 = "3";
				getPayBody(1, money);
				dialog.dismiss();
			}
		});
		choose2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				v9 = "4";
				getPayBody(2, money);
				dialog.dismiss();
			}
		});

		dialog.setContentView(parent);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1234 from the payment screen means the order went through, so the page moves on to the
		// jump URL saved by saveGoodsOrder.
		if (requestCode == 401 && resultCode == 1234) {
			wv_webview.loadUrl(jpUrl);
		} else if (requestCode == 301) {
			if (wv_webview != null) {
				// For example, shoppingCartIds "5,6", comeType "1" and shopType "2" give BASE_PATH
				// +
				// "shop/tmpl/buy_step1.html?type=android&shoppingCartIds=5,6&comeType=1&shopType=2".
				String url =
						Http.BASE_PATH + "shop/tmpl/buy_step1.html?type=android&shoppingCartIds="
								+ shoppingCartIds + "&comeType=" + comeType + "&shopType="
								+ shopType;
				Log.e(TAG, "jumpToAppInvest: " + url);
				wv_webview.loadUrl(url);
			}
		} else if (requestCode == 402) {
			if (wv_webview != null) {
				String url = Http.BASE_PATH + "shop/tmpl/my_page.html?type=android";
				wv_webview.loadUrl(url);
			}
		}
	}

	/**
	 * Asks the server for a payment body for the user's id, pay type zflx and amount, then shows a
	 * "paid?" dialog and starts the payment app at the same time. The dialog's confirm button is
	 * what starts status polling.
	 */
	private void getPayBody(int zflx, String totalAmount) {
		AjaxParams params = Http.getParams();

		params.put("userId", Constant.userId);
		params.put("zflx", zflx + "");
		params.put("totalAmount", totalAmount);

		HttpUtil.post(Http.INIT_PAY_BODY_URL, params, PayBean.class, new INetCallBack() {
			@Override
			public void onStart() {
				ShowDialog.showProgressDialog(P2WebActivity.this);
			}

			@Override
			public void onSuccess(Object bean, String msg) {
				final PayBean beanNo = ((PayBean) bean);
				Log.e("qqq", "onSuccess: " + new Gson().toJson(beanNo));
				// A null bean ends here, so no dialog is shown and no payment starts; the progress
				// dialog from onStart stays up.
				if (beanNo == null) {
					return;
				}

				final MessageDialog dialog = new MessageDialog(P2WebActivity.this, "是否支付成功?",
						"已支付", "未支付");
				dialog.setSureListener(new MessageDialog.SureListener() {
					@Override
					public void onSure() {
						dialog.dismiss();
						ShowDialog.showProgressDialog(P2WebActivity.this);
						// The timer fires checkPayStatus at once and then every 1000 ms on a
						// background thread until checkPayStatus cancels it.
						timer = new Timer();
						task = new TimerTask() {
							@Override
							public void run() {
								checkPayStatus(beanNo.getMerOrderId());
							}
						};
						timer.schedule(task, 0, 1000);
					}
				});
				dialog.setCancelListener(new MessageDialog.CancelListener() {
					@Override
					public void onCancel() {
						dialog.dismiss();
					}
				});
				dialog.show();

				UnifyPayRequest request = new UnifyPayRequest();
				// The server's appPayRequest object is sent to the plugin as JSON text, with the
				// channel code chosen by zflx.
				request.payData = new Gson().toJson(beanNo.getAppPayRequest());
				Log.e("xxxx", "onSuccess: " + new Gson().toJson(beanNo.getAppPayRequest()));
				if (zflx == 1) { // 微信
					request.payChannel = "01";
					UnifyPayPlugin.getInstance(P2WebActivity.this).sendPayRequest(request);
				} else if (zflx == 2) { // 支付宝
					request.payChannel = "02";
					UnifyPayPlugin.getInstance(P2WebActivity.this).sendPayRequest(request);
				} else if (zflx == 3) {//银联支付
					String mode = "00";
					String body = "空";
					try {
						JSONObject jsonObject =
								new JSONObject(new Gson().toJson(beanNo.getAppPayRequest()));
						// For zflx 3 the "tn" field of the same JSON is passed on; if it is
						// missing, body keeps its default and the pay call still runs.
						body = jsonObject.getString("tn");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					UPPayAssistEx.startPay(P2WebActivity.this, null, null, body, mode);
				}
				ShowDialog.cancelProgressDialog();
			}

			@Override
			public void onFailure(String status) {
				ToastUtil.showShort(status);
				ShowDialog.cancelProgressDialog();
			}

			@Override
			public void onNetError(Throwable throwable, int statusCode, String content) {
				ShowDialog.cancelProgressDialog();
			}
		});
	}

	/**
	 * A success response cancels the polling timer and posts the order through saveOrder.
	 */
	private void checkPayStatus(String orderId) {

		AjaxParams params = Http.getParams();

		params.put("userId", Constant.userId);
		params.put("orderId", orderId + "");

		HttpUtil.post(Http.CHECK_PAY_STATUS_URL, params, PayBean.class, new INetCallBack() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(Object bean, String msg) {
				if (timer != null) {
					timer.cancel();
				}
				saveOrder();
				Log.e("qqq", "onSuccess: " + msg);
				ShowDialog.cancelProgressDialog();
			}

			@Override
			public void onFailure(String status) {
				// count is an instance field shared by failures and network errors, so three
				// misses of either kind stop polling, show the last message and reset the counter
				// for the next round.
				count++;
				if (count == 3) {
					ToastUtil.showShort(status);
					if (timer != null) {
						timer.cancel();
					}
					count = 0;
					ShowDialog.cancelProgressDialog();
				}
			}

			@Override
			public void onNetError(Throwable throwable, int statusCode, String content) {
				count++;
				if (count == 3) {
					ToastUtil.showShort(content);
					if (timer != null) {
						timer.cancel();
					}
					count = 0;
					ShowDialog.cancelProgressDialog();
				}
			}
		});
	}


	/**
	 * Set by getPayBody's confirm listener and cancelled by checkPayStatus; each new confirm
	 * replaces the reference with a new Timer.
	 */
	private Timer timer;
	private TimerTask task;
	private int count = 0;


	/**
	 * Blocks the calling thread until Glide has loaded the full-size bitmap, saves it as a JPEG at
	 * quality 100, and reports through callBack exactly once from the finally block.
	 */
	public void startDownload(final Context context, final String url,
							  final ImageDownLoadCallBack callBack) {

		Bitmap bitmap = null;
		try {
			// Target.SIZE_ORIGINAL on both sides asks Glide for the image at its source size
			// instead of a scaled copy.
			bitmap = Glide.with(context).asBitmap().load(url).into(Target.SIZE_ORIGINAL,
					Target.SIZE_ORIGINAL).get();
			if (bitmap != null) {
				ImageSaveUtil.saveAlbum(context, bitmap, Bitmap.CompressFormat.JPEG, 100, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Log.e("qqq", "startDownload: " + bitmap);
			// The callback depends only on whether a bitmap was loaded, so a load that worked but
			// then failed in saveAlbum still reports success.
			if (bitmap != null) {
				callBack.onDownLoadSuccess(bitmap);
			} else {
				callBack.onDownLoadFailed();
			}
		}
	}

	private File currentFile;

	/**
	 * Writes bmp as a JPEG at quality 100 into the directory from getPath and remembers the file
	 * in currentFile; write errors are printed and the stream is always closed.
	 */
	public void saveImageToGallery(Context context, Bitmap bmp) {
		// 保存图片
		String storePath = getPath(context);
		File appDir = new File(storePath);
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		// Millisecond timestamps give each save its own name unless two saves land in the same
		// millisecond.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		currentFile = file;
		Log.e("qqq", "saveImageToGallery: " + currentFile);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 把文件插入到系统图库
	public static boolean insertMediaPic(Context context, String path) {
		// Null or empty paths return false before any file is touched.
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		// On API 29 and up the image is copied through MediaStore.insertImage, giving false if the
		// file is missing or the insert throws.
		if (isAdndroidQ()) {
			if (file.exists()) {
				try {
					ContentResolver resolver = context.getContentResolver();
					MediaStore.Images.Media.insertImage(resolver, file.getAbsolutePath(),
							file.getName(), null);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			} else {
				return false;
			}
		} else {
			// Below API 29 the existing file path is recorded as the image's DATA column, and a
			// scanner broadcast is sent for it; this branch always returns true.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() + "");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Pictures");
				values.put(MediaStore.Images.Media.IS_PENDING, 1);
			}
			ContentResolver resolver = context.getContentResolver();
			resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			// 最后通知图库更新
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://" + file.getAbsolutePath())));
		}

		return true;
	}

	/**
	 * 29 is the API level of Android 10 (Build.VERSION_CODES.Q).
	 */
	public static boolean isAdndroidQ() {
		return Build.VERSION.SDK_INT >= 29;
	}

	/**
	 * Returns a directory path ending in "/" and tries to create it; the result of mkdirs is
	 * ignored, so an existing or uncreatable directory returns the same path.
	 */
	public static String getPath(Context context) {
		String path = null;
		// From API 29 the path is inside the app-specific external files directory under
		// "current"; below it, public shared storage is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			path = context.getExternalFilesDir("").getAbsolutePath() + "/current/";
		} else {
			// A fixed list of device brands uses DCIM/Camera/, and every other brand uses DCIM/
			// directly.
			if ("Xiaomi".equalsIgnoreCase(Build.BRAND)) {
				path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
			} else if ("HUAWEI".equalsIgnoreCase(Build.BRAND)) {
				path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
			} else if ("HONOR".equalsIgnoreCase(Build.BRAND)) {
				path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
			} else if ("OPPO".equalsIgnoreCase(Build.BRAND)) {
				path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
			} else if ("vivo".equalsIgnoreCase(Build.BRAND)) {
				path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
			} else if ("samsung".equalsIgnoreCase(Build.BRAND)) {
				path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
			} else {
				path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
			}
		}
		File file = new File(path);
		if (file.mkdirs()) {//创建文件夹
		}
		return path;
	}
}
