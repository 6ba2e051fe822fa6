// Stand-in for afinal's FinalHttp (net.tsz.afinal): asynchronous GET, form/multipart POST and download, results on the main thread.
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

public class FinalHttp {

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        String query = params == null ? "" : params.getParamString();
        if (query.length() > 0) {
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        new HttpHandler(url, null, null, callBack).execute();
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        new HttpHandler(url, params == null ? new AjaxParams() : params, null, callBack).execute();
    }

    /**
     * Unlike afinal, which returns a handler that can stop the download, this stub offers no way
     * to cancel.
     */
    public void download(String url, String target, AjaxCallBack<File> callBack) {
        new HttpHandler(url, null, new File(target), callBack).execute();
    }
}
