/*
 * Sends asynchronous HTTP requests through afinal's FinalHttp and turns JSON responses into
 * INetCallBack calls. Callers first run init, and usually setBaseClass. These store shared static
 * state: the context, a framework code, the success, message and data field names, and the value
 * that marks success. The generic post overloads go through useAfinal, and get builds its own
 * FinalHttp. Both hand the response text to parseSuccessData, which decides success, extracts the
 * data part and passes it to parseResponseData for conversion to responseClass. Other helpers
 * download files, show images in views and fetch bitmaps synchronously.
 */
package com.garteno.alphay.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bm.lib.common.util.JsonUtil;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.http.HttpCallBack;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.common.util.http.volley.VolleyManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class DesHttpUtils {
	private final static String TAG = "DesHttpUtils";

	private final static class ThirdFrameworkType {
		public final static int MIX = 0;
		public final static int VOLLEY = 1;
		public final static int AFINAL = 2;
	}
	/**
	 * Stored framework code; the request methods shown here build a FinalHttp whatever its value.
	 */
	private static int thirdFrameworkType;

	private final static class SuccessType {
		public final static int STRING = 1;
		public final static int INT = 2;
		public final static int BOOLEAN = 3;
	}
	/**
	 * Records the Java type of successSign, so parseSuccessData reads the success field with the
	 * matching getter and compares by equals; a sign of any other type leaves it unchanged and no
	 * success value is read.
	 */
	private static int successType;

	private final static class DataType {
		public final static int OBJECT = 1;
		public final static int ARRAY = 2;
	}

	private static Context appContext;
	/**
	 * Set by setBaseClass; when any of the three names is empty, parseSuccessData ignores them all
	 * and maps the response onto BaseNetBean instead.
	 */
	private static String successFieldName;
	private static String msgFieldName;
	private static String dataFieldName;
	private static Object successSign;

	/**
	 * 初始化(系统默认)
	 *
	 * @param applicationContext
	 */
	public static void init(Context applicationContext) {
		// MIX needs no extra setup in setFrameworkType.
		init(applicationContext, ThirdFrameworkType.MIX);
	}

	/**
	 * 初始化
	 *
	 * @param applicationContext
	 * @param thridFrameworkType
	 */
	public static void init(Context applicationContext, int thridFrameworkType) {
		// The context is stored before setFrameworkType so that choosing VOLLEY hands
		// VolleyManager.init this context rather than a previous or null one.
		appContext = applicationContext;
		setFrameworkType(thridFrameworkType);
	}

	/**
	 * 设置底层网络架构
	 *
	 * @param thridFrameworkType
	 */
	public static void setFrameworkType(int thridFrameworkType) {
		thirdFrameworkType = thridFrameworkType;
		switch (thirdFrameworkType) {
		case ThirdFrameworkType.VOLLEY:
			VolleyManager.init(appContext);
			break;
		case ThirdFrameworkType.AFINAL:
		default:
			break;
		}
	}

	/**
	 * 设置网络请求基本数据参数
	 *
	 * @param successFieldName
	 * @param msgFieldName
	 * @param dataFieldName
	 * @param successSign
	 */
	public static void setBaseClass(String successFieldName,
	        String msgFieldName, String dataFieldName, Object successSign) {
		DesHttpUtils.successFieldName = successFieldName;
		DesHttpUtils.msgFieldName = msgFieldName;
		DesHttpUtils.dataFieldName = dataFieldName;
		DesHttpUtils.successSign = successSign;
		// Example: a sign of Integer 1 sets successType to INT, so a response field "code": 1 is
		// read with getInteger and matches by equals.
		if (successSign instanceof String) {// string
			successType = SuccessType.STRING;
		} else if (successSign instanceof Integer) {// int
			successType = SuccessType.INT;
		} else if (successSign instanceof Boolean) {// boolean
			successType = SuccessType.BOOLEAN;
		}
	}

	/**
	 * 网络请求接口post(无参数)
	 *
	 * @param <T>
	 * @param url
	 * @param caller
	 */
	public static <T> void post(String url, INetCallBack caller) {
		// The cast selects the generic overload with a null responseClass, so the data part
		// reaches the caller as a raw JSON string.
		post(url, new AjaxParams(), "", (Class<T>) null, caller);
	}

	/**
	 * 网络请求接口post(默认参数data数据自动转化为对象)
	 *
	 * @param <T>
	 * @param url
	 * @param responseClass
	 * @param caller
	 */
	public static <T> void post(String url, Class<T> responseClass,
			INetCallBack caller) {
		post(url, new AjaxParams(), "", responseClass, caller);
	}

	/**
	 * 网络请求接口post(指定data数据自动转化为对象)
	 *
	 * @param <T>
	 * @param url
	 * @param params
	 * @param responseClass
	 * @param caller
	 */
	public static <T> void post(String url, AjaxParams params,
	        Class<T> responseClass, INetCallBack caller) {
		post(url, params, "", responseClass, caller);
	}

	/**
	 * 网络请求接口post(指定data数据自动转化为指定keyname参数)
	 *
	 * @param <T>
	 * @param url
	 * @param params
	 * @param keyName
	 * @param responseClass
	 * @param caller
	 */
	public static <T> void post(String url, AjaxParams params, String keyName,
	        Class<T> responseClass, INetCallBack caller) {
		// Every generic post overload ends here; an empty keyName means no key lookup in the
		// response.
		useAfinal(url, params, keyName, responseClass, caller);
	}

	/**
	 * 网络请求接口get(默认参数data数据自动转化为对象)
	 *
	 * @param <T>
	 * @param url
	 * @param responseClass
	 * @param caller
	 */
	public static <T> void get(String url, Class<T> responseClass,
			INetCallBack caller) {
		get(url, new AjaxParams(), responseClass, caller);
	}

	/**
	 * 网络请求接口get(指定data数据自动转化为对象)
	 *
	 * @param <T>
	 * @param url
	 * @param params
	 * @param responseClass
	 * @param caller
	 */
	public static <T> void get(String url, AjaxParams params,
	        Class<T> responseClass, INetCallBack caller) {
		// The final copies let the anonymous callback use the arguments; keyName is passed as
		// null, so get never does a key lookup.
		final Class<T> tcls = responseClass;
		final INetCallBack callBack = caller;

		FinalHttp fh = new FinalHttp();
		fh.get(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
				callBack.onStart();
			}

			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				parseSuccessData(data, tcls, null, callBack);
			}

			@Override
			public void onFailure(Throwable t, int strMsg, String errorNo) {
				super.onFailure(t, strMsg, errorNo);
				LogUtil.d("HttpUtil", "net error:" + errorNo);
				// Unlike the post path, errorNo is forwarded even when null.
				callBack.onNetError(t, strMsg, errorNo);
			}
		});
	}

	/**
	 * 解析成功返回的数据
	 *
	 * @param data
	 * @param responseClass
	 * @param keyName
	 * @param caller
	 */
	private static <T> void parseSuccessData(Object data,
	        Class<T> responseClass, String keyName, INetCallBack caller) {
		LogUtil.v("HttpUtil", String.valueOf(data));
		if (data != null) {
			// The cast expects FinalHttp to deliver the body as text; an empty body is reported as
			// failure with an empty message.
			String dataStr = (String) data;
			if (StringUtils.isEmpty(dataStr)) {
				LogUtil.e("HttpUtil", "json is error");
				caller.onFailure("");
			} else {
				JSONObject dataObj = null;
				BaseNetBean dataBean = null;
				Object success = null;
				String message = "";
				String realData = null;

				// In this branch success means getIsSuccess equals "0", and successSign and
				// successType are not consulted.
				if (StringUtils.isEmpty(successFieldName)
				        || StringUtils.isEmpty(msgFieldName)
				        || StringUtils.isEmpty(dataFieldName)) {
					try {
						dataBean = JsonUtil.parseObject(dataStr,
						        BaseNetBean.class);
						success = dataBean;
					} catch (Exception e) {
						LogUtil.e("HttpUtil", e.getMessage());
					}
					if (success == null) {
						LogUtil.e("HttpUtil", "data is error");
						caller.onFailure(message);
					} else {
						if (dataBean.getMessage() != null) {
							message = dataBean.getMessage();
						}
						message.trim();
						String status = dataBean.getIsSuccess();
						if ("0".equals(status)) {
							// The data object is serialized back to JSON text so parseResponseData
							// can convert it to responseClass.
							String dataTemp = JsonUtil.toJSONString(dataBean
							        .getData());
							parseResponseData(dataTemp, responseClass, keyName,
									caller, message);
						} else {
							LogUtil.e("HttpUtil", "request failure:" + message);
							// onFailure fires for a response whose status is not success, that
							// cannot be parsed, or whose body is empty.
							caller.onFailure(message);
						}
					}
				} else {
					try {
						// A parse failure leaves dataObj null, which then falls through to the
						// data error below.
						dataObj = JsonUtil.parseObject(dataStr);
					} catch (Exception e) {
						LogUtil.e("HttpUtil", "data parse error");
					}
					// A missing success field leaves success null, which is logged as a data error
					// and reported through onFailure.
					if (dataObj != null
					        && dataObj.containsKey(successFieldName)) {
						// Example: with successFieldName "status" and successSign "ok", the
						// response {"status":"ok"} yields the String "ok".
						switch (successType) {
						case SuccessType.STRING:
							success = dataObj.getString(successFieldName);
							break;
						case SuccessType.INT:
							success = dataObj.getInteger(successFieldName);
							break;
						case SuccessType.BOOLEAN:
							success = dataObj.getBoolean(successFieldName);
							break;
						default:
							break;
						}
					}
					if (success == null) {
						LogUtil.e("HttpUtil", "data error");
						caller.onFailure(message);
					} else {
						boolean isSuc = false;
						switch (successType) {
						case SuccessType.STRING:
							isSuc = ((String) success)
							        .equals((String) successSign);
							break;
						case SuccessType.INT:
							isSuc = ((Integer) success)
							        .equals((Integer) successSign);
							break;
						case SuccessType.BOOLEAN:
							isSuc = ((Boolean) success)
							        .equals((Boolean) successSign);
							break;
						default:
							break;
						}

						// A missing message field keeps the empty message; a JSON null is replaced
						// with "" below, so callers never get a null message.
						if (dataObj.containsKey(msgFieldName)) {
							message = dataObj.getString(msgFieldName);
						} else {
							LogUtil.e("HttpUtil", "there is no 'message'");
						}
						if (message == null) {
							message = "";
						}
						message.trim();

						if (isSuc) {
							// A non-empty keyName found at the top level skips data extraction:
							// its value is passed on as a string without conversion to
							// responseClass.
							if (!StringUtils.isEmpty(keyName)
							        && dataObj.containsKey(keyName)) {
								realData = dataObj.getString(keyName);
								caller.onSuccess(realData, message);
							} else {
								// The data field is tried as an object, then an array, then a
								// plain string, and finally the whole response text is used; each
								// failure yields "" so the next form is tried. Example:
								// {"data":[1,2]} fails as an object, then the array form gives
								// "[1,2]".
								if (dataObj.containsKey(dataFieldName)) {
									try {
										realData = dataObj.getJSONObject(
										        dataFieldName).toJSONString();
									} catch (Exception e) {
										realData = "";
									}
									if (StringUtils.isEmpty(realData)) {
										try {
											realData = dataObj.getJSONArray(
											        dataFieldName)
											        .toJSONString();
										} catch (Exception e) {
											realData = "";
										}
									}
									if (StringUtils.isEmpty(realData)) {
										try {
											realData = dataObj
											        .getString(dataFieldName);
										} catch (Exception e) {
											realData = "";
										}
									}
									if (StringUtils.isEmpty(realData)) {
										// This fallback also covers a data field that is JSON null
										// or an empty string, so responseClass is then applied to
										// the whole response.
										realData = dataObj.toJSONString();
									}

									parseResponseData(realData, responseClass,
											keyName, caller, message);
								} else {
									// Success without a data field reports success with a null result.
									LogUtil.d("HttpUtil", "there is no 'data'");
									caller.onSuccess(null, message);
								}
							}
						} else {
							// A success field that does not equal successSign reports only the
							// message.
							caller.onFailure(message);
						}
					}
				}
			}
		} else {
			// A null response is reported as failure with an empty message.
			LogUtil.d("HttpUtil", "server is error");
			caller.onFailure("");
		}
	}

	/**
	 * 解析数据(对象或列表)，解析失败时回调原始字符串
	 *
	 * @param data
	 * @param responseClass
	 * @param keyName
	 * @param caller
	 * @param message
	 */
	private static <T> void parseResponseData(String data,
	        Class<T> responseClass, String keyName, INetCallBack caller,
	        String message) {
		// results starts as the raw text, so when every parse attempt below throws, the caller
		// receives that string instead of a converted object.
		String jsonStr = data;
		Object results = jsonStr;
		if (message == null) {
			message = "";
		}
		if (StringUtils.isEmpty(jsonStr)) {
			caller.onSuccess(null, message);
		} else {
			// With keyName set, the value under that key is converted to responseClass; if the
			// text is not an object, the array elements are scanned and the first holding the key
			// wins. Example: [{"a":1},{"user":{}}] with keyName "user" yields the second element's
			// value. An object lacking the key gives null.
			if (!StringUtils.isEmpty(keyName)) {
				try {
					JSONObject jsonObj = JsonUtil.parseObject(jsonStr);
					if (jsonObj.containsKey(keyName)) {
						results = jsonObj.getObject(keyName, responseClass);
					} else {
						results = null;
					}
				} catch (Exception e) {
					LogUtil.e("HttpUtil", e.getMessage());
					try {
						JSONArray jsonArr = JsonUtil.parseArray(jsonStr);
						Object match = null;
						for (int i = 0; i < jsonArr.size(); i++) {
							JSONObject jsonObjTemp = jsonArr.getJSONObject(i);
							if (jsonObjTemp.containsKey(keyName)) {
								match = jsonObjTemp.getObject(keyName,
								        responseClass);
								break;
							}
						}
						results = match;
					} catch (Exception e1) {
						LogUtil.e("HttpUtil", e1.getMessage());
					}
				}
				caller.onSuccess(results, message);
			} else {
				// Without responseClass no conversion is tried and the text is passed on as is.
				if (responseClass == null) {
					caller.onSuccess(jsonStr, message);
				} else {
					// An object is tried first; when that throws, for example on text starting
					// with "[", the text is parsed as a list of responseClass.
					try {
						results = JsonUtil.parseObject(jsonStr, responseClass);
					} catch (Exception e) {
						LogUtil.e("HttpUtil", e.getMessage());
						try {
							results = JsonUtil.parseArray(jsonStr,
							        responseClass);
						} catch (Exception e1) {
							LogUtil.e("HttpUtil", e1.getMessage());
						}
					}
					// Null here means a parser returned null rather than threw; the caller still
					// gets onSuccess, with null.
					if (results == null) {
						LogUtil.e("HttpUtil", "data is null");
						caller.onSuccess(null, message);
					} else {
						caller.onSuccess(results, message);
					}
				}
			}
		}
	}

	/**
	 * 网络组件处理post请求(afinal)
	 *
	 * @param url
	 * @param params
	 * @param keyName
	 * @param responseClass
	 * @param caller
	 */
	private static <T> void useAfinal(String url, AjaxParams params,
	        final String keyName, final Class<T> responseClass,
	        final INetCallBack caller) {
		// Each request builds its own FinalHttp instance.
		FinalHttp fh = new FinalHttp();
		fh.post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
				caller.onStart();
			}

			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				parseSuccessData(data, responseClass, keyName, caller);
			}

			@Override
			public void onFailure(Throwable t, int strMsg, String errorNo) {
				super.onFailure(t, strMsg, errorNo);
				// A null error text becomes "" before it is logged and passed to onNetError.
				String msg = errorNo == null ? "" : errorNo;
				LogUtil.d("HttpUtil", "net error:" + msg);
				caller.onNetError(t, strMsg, msg);
			}
		});
	}

	/**
	 * 网络组件处理post请求(volley，当前为空实现)
	 *
	 * @param url
	 * @param params
	 * @param keyName
	 * @param responseClass
	 * @param caller
	 */
	private static <T> void useVolley(String url, AjaxParams params,
	        String keyName, Class<T> responseClass, INetCallBack caller) {
	}

	/**
	 * 网络组件处理post请求(okhttp，当前为空实现)
	 *
	 * @param url
	 * @param params
	 * @param keyName
	 * @param responseClass
	 * @param caller
	 */
	private static <T> void useOkHttp(String url, AjaxParams params,
	        String keyName, Class<T> responseClass, INetCallBack caller) {
	}

	/**
	 * 网络请求接口post(直接回调原始返回数据，仅支持afinal组件)
	 *
	 * @param url
	 * @param params
	 * @param callBack
	 */
	@Deprecated
	public static void post(String url, AjaxParams params,
	        final HttpCallBack callBack) {
		// The raw success value goes to HttpCallBack untouched, bypassing parseSuccessData and the
		// field settings.
		FinalHttp fh = new FinalHttp();
		fh.post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
				callBack.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				callBack.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int strMsg, String errorNo) {
				super.onFailure(t, strMsg, errorNo);
				callBack.onFailure(t, strMsg, errorNo);
			}
		});
	}

	/**
	 * 文件下载(仅支持afinal组件)
	 *
	 * @param downLoadUrl
	 * @param target
	 * @param calllBack
	 */
	public static void downloadFile(String downLoadUrl, String target,
	        final HttpCallBack calllBack) {
		FinalHttp fh = new FinalHttp();
		// target is the local path given to FinalHttp.download; on success the caller receives the
		// resulting File.
		fh.download(downLoadUrl, target, new AjaxCallBack<File>() {
			@Override
			public void onStart() {
				super.onStart();
				calllBack.onStart();
			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				calllBack.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int strMsg, String errorNo) {
				super.onFailure(t, strMsg, errorNo);
				calllBack.onFailure(t, strMsg, errorNo);
			}
		});
	}

	/**
	 * 显示网络加载图片（仅支持afinal组件）
	 *
	 * @param context
	 * @param view
	 * @param url
	 */
	public static void showHttpPic(Context context, View view, String url) {
		// Any exception from display is swallowed, so failures are not reported to the caller.
		FinalBitmap fb = FinalBitmap.create(context);
		try {
			fb.display(view, url);
		} catch (Exception e) {

		}
	}

	/**
	 * Reads the whole resource at url into memory in 2 KB chunks, then decodes the bytes. Any
	 * IOException, including a malformed url, returns null, and BitmapFactory returns null for
	 * bytes it cannot decode.
	 */
	public static Bitmap getLocalOrNetBitmap(String url) {
		Bitmap bitmap = null;
		try {
			URL u = new URL(url);

			BufferedInputStream in = new BufferedInputStream(u.openStream(),
			        2 * 1024);

			ByteArrayOutputStream out = new ByteArrayOutputStream();

			BufferedOutputStream buffer = new BufferedOutputStream(out,
			        2 * 1024);
			byte[] chunk = new byte[2 * 1024];
			int len;
			while ((len = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, len);
			}
			// The buffered stream must be flushed before out.toByteArray, or the last bytes
			// written could still sit in its buffer and be missing.
			buffer.flush();
			in.close();

			byte[] buf = out.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;

	}

	/**
	 * 得到网络上的bitmap url - 图片网络地址
	 *
	 * @return Bitmap - 返回位图
	 */
	public static final Bitmap returnBitMap(String url) {
		java.net.URL myFileUrl = null;
		Bitmap bitmap = null;
		try {

			myFileUrl = new java.net.URL(url);

			HttpURLConnection conn = (HttpURLConnection) myFileUrl
			        .openConnection();

			conn.setDoInput(true);

			conn.connect();

			InputStream is = conn.getInputStream();

			// decodeStream returns null when the stream is not an image; errors opening the
			// connection are printed and also leave null.
			bitmap = BitmapFactory.decodeStream(is);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
