// Stand-in for the AliPlayer SDK's com.aliyun.private_service.PrivateService: the key file for encrypted downloads.
package com.aliyun.private_service;

import android.content.Context;

import java.io.File;

public class PrivateService {
    private static File encryptedFile;

    /**
     * Only the path is kept, and the file is neither read nor checked, whereas the AliPlayer SDK
     * loads the key file here.
     */
    public static void initService(Context context, String encryptedFilePath) {
        encryptedFile = new File(encryptedFilePath);
    }

    public static File getEncryptedFile() {
        return encryptedFile;
    }
}
