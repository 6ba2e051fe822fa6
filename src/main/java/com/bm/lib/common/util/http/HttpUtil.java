/*
 * Wraps afinal's FinalHttp for POST, GET and file downloads and turns server replies into
 * INetCallBack calls. init stores the context and framework choice, and setBaseClass sets the
 * field names and success value of the reply envelope; every later parse reads these statics, so
 * they should be set before requests are made. A reply flows from the afinal callback into
 * parseSuccessData, which checks the envelope and extracts the data part, then into
 * parseResponseData, which converts that part to the requested class or returns it as text. A few
 * helpers also load images or bitmaps from a URL.
 */
package com.bm.lib.common.util.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bm.lib.common.util.JsonUtil;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.StringUtils;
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

@SuppressWarnings({ "rawtypes"})
public class HttpUtil {

    private static final String TAG = "HttpUtil";

    // Kept so setFrameworkType can initialise VolleyManager; the request methods do not read it.
    private static Context appContext;

    // Names of the success flag, message and data keys in a custom envelope; if any is empty,
    // parseSuccessData falls back to the BaseNetBean envelope.
    private static String successFieldName;
    private static String msgFieldName;
    private static String dataFieldName;

    // Stored by setFrameworkType; the request methods here send through FinalHttp whatever its
    // value.
    private static int thirdFrameworkType;
    // Chosen from the runtime type of successSign; it keeps its earlier value, 0 at start, when
    // successSign is none of these, and with 0 no case matches, so the custom envelope path
    // reports failure.
    private static int successType;

    // Value the success field must equal for a reply to count as success, e.g. the Integer 1 or
    // the String "ok".
    private static Object successSign;

    // Framework choices; in setFrameworkType only VOLLEY triggers any set-up.
    private static final class ThirdFrameworkType {
        public static final int MIX = 0;
        public static final int VOLLEY = 1;
        public static final int AFINAL = 2;
    }

    private static final class SuccessType {
        public static final int STRING = 0x1;
        public static final int INT = 0x2;
        public static final int BOOLEAN = 0x3;
    }

    private static final class DataType {
        public static final int OBJECT = 0x1;
        public static final int ARRAY = 0x2;
    }

    // Defaults to MIX, which needs no extra set-up.
    public static void init(Context context) {
        // setup context
        init(context, ThirdFrameworkType.MIX);
    }

    public static void init(Context context, int thirdType) {
        // setup context
        appContext = context;
        // setup third framework
        setFrameworkType(thirdType);
    }

    // Only VOLLEY has a side effect: it initialises VolleyManager with appContext, so init must
    // have stored the context first.
    public static void setFrameworkType(int thirdType) {
        thirdFrameworkType = thirdType;
        if (ThirdFrameworkType.VOLLEY == thirdFrameworkType) {
            VolleyManager.init(appContext);
        }
    }

    // Example: setBaseClass("status", "msg", "data", 1) makes successType INT, so a reply needs an
    // integer status equal to 1 to succeed.
    public static void setBaseClass(String successFieldName, String msgFieldName, String dataFieldName, Object successSign) {
        HttpUtil.successFieldName = successFieldName;
        HttpUtil.msgFieldName = msgFieldName;
        HttpUtil.dataFieldName = dataFieldName;
        HttpUtil.successSign = successSign;
        if (successSign instanceof String) {
            successType = SuccessType.STRING;
        } else if (successSign instanceof Integer) {
            successType = SuccessType.INT;
        } else if (successSign instanceof Boolean) {
            successType = SuccessType.BOOLEAN;
        }
    }

    // Shortcut with empty params, an empty keyName and a null class, which makes parseResponseData
    // hand back the data part as JSON text.
    public static < T > void post(String url, INetCallBack callBack) {
        post(url, new AjaxParams(), "", null, callBack);
    }

    public static < T > void post(String url, Class< T > clazz, INetCallBack callBack) {
        post(url, new AjaxParams(), "", clazz, callBack);
    }

    public static < T > void post(String url, AjaxParams params, Class< T > clazz, INetCallBack callBack) {
        post(url, params, "", clazz, callBack);
    }

    /**
     * 方便对服务器的返回结果解析, 故都强制调用该方法;<br/>
     * 
     * @param keyName : if "", then ignore. 数据封装对象或数组才有
     */
    public static < T > void post(String url, AjaxParams params, String keyName, Class< T > clazz, INetCallBack callBack) {
        useAfinal(url, params, keyName, clazz, callBack);
    }

