/*
 * Implements the page-hosting base with a platform WebView. initWebView builds a fresh WebView
 * that fills the content container and applies its settings. It installs a client that keeps
 * navigation in the view and a chrome client that reports progress and opens file pickers, then
 * adds the optional JS bridge and loads the address. File picks take two steps: the chrome client
 * stores the page's callback in a field and starts a picker, and onActivityResult later answers
 * and clears that callback. The lifecycle methods pass resume, pause and destroy on to the current
 * WebView.
 */
package com.garteno.alphay.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public abstract class BaseWebActivity extends BaseSuperWebActivity<WebView> {
    private final static String LOG_TAG = "BaseWebActivity";

    protected WebView wv_webview;

    /**
     * Single-result callback from the older file-chooser methods, paired with
     * FILECHOOSER_RESULTCODE and answered in the pre-21 branch of onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    private String mCameraPhotoPath;
    public final static int INPUT_FILE_REQUEST_CODE = 1;
    private final static int FILECHOOSER_RESULTCODE = 2;
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Multi-result callback from onShowFileChooser, paired with REQUEST_SELECT_FILE. At most one
     * is held, and each is answered once, with null on cancel.
     */
    public ValueCallback<Uri[]> uploadMessage;


    protected WebViewClient baseWebViewClient = new WebViewClient()
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning true below stops the WebView's own handling, so every link is loaded here
            // explicitly. Links containing "tel:", such as "tel:123", are neither loaded nor
            // handed on, so tapping them does nothing.
            if (url.startsWith("http:") || url.startsWith("https:"))
            {
                view.loadUrl(url);
            } else
            {
                // 非tel:链接仍在当前WebView中加载
                if (url.indexOf("tel:") < 0)
                {
                    view.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {

        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors from the request-based callback are passed into the older signature, whose
            // body is empty, so both kinds end in the same place.
            final Uri uri = request.getUrl();
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), uri.toString());
        }
    };


    private File createImageFile() {
        // Create an image file name
        File photo = new File(Environment.getExternalStorageDirectory() + "/", "tmp.png");
        mCameraPhotoPath = photo.getAbsolutePath();
        if (!photo.exists()) {
            try {
                photo.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photo;
    }

    @Override
    protected WebView initWebView(String url, Context context, Object jsInterface, onWebProgressListener listener) {
        // A null context returns null before any view is touched, so callers must check the
        // result.
        if (context == null) {
            Log.d(LOG_TAG, "context is null!");
            return null;
        }

        showLoadingView(true);

        wv_webview = new WebView(context);
        wv_webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Clearing the container first means a second call replaces the earlier WebView instead of
        // stacking on it; wv_webview then refers to the newest one.
        rl_webcontent.removeAllViews();
        rl_webcontent.addView(wv_webview);

        WebSettings settings = wv_webview.getSettings();
        setWebSettings(settings);

        wv_webview.setWebViewClient(baseWebViewClient);
        wv_webview.setWebChromeClient(new WebChromeClient()
        {


            // The openFileChooser methods are not part of the public WebChromeClient API, so they
            // are not checked as overrides. Each stores the single-result callback and opens an
            // image picker.
            protected void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A still-pending callback from an earlier chooser is answered with null first, so
                // that request ends before the new one replaces it.
                if (uploadMessage != null)
                {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;

                }
                uploadMessage = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try
                {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e)
                {
                    // When no app can handle the intent, the callback is dropped and false is
                    // returned, telling the WebView the chooser didn't open.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser",
                            Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
            {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg)
            {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // Only exactly 100 hides the overlay and reports completion. Every lower value
                // calls onProgressStart, so it can fire many times during one load.
                if (100 == newProgress)
                {
                    Log.i("", "--onProgressChanged finish--");
                    showLoadingView(false);

                    if (listener != null) listener.onProgressComplete();
                } else
                {
                    if (listener != null) listener.onProgressStart();
                }
            }
        });

        // Page scripts reach the bridge object under the name JavaScriptInterface.
        if (jsInterface != null) wv_webview.addJavascriptInterface(jsInterface, "JavaScriptInterface");

        // A null or empty address leaves the view blank; the caller can load a page later through
        // loadWebPage.
        if (url != null && !url.equals("")) loadWebPage(wv_webview, url);
        return wv_webview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // From SDK 21 on, only REQUEST_SELECT_FILE is handled. parseResult turns a cancel or
        // missing data into null, and the field is cleared so the next chooser starts fresh.
        if (Build.VERSION.SDK_INT >= 21) {
            switch (requestCode)
            {
                case REQUEST_SELECT_FILE:{
                    if (uploadMessage == null) return;

                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadMessage = null;
                }
                break;
            }
        } else {
            switch (requestCode){
                case FILECHOOSER_RESULTCODE:{
                    if (null == mUploadMessage)
                        return;

                    // Cancelling or returning no intent yields null, which still answers the
                    // callback.
                    Uri result = intent == null || resultCode != RESULT_OK ? null
                            : intent.getData();
                    Log.e("qqqq", "onActivityResult: qqq" + result);
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;
                // Below SDK 21, any other request code shows the failure toast.
                default:{
                    Toast.makeText(getBaseContext(),"选择图片失败", Toast.LENGTH_LONG).show();

                }
            }
        }

    }

    /**
     * 设置状态栏透明
     *
     * @param on 是否透明
     */
    private void setTranslucentStatus(boolean on)
    {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (on)
        {
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else
        {
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(attributes);
    }

    /**
     * 设置WebView的Settings
     *
     * @param settings WebView的Settings
     */
    protected void setWebSettings(WebSettings settings)
    {
        if (settings != null)
        {
            // 启用JS
            settings.setJavaScriptEnabled(true);
            // 编码
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setDisplayZoomControls(false);
            settings.setBuiltInZoomControls(false); // 隐藏缩放工具
            settings.setSupportZoom(false);
            settings.setDomStorageEnabled(true);
            // LOAD_NO_CACHE makes every load go to the network instead of using cached copies;
            // subclasses can override this method to change any of these settings.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }
    }

    /**
     * 加载WebView url 加载地址
     *
     * @param webview 需要加载url的webView
     */
    @Override
    protected void loadWebPage(WebView webview, String url)
    {
        if (isUrl(url))
        {
            Log.v(LOG_TAG, "url：" + url);
            webview.loadUrl(url);

        } else
        {
            webview.loadUrl(url);
        }
    }

    @Override
    protected void onResume()
    {
        Log.i(LOG_TAG, "--onResume--");
        // Passing the lifecycle on lets the WebView pause and resume its own work; the null check
        // covers screens where initWebView never built one.
        if (wv_webview != null) wv_webview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        Log.i(LOG_TAG, "--onPause--");
        if (wv_webview != null) wv_webview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        Log.i(LOG_TAG, "--onDestroy--");
        // The container drops the view before it is blanked and destroyed; destroy comes last
        // because the WebView can't be used after it.
        rl_webcontent.removeAllViews();

        if (wv_webview != null)
        {
            wv_webview.loadUrl("");
            wv_webview.removeAllViews();
            wv_webview.destroy();
        }
        super.onDestroy();

    }

}
