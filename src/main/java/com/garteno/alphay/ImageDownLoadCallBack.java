/*
 * Receives an image download result: the decoded bitmap on success, or a bare failure notice.
 */
package com.garteno.alphay;

import android.graphics.Bitmap;

public interface ImageDownLoadCallBack {

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
