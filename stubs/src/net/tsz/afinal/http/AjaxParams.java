// Stand-in for afinal's AjaxParams (net.tsz.afinal.http): request parameters (strings and files) for FinalHttp.
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps string and file parameters in two concurrent maps, dropping null keys or values;
 * getParamString URL-encodes only the string pairs in UTF-8, in map order rather than insertion
 * order, while toString shows them unencoded and marks each file as FILE.
 */
public class AjaxParams {

    final ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<String, String>();
    final ConcurrentHashMap<String, File> fileParams = new ConcurrentHashMap<String, File>();

    public AjaxParams() {
    }

    public AjaxParams(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (key != null && file != null) {
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            fileParams.put(key, file);
        }
    }

    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        for (String key : fileParams.keySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append("=FILE");
        }
        return sb.toString();
    }
}
