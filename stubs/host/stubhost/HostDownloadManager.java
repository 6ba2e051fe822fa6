// Stands in for the device's download service in the host (Robolectric), registered for every run in
// src/test/resources/robolectric.properties: a request takes the app's folder under external storage as on
// a legacy-storage device, its URL is fetched into that destination, its status set, and ACTION_DOWNLOAD_COMPLETE
// follows with the download's id; remove() deletes the fetched file, as the service does.
package stubhost;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@Implements(DownloadManager.class)
public class HostDownloadManager extends ShadowDownloadManager {

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        final long id = super.enqueue(request);
        final ShadowRequest download = Shadow.extract(request);
        final Context context = RuntimeEnvironment.getApplication();
        new Thread(() -> {
            try (InputStream in = new URL(download.getUri().toString()).openStream()) {
                Files.copy(in, file(download).toPath(), StandardCopyOption.REPLACE_EXISTING);
                download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                // a failed download is announced as complete too, with its status
                download.setStatus(DownloadManager.STATUS_FAILED);
            }
            new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .setPackage(context.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)));
        }).start();
        return id;
    }

    @Implementation
    @Override
    protected int remove(long... ids) {
        for (long id : ids) {
            if (getRequest(id) != null) {
                file(Shadow.extract(getRequest(id))).delete();
            }
        }
        return super.remove(ids);
    }

    private static File file(ShadowRequest download) {
        return new File(download.getDestination().getPath());
    }

    /** Below Android 10 as the app's target, storage is legacy: any folder under it is taken. */
    @Implements(DownloadManager.Request.class)
    public static class LegacyRequest extends ShadowRequest {
        @RealObject
        private DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) throws Exception {
            if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                return super.setDestinationInExternalPublicDir(dirType, subPath);
            }
            // as on the device, the folder is taken relative to external storage even where it starts with '/'
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }
}
