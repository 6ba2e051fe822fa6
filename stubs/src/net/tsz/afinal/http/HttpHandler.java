// Stand-in for afinal's HttpHandler (net.tsz.afinal.http): runs one request of FinalHttp on a pool thread over HttpURLConnection.
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpHandler implements Runnable {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static Handler mainHandler;
    private static final int TIMEOUT = 15000;

    private final String url;
    private final AjaxParams params;
    private final File target;
    private final AjaxCallBack<Object> callBack;

    /** params != null means POST; target != null means the body is saved to that file. */
    @SuppressWarnings("unchecked")
    public HttpHandler(String url, AjaxParams params, File target, AjaxCallBack<?> callBack) {
        this.url = url;
        this.params = params;
        this.target = target;
        this.callBack = (AjaxCallBack<Object>) callBack;
    }

    public void execute() {
        // Runs onStart at once on the calling thread, whereas afinal posts it to the main thread
        // from its background task when the request begins.
        callBack.onStart();
        POOL.execute(this);
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        int code = 0;
        try {
            // The request is made once with no retry; afinal's client retries a failed request a
            // few times before reporting failure.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (params != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                writeBody(conn);
            }
            code = conn.getResponseCode();
            if (code >= 300) {
                String msg = "response status error code:" + code;
                deliver(null, new IOException(msg), code, msg);
                return;
            }
            InputStream in = conn.getInputStream();
            if (target == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                deliver(out.toString("UTF-8"), null, 0, null);
            } else {
                copy(in, new FileOutputStream(target));
                deliver(target, null, 0, null);
            }
        } catch (Exception e) {
            deliver(null, e, 0, e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void writeBody(HttpURLConnection conn) throws IOException {
        OutputStream out;
        if (params.fileParams.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            out = conn.getOutputStream();
            out.write(params.getParamString().getBytes("UTF-8"));
        } else {
            String boundary = "----AjaxParams" + System.currentTimeMillis();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            out = conn.getOutputStream();
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, File> e : params.fileParams.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                        + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(e.getValue());
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
        out.close();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            // No onLoading progress is ever sent while bytes are copied, unlike afinal, which
            // reports it when the callback turns progress on.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void deliver(final Object result, final Throwable error, final int errorNo, final String msg) {
        synchronized (HttpHandler.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure(error, errorNo, msg);
                }
            }
        });
    }
}