    // A new FinalHttp is built per request; the anonymous callback bridges afinal's events to
    // INetCallBack and routes successful bodies through parseSuccessData.
    private static < T > void useAfinal(String url, AjaxParams params, final String keyName, final Class< T > clazz, final INetCallBack callBack) {
        FinalHttp fh = new FinalHttp();
        fh.post(url, params, new AjaxCallBack< Object >() {

            @Override
            public void onFailure(Throwable throwable, int errorNo, String errorMsg) {
                super.onFailure(throwable, errorNo, errorMsg);
                // A null error message becomes empty before logging and forwarding, matching the
                // INetCallBack contract.
                if (errorMsg == null) {
                    errorMsg = "";
                }
                LogUtil.d(TAG, "net error:" + errorMsg);
                callBack.onNetError(throwable, errorNo, errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();

                callBack.onStart();
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);

                parseSuccessData(obj, clazz, keyName, callBack);
            }
        });
    }

    private static < T > void useVolley(String url, AjaxParams params, String keyName, Class< T > clazz, INetCallBack callBack) {
    }

    private static < T > void useOkHttp(String url, AjaxParams params, String keyName, Class< T > clazz, INetCallBack callBack) {
    }

    /**
     * 调取网络接口 <单纯> 使用该方法
     */
    @Deprecated
    public static void post(String url, AjaxParams params, final HttpCallBack callBack) {
        // Legacy path: results and errors are forwarded unchanged, with no envelope parsing.
        FinalHttp fh = new FinalHttp();
        fh.post(url, params, new AjaxCallBack< Object >() {

            @Override
            public void onFailure(Throwable throwable, int errorNo, String errorMsg) {
                super.onFailure(throwable, errorNo, errorMsg);
                callBack.onFailure(throwable, errorNo, errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                callBack.onSuccess(obj);
            }
        });

    }

    // Sends an empty parameter set and leaves conversion to clazz.
    public static < T > void get(String url, Class< T > clazz, INetCallBack callBack) {
        get(url, new AjaxParams(), clazz, callBack);
    }

    /**
     * 直接返回最内部的数据类型;<br/>
     * 如果返回数据是对象, 则返回对象; 如果返回数据是数组, 则返回数组; 如果返回数据不是对象或数组, 则直接返回接口返回的数据;<br/>
     */
    public static < T > void get(String url, AjaxParams params, final Class< T > clazz, final INetCallBack callBack) {
        // Passes a null dataKey, so GET replies never get inner-key extraction; errorMsg is
        // forwarded as received, without the null-to-empty step that post applies.
        FinalHttp fh = new FinalHttp();
        fh.get(url, params, new AjaxCallBack< Object >() {

            @Override
            public void onFailure(Throwable throwable, int errorNo, String errorMsg) {
                super.onFailure(throwable, errorNo, errorMsg);
                LogUtil.d(TAG, "net error:" + errorMsg);
                callBack.onNetError(throwable, errorNo, errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);

                parseSuccessData(obj, clazz, null, callBack);
            }
        });

    }

    /**
     * 统一处理成功则返回的数据
     * 
     * @param responseClass : 如果为 null, 则直接返回 data 中的数据
     */
    private static < T > void parseSuccessData(Object object, Class< T > responseClass, String dataKey, INetCallBack callBack) {
        LogUtil.v(TAG, String.valueOf(object));
        if (object == null) {
            LogUtil.d(TAG, "server is error");
            callBack.onFailure("");
        } else {
            // The body is treated as a String; a null body or empty text ends in onFailure with an
            // empty message.
            String data = (String) object;
            if (StringUtils.isEmpty(data)) {
                LogUtil.e(TAG, "json is error");
                callBack.onFailure("");
            } else {
                // The custom envelope is used only when all three field names are non-empty;
                // otherwise the reply is read as BaseNetBean.
                boolean useDefaultEnvelope = StringUtils.isEmpty(successFieldName) || StringUtils.isEmpty(msgFieldName) || StringUtils.isEmpty(dataFieldName); // 如果是默认的封装类, 则three equals null;
                if (useDefaultEnvelope) {
                    // 使用 BaseNetBean 封装类解析, 结构类似如下(data 对象):
                    // {
                    // "code" : "1",
                    // "message" : "xx",
                    // "data" : ""
                    // }
                    BaseNetBean baseNetBean = null;
                    try {
                        // A parse exception is only logged, leaving baseNetBean null so the next
                        // check reports failure.
                        baseNetBean = JsonUtil.parseObject(data, BaseNetBean.class);
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                    }
                    if (baseNetBean == null) {
                        LogUtil.e(TAG, "data is error");
                        callBack.onFailure("");
                    } else {
                        String message = baseNetBean.getMessage();
                        // A null message becomes empty so neither onFailure nor onSuccess receives
                        // null.
                        if (message == null) {
                            message = "";
                        }
                        message.trim();

                        // In the default envelope, success means getIsSuccess returns the string
                        // "0"; the data object is serialised back to JSON text before
                        // parseResponseData converts it.
                        if ("0".equals(baseNetBean.getIsSuccess())) {
                            parseResponseData(JsonUtil.toJSONString(baseNetBean.getData()), responseClass, dataKey, callBack, message);
                        } else {
                            LogUtil.e(TAG, "request failure:" + message);
                            callBack.onFailure(message);
                        }
                    }
                } else { // else 的逻辑中, successFieldName, msgFieldName, dataFieldName 均不为空
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JsonUtil.parseObject(data);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "data parse error");
                    }
                    boolean isSuccess = false;
                    boolean justExist = false;
                    boolean equalsSuccessSign = false;
                    Object successJsonSign = null;
                    // The flag is read with the type of successSign. A missing key or failed JSON
                    // parse leaves successJsonSign null, so a failure is called back.
                    switch (successType) {
                    case SuccessType.STRING:
                        if (jsonObject != null && jsonObject.containsKey(successFieldName)) {
                            justExist = true;
                            // Each case reads the flag through the typed getter that matches
                            // successSign, so the comparison below compares like types.
                            successJsonSign = jsonObject.getString(successFieldName);
                        }
                        break;
                    case SuccessType.INT:
                        if (jsonObject != null && jsonObject.containsKey(successFieldName)) {
                            justExist = true;
                            successJsonSign = jsonObject.getInteger(successFieldName);
                        }
                        break;
                    case SuccessType.BOOLEAN:
                        if (jsonObject != null && jsonObject.containsKey(successFieldName)) {
                            justExist = true;
                            successJsonSign = jsonObject.getBoolean(successFieldName);
                        }
                        break;
                    default:
                        break;
                    }
                    // On this path the caller receives a failure callback.
                    if (successJsonSign == null) {
                        LogUtil.e(TAG, "data error");
                        callBack.onFailure("");
                    } else {
                        // Compares the flag with successSign; reaching here means the key existed,
                        // so justExist is already true.
                        switch (successType) {
                        case SuccessType.STRING:
                            String stringSign = (String) successJsonSign;
                            if (stringSign.equals((String) successSign)) {
                                equalsSuccessSign = true;
                            }
                            break;
                        case SuccessType.INT:
                            int intSign = (Integer) successJsonSign;
                            if (intSign == (Integer) successSign) {
                                equalsSuccessSign = true;
                            }
                            break;
                        case SuccessType.BOOLEAN:
                            boolean booleanSign = (Boolean) successJsonSign;
                            if (booleanSign == (Boolean) successSign) {
                                equalsSuccessSign = true;
                            }
                            break;
                        default:
                            break;
                        }
                        // Success needs both a present key and an equal value; an absent key has
                        // already ended in onFailure above.
                        if (justExist && equalsSuccessSign) {
                            isSuccess = true;
                        }
                        String message = "";
                        // jsonObject is non-null here, because successJsonSign is only set after a
                        // non-null check.
                        if (jsonObject.containsKey(msgFieldName)) {
                            message = jsonObject.getString(msgFieldName);
                        } else {
                            LogUtil.e(TAG, "there is no 'message'");
                        }
                        // A message key holding JSON null gives a null message, which is reset to
                        // empty.
                        if (message == null) {
                            message = "";
                        }
                        message.trim();
                        if (isSuccess) {
                            // A caller-supplied dataKey found at the top level wins: its value
                            // goes to onSuccess as raw text, without class conversion or
                            // parseResponseData.
                            if (!StringUtils.isEmpty(dataKey) && jsonObject.containsKey(dataKey)) {
                                String dataString = jsonObject.getString(dataKey);
                                callBack.onSuccess(dataString, message);
                            } else if (jsonObject.containsKey(dataFieldName)) {
                                // 依次尝试按对象、数组、字符串读取 data
                                String dataString = "";
                                try {
                                    // A data value that is not an object makes this read throw or
                                    // come back empty; the exception is caught so the array read
                                    // and then the plain-string read get their turn.
                                    dataString = jsonObject.getJSONObject(dataFieldName).toJSONString();
                                } catch (Exception e) {
                                }
                                if (StringUtils.isEmpty(dataString)) {
                                    try {
                                        dataString = jsonObject.getJSONArray(dataFieldName).toJSONString();
                                    } catch (Exception e) {
                                    }
                                }
                                if (StringUtils.isEmpty(dataString)) {
                                    try {
                                        dataString = jsonObject.getString(dataFieldName);
                                    } catch (Exception e) {
                                    }
                                }
                                if (StringUtils.isEmpty(dataString)) {
                                    // If every read comes back empty, the whole reply text is
                                    // passed on instead of the data part.
                                    dataString = jsonObject.toJSONString();
                                }
                                // dataKey is passed on as well, so parseResponseData may dig one
                                // more level into the data part.
                                parseResponseData(dataString, responseClass, dataKey, callBack, message);
                            } else {
                                // Success without a data field reports success with a null result.
                                LogUtil.d(TAG, "there is no 'data'");
                                callBack.onSuccess(null, message);
                            }
                        } else {
                            // A present but unequal flag ends here with the server's message, e.g.
                            // status 0 when successSign is 1.
                            callBack.onFailure(message);
                        }
                    }
                }
            }
        }
    }

    // Converts the data text into the callback result; every path ends in onSuccess, so conversion
    // problems show up as a raw-text or null result rather than onFailure. Empty data text gives a
    // null result.
    private static < T > void parseResponseData(String data, Class< T > clazz, String dataKey, INetCallBack callBack, String message) {
        Object result = null;
        if (message == null) {
            message = "";
        }
        if (StringUtils.isEmpty(data)) {
            callBack.onSuccess(result, message);
        } else if (!StringUtils.isEmpty(dataKey)) { // 如果 data 为(JsonObject 或 JsonArray 或 String)时解析最内部数据;
            try {
                // With a dataKey, the text is first tried as an object whose dataKey value is
                // converted to clazz; if the key is absent, the result stays null.
                JSONObject jsonObject = JsonUtil.parseObject(data);
                // data 为JsonObject;
                if (jsonObject.containsKey(dataKey)) {
                    result = jsonObject.getObject(dataKey, clazz);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
                // Only when object parsing throws is the text tried as an array; the first
                // top-level element holding dataKey supplies the result.
                try {
                    JSONArray jsonArray = JsonUtil.parseArray(data);
                    // data 为JsonArray, 以下循环仅解析一级;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject childJsonObject = jsonArray.getJSONObject(i);
                        if (childJsonObject.containsKey(dataKey)) {
                            result = childJsonObject.getObject(dataKey, clazz);
                            break;
                        }
                    }
                } catch (Exception e1) {
                    LogUtil.e(TAG, e1.getMessage());
                    // 无法解析时返回原始数据
                    result = data;
                }
            }
            callBack.onSuccess(result, message);
        } else { // "data" must be jsonObject or jsonArray
            if (clazz == null) {
                // Without a class, the data text is returned as is.
                callBack.onSuccess(data, message);
            } else {
                try {
                    // Tries a single object of clazz, then a list of clazz, then falls back to the
                    // raw text, so a text the object parse rejects can still come back as a List.
                    result = JsonUtil.parseObject(data, clazz);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                    try {
                        result = JsonUtil.parseArray(data, clazz);
                    } catch (Exception e1) {
                        LogUtil.e(TAG, e1.getMessage());
                        // 无法解析时返回原始数据
                        result = data;
                    }
                }
                // A null result is only logged; both branches deliver it through onSuccess.
                if (result == null) {
                    LogUtil.e(TAG, "data is null");
                    callBack.onSuccess(result, message);
                } else {
                    callBack.onSuccess(result, message);
                }
            }
        }
    }

    // download
    public static void downloadFile(String url, String target, final HttpCallBack callBack) {
        // Downloads url into the file path target and forwards afinal's events unchanged, handing
        // the saved File to onSuccess.
        FinalHttp fh = new FinalHttp();
        fh.download(url, target, new AjaxCallBack< File >() {

            @Override
            public void onFailure(Throwable throwable, int errorNo, String errorMsg) {
                super.onFailure(throwable, errorNo, errorMsg);
                callBack.onFailure(throwable, errorNo, errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                callBack.onStart();
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                callBack.onSuccess(file);
            }
        });
    }

    // other

    /**
     * 展示imagebitmap
     */
    @SuppressWarnings("deprecation")
    public static void showHttpPic(Context context, View image, String path) {
        // A new FinalBitmap is created per call; any exception from display is caught and dropped,
        // so nothing is shown and no error reaches the caller.
        FinalBitmap fb = FinalBitmap.create(context);
        try {
            fb.display(image, path);
        } catch (Exception e) {
        }
    }

    /**
     * 将从URL读取的数据转化为位图
     */
    public static Bitmap getLocalOrNetBitmap(String url) {
        // Copies the stream in 2 KB chunks into memory and decodes the whole byte array at once;
        // on IOException or undecodable data the method returns null.
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 2 * 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 2 * 1024);
            byte[] buffer = new byte[2 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            final byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 通过URL得到BitMap
     */
    public static final Bitmap returnBitMap(String imageUri) {
        // Blocks the calling thread while connecting and decoding; returns null for a malformed
        // URL, an IO error or data BitmapFactory cannot decode.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(imageUri);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
