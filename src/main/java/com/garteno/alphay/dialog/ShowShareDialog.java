package com.garteno.alphay.dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garteno.alphay.R;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.onekeyshare.OnekeyShare;
import com.bm.lib.common.entity.net.BaseNetBean;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxParams;

/**
 * Bottom-anchored share sheet that sends a title, link, text and image to one of four social
 * platforms through ShareSDK's OnekeyShare, then reports the share to the server. A platform
 * button click goes to onClick, which fills the single reused OnekeyShare instance in showShare,
 * shows it, dismisses this dialog and calls saveShareSuccess. The share result comes back through
 * the PlatformActionListener methods, which post a code to a main-thread Handler that shows a
 * toast. Callers set url, title, info, pic and the record id through the setters before the user
 * clicks, because showShare reads them at click time.
 */
public class ShowShareDialog extends Dialog implements View.OnClickListener, PlatformActionListener {
    private static final String TAG = "—————ShowShareDialog————";
    private Context context;
    private TextView btn_weixin;
    private TextView btn_pyq;
    private TextView btn_weibo;
    private TextView tv_cancel;
    private TextView qq_tv_btn;
    private String type;
    private String title;
    private String url;
    private String info;
    /**
     * Default share image, kept unless setPic receives a non-empty value.
     */
    private String pic =
            "https://mmbiz.qlogo.cn/mmbiz_png/ghAITUxBsUcfdngLic9yIsKd8EiaOlpuUmHAay9vYKVoAiccYdfcsZX6nwRk23PZhrgziaicAjYCq4kpmic8C53lzbuw/0?wx_fmt=png";
    /**
     * Id sent as the pid parameter by saveShareSuccess; it is left out of the request when null or
     * empty.
     */
    private String shareSuccessRecord;
    /**
     * Bound to the main looper so the toasts run on the UI thread, whichever thread delivers the
     * share callbacks. Message codes are 1 for success, 0 for cancel and -1 for failure.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.d("取消", "取消");
                    ToastUtil.showShort("取消");
                    break;
                case 1:
                    Log.d("成功", "成功");
                    ToastUtil.showShort("成功");
                    break;
                case -1:
                    Log.d("失败", "失败");
                    ToastUtil.showShort("失败");
                    break;
            }
        }
    };
    /**
     * Created once in init and reused for every click, so each showShare call overwrites the same
     * fields before showing.
     */
    OnekeyShare oks;

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        handler.sendEmptyMessage(1);
        Log.d("成功", "成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable arg2) {
        handler.sendEmptyMessage(-1);
        Log.d("成功", "失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(0);
        Log.d("成功", "取消");
    }

    public ShowShareDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.setContentView(R.layout.dg_share_bottom_l);
        // Bottom gravity and full width are applied to the window so the sheet spans the bottom
        // edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        init();
    }

    private void init() {
        btn_weixin = (TextView) findViewById(R.id.weixin_tv_btn);
        btn_pyq = (TextView) findViewById(R.id.pyq_tv_btn);
        btn_weibo = (TextView) findViewById(R.id.weibo_tv_btn);
        tv_cancel = (TextView) findViewById(R.id.cancel_tv_btn);
        qq_tv_btn = (TextView) findViewById(R.id.qq_tv_btn);
        oks = new OnekeyShare();
        oks.setSilent(true);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        btn_weixin.setOnClickListener(this);
        qq_tv_btn.setOnClickListener(this);
        btn_pyq.setOnClickListener(this);
        btn_weibo.setOnClickListener(this);
        // Cancel has its own listener, so it skips onClick and never triggers saveShareSuccess.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onClick(View arg0) {
        // Only the four platform buttons are wired to this method. The record is posted right
        // after the share UI is opened, before any onComplete, onError or onCancel arrives, so it
        // is sent even if the share later fails or is cancelled.
        switch (arg0.getId()) {
            case R.id.weixin_tv_btn:
                showShare(context, Wechat.NAME, getUrl(), getTitle(), getInfo(), oks);
                break;
            case R.id.pyq_tv_btn:
                showShare(context, WechatMoments.NAME, getUrl(), getTitle(), getInfo(), oks);
                break;
            case R.id.qq_tv_btn:
                showShare(context, QQ.NAME, getUrl(), getTitle(), getInfo(), oks);
                break;
            case R.id.weibo_tv_btn:
                showShare(context, SinaWeibo.NAME, getUrl(), getTitle(), getInfo(), oks);
                break;
        }
        ShowShareDialog.this.dismiss();

        saveShareSuccess();

    }

    private void showShare(Context context, String platformToShare, String url, String title, String info, OnekeyShare of) {

        // The platform is set only when non-null; every caller here passes a platform name
        // constant.
        if (null != platformToShare) {
            of.setPlatform(platformToShare);
        }

        // A null url switches to fixed placeholder content in place of the caller's title and
        // text, so title and info are ignored in that case.
        if (url == null) {
            of.setTitle("");
            of.setTitleUrl("http://www.mob.com");
            of.setSite("");
            of.setSiteUrl("http://www.mob.com");
            of.setText("--" + "文本" + "http://www.mob.com");
            of.setUrl("http://www.mob.com");
        } else {
            of.setTitle(title);
            of.setTitleUrl(url);
            of.setSite("惠视界");
            of.setSiteUrl(url);
            of.setText(info);
            of.setUrl(url);
        }
        // The image and callback are set on every call, so the last pic value applies to whichever
        // platform is chosen.
        of.setImageUrl(pic);
        // 启动分享GUI
        of.setCallback(this);
        of.show(context);
    }

    public String getShareSuccessRecord() {
        return shareSuccessRecord;
    }

    public void setShareSuccessRecord(String shareSuccessRecord) {
        this.shareSuccessRecord = shareSuccessRecord;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Calls with a String argument resolve to this overload rather than
     * Dialog.setTitle(CharSequence). The value therefore only feeds the share content and leaves
     * the window title unchanged.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Resolves a Uri to a filesystem path. Null input gives null, a missing or file scheme gives
     * the Uri path, and a content scheme queries the media DATA column of the first row. Any other
     * scheme, an empty result or a missing column yields null, and the cursor is closed whenever
     * the query returned one.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{
                            MediaStore.Images.ImageColumns.DATA
                    }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 保存到我的足迹 把PID传给服务器
     */
    private void saveShareSuccess() {
        AjaxParams params = Http.getParams();
        Log.d("PID", String.valueOf(getShareSuccessRecord()));
        if (!StringUtils.isEmpty(getShareSuccessRecord())) {
            params.put("pid", getShareSuccessRecord());
        }
        // The success result is ignored and failures are only logged, so the user never learns
        // whether the record was stored.
        HttpUtil.post(Http.ADD_TO_SHARE_FOOTPRINT, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object t, String strJson) {
            }

            @Override
            public void onFailure(String strMsg) {
                Log.e(getClass().getName().toString(), strMsg + " ");
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                Log.e(getClass().getName().toString(), strMsg + " ");
            }
        });
    }

    public void setPic(String pic) {
        // Null or empty values are ignored so the default image stays.
        if (!TextUtils.isEmpty(pic)) {
            this.pic = pic;
        }
    }
}
