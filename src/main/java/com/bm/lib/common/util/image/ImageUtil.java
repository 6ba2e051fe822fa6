package com.bm.lib.common.util.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.Util;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 处理图片的工具类
 *
 */

public class ImageUtil {

    private static final String LOG_TAG = "ImageUtil";

    // 图片加载框架，
    // 1. ImageLoader 一个距离图片的加载、 开源
    // 2. Picasso Square 公司开源，和OkHttp一样强大
    // 3. Fresco Facebook 公司开发，一种图片的加载处理器/框架，支持加载大图，加载本地图
    // 4. Glide Google 推荐的图片加载库
    //

    private static int toolType = ToolType.IMAGE_LOADER;//默认使用ImageLoader加载图片

    /**
     * Holds the values that toolType and use() accept; any value outside 1 to 4 reaches the
     * default branch of each switching load method.
     */
    private static final class ToolType {

        /**
         * 默认的图片加载框架-ImageLoader
         */
        public static final int IMAGE_LOADER = 1;

        /**
         * 使用Picasso框架
         */
        public static final int PICASSO = 2;

        /**
         * 使用Fresco框架加载图片
         */
        public static final int FRESCO = 3;

        /**
         * 使用Glide框架加载图片
         */
        public static final int GLIDE = 4;

    }

    /**
     * toolType is one static field, so this changes the loader for all later calls from anywhere
     * in the process. ToolType is private, so outside callers pass the raw int, for example 4 for
     * Glide.
     */
    public static void use(int toolType) {
        ImageUtil.toolType = toolType;
    }

    /**
     * 压缩后的图片宽度
     */
    private static final int imgWidth = 1080;

    /**
     * 压缩后的图片高度
     */
    private static final int imgHeight = 1920;

    /**
     * Set by the first init that gets a non-null context and never cleared here; until then it is
     * null, and the shared load path checks for that.
     */
    private static ImageLoader imageLoader = null;

    /**
     * Default options for URI loads in the ImageLoader branch; they are built on the first such
     * load and reused by every later one.
     */
    private static DisplayImageOptions displayImageOptions;

    /**
     * Runs init with the default cache size first, so the returned loader is configured. It is
     * still null if the context is null and no earlier call succeeded.
     */
    public static ImageLoader getImageLoader(Context context) {
        init(context);
        return imageLoader;
    }

    /**
     * Uses a 5 MB memory cache: the two-argument init turns 5 into 5 * 1024 * 1024 = 5,242,880
     * bytes.
     */
    public static void init(Context context) {
        init(context, 5);
    }

    //  图片加载框架，
    // 2. Picasso Square 公司开源，和OkHttp一样强大；
    // 3. Fresco Facebook 公司开发
    // 4. Glide Google 推荐的图片加载库

    public static void init(Context context, int maxMemory) {
        // A null context leaves imageLoader as it was, so loads do nothing until a call with a
        // valid context arrives.
        if (context == null) {
            LogUtil.d(LOG_TAG, "context is null");
            return;
        }

        // Only the first successful call configures the loader. Later calls skip this block even
        // with a different maxMemory, so the cache size is fixed by whichever init ran first.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();

            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);// 去掉过期连接验证
            HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000); // 10 second timeout
            HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000); // 10 second timeout
            HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
            HttpClientParams.setRedirecting(httpParams, false); // Don't handle redirects
            HttpProtocolParams.setUserAgent(httpParams, "some_randome_user_agent");

            // Create and initialize scheme registry
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            // Create an HttpClient with the ThreadSafeClientConnManager.
            // This connection manager must be used if more than one thread will
            // be using the HttpClient.
            new ThreadSafeClientConnManager(httpParams, schemeRegistry);

            // Three download threads run at below-normal priority and take tasks first in, first
            // out. denyCacheImageMultipleSizesInMemory keeps one decoded size per URI in memory,
            // and the LRU limit is maxMemory megabytes converted to bytes.
            ImageLoaderConfiguration.Builder configurationBuilder = new ImageLoaderConfiguration.Builder(
                    context)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(maxMemory * 1024 * 1024))
                    .tasksProcessingOrder(QueueProcessingType.FIFO)
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)); // connectTimeout（5s）, readTimeout（30s）超时时间
            ImageLoaderConfiguration configuration = configurationBuilder.build();

            // ImageLoader.getInstance() is a process-wide singleton, so this configuration also
            // applies to any other code that uses ImageLoader directly.
            imageLoader.init(configuration);

        }
    }

    public static void release() {
    }

    /**
     * 加载Activity Glide 图片
     *
     * @param activity
     * @param imageResId
     * @param imageView
     */
    public static void loadGlideImage(Activity activity, int imageResId, ImageView imageView) {

        // Binding to the Activity ties the request to its lifecycle, so Glide can stop it when the
        // Activity stops or is destroyed.
        Glide.with(activity)
                .load(imageResId)
                .into(imageView);

    }

    /**
     * 加载Fragment glide图片
     *
     * @param fragment
     * @param imageResId
     * @param imageView
     */
    public static void loadGlideImage(Fragment fragment, int imageResId, ImageView imageView) {

        // Works like the Activity form, but the request follows the Fragment's lifecycle instead.
        Glide.with(fragment)
                .load(imageResId)
                .into(imageView);

    }

    /**
     * @param context
     * @param resId
     * @param imageView
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {

        switch (toolType) {
            case ToolType.IMAGE_LOADER:
                loadImage(context, resId, imageView, ImageScaleType.NONE);
                break;
            case ToolType.PICASSO:
                break;
            case ToolType.FRESCO:
                break;
            case ToolType.GLIDE:
                Glide.with(context)
                        .load(resId)
                        .into(imageView);
                break;
            default:
                break;
        }
    }

    /**
     * 加载drawable 资源图片
     *
     * @param context
     * @param imageResId
     * @param imageView
     */
    public static void loadRoundImage(Context context, int imageResId, ImageView imageView) {
        // Delegates to the radius overload, which picks the resource form for the active tool.
        loadRoundImage(context, imageResId, imageView, 4000);
    }

    /**
     * 加载Activity 圆角图片
     *
     * @param activity
     * @param imageResId
     * @param imageView
     */
    public static void loadGlideRoundImage(Activity activity, int imageResId, ImageView imageView, int bitmapRound) {

        Glide.with(activity)
                .load(imageResId)
                .transform(new GlideRoundTransform(activity, bitmapRound))
                .into(imageView);
    }

    /**
     * 加载Fragment 圆角图片
     *
     * @param fragment
     * @param imageResId
     * @param imageView
     * @param bitmapRound
     */
    public static void loadGlideRoundImage(Fragment fragment, int imageResId, ImageView imageView, int bitmapRound) {

        // The transform needs a Context, so it is given the Fragment's host Activity, which is
        // null while the Fragment is not attached.
        Glide.with(fragment)
                .load(imageResId)
                .transform(new GlideRoundTransform(fragment.getActivity(), bitmapRound))
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param imageResId
     * @param imageView
     * @param bitmapRound
     */
    public static void loadRoundImage(Context context, int imageResId, ImageView imageView, int bitmapRound) {

        switch (toolType) {
            case ToolType.IMAGE_LOADER:
                loadRoundImage(context, "drawable://" + imageResId, imageView, bitmapRound);
                break;
            case ToolType.PICASSO:
                // TODO
                break;
            case ToolType.FRESCO:
                // TODO
                break;
            case ToolType.GLIDE:
                Glide.with(context)
                        .load(imageResId)
                        .transform(new GlideRoundTransform(context, bitmapRound))
                        .into(imageView);
                break;
            default:
                break;

        }

    }

    /**
     * @param context
     * @param resId
     * @param imageView
     */
    public static void loadImage(Context context, int resId, ImageView imageView, ImageScaleType imageScaleType) {
        // Fresh options are built on each call with the requested scale type and RGB_565, which
        // stores 2 bytes per pixel instead of 4 and drops alpha.
        loadImage(context, "drawable://" + resId, imageView, new DisplayImageOptions.Builder().imageScaleType(imageScaleType).bitmapConfig(Bitmap.Config.RGB_565).build(), null, null);
    }

    /**
     * 加载sd卡文件图片
     *
     * @param context
     * @param filePath
     * @param imageView
     */
    public static void loadImageFile(Context context, String filePath, ImageView imageView) {
        // Null options make ImageLoader fall back to the defaults set in init, which are
        // DisplayImageOptions.createSimple().
        loadImage(context, "file://" + filePath, imageView, null, null, null);
    }

    /**
     * 加载sd卡上的圆角图片
     *
     * @param context
     * @param filePath
     * @param imageView
     */
    public static void loadRoundImageFile(Context context, String filePath, ImageView imageView) {
        loadRoundImage(context, "file://" + filePath, imageView);
    }

    /**
     * 加载sd卡上的圆角图片
     *
     * @param context
     * @param filePath
     * @param imageView
     * @param bitmapRound
     */
    public static void loadRoundImageFile(Context context, String filePath, ImageView imageView, int bitmapRound) {
        loadRoundImage(context, "file://" + filePath, imageView, bitmapRound);
    }


    /**
     * 加载Activity Glide 图片
     *
     * @param activity
     * @param imageUri
     * @param imageView
     */
    public static void loadGlideImage(Activity activity, String imageUri, ImageView imageView) {

        Glide.with(activity)
                .load(imageUri)
                .into(imageView);

    }

    /**
     * 加载Fragment glide图片
     *
     * @param fragment
     * @param imageUri
     * @param imageView
     */
    public static void loadGlideImage(Fragment fragment, String imageUri, ImageView imageView) {

        Glide.with(fragment)
                .load(imageUri)
                .into(imageView);

    }

    /**
     * @param context
     * @param imageUri
     * @param imageView
     */
    public static void loadImage(Context context, String imageUri, ImageView imageView) {

        switch (toolType) {
            case ToolType.IMAGE_LOADER:
                // Built once: each load waits 100 ms first, disk caching is on, and EXIF
                // orientation is applied. Later calls share this same options object.
                if (displayImageOptions == null) {
                    displayImageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.NONE)
                            .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).cacheOnDisk(true).considerExifParams(true).build();
                }

                loadImage(context, imageUri, imageView, displayImageOptions, null, null);
                break;
            case ToolType.PICASSO:
                break;
            case ToolType.FRESCO:
                break;
            case ToolType.GLIDE:
                Glide.with(context)
                        .load(imageUri)
                        .into(imageView);
                break;
            default:
                break;
        }

    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param imageUri
     * @param imageView
     */
    public static void loadRoundImage(Context context, String imageUri, ImageView imageView) {

        loadRoundImage(context, imageUri, imageView, 4000);
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param imageUri
     * @param imageView
     * @param bitmapRound
     */
    public static void loadRoundImage(Context context, String imageUri, ImageView imageView, int bitmapRound) {

        switch (toolType) {
            case ToolType.IMAGE_LOADER:

                // The options are rebuilt on each call because the displayer carries the radius;
                // EXIF orientation is applied as in the plain URI load.
                loadImage(context, imageUri, imageView, new DisplayImageOptions.Builder().considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(bitmapRound)).build(), null, null);

                break;
            case ToolType.PICASSO:
                // TODO
                break;
            case ToolType.FRESCO:
                // TODO
                break;
            case ToolType.GLIDE:
                Glide.with(context)
                        .load(imageUri)
                        .transform(new GlideRoundTransform(context, bitmapRound))
                        .into(imageView);
                break;
            default:
                break;
        }
    }

    /**
     * @param context
     * @param imageUri
     * @param imageView
     */
    public static void loadImage(Context context, String imageUri, ImageView imageView, ImageScaleType imageScaleType) {
        // Unlike the resource-id form, this keeps the default bitmap config, so only the scale
        // type differs from ImageLoader's defaults.
        loadImage(context, imageUri, imageView, new DisplayImageOptions.Builder().imageScaleType(imageScaleType).build(), null, null);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param imageUri
     * @param imageView
     * @param displayImageOptions
     */
    public static void loadImage(Context context, String imageUri, ImageView imageView, DisplayImageOptions displayImageOptions) {

    }

    /**
     * @param context
     * @param
     * @param imageView
     */
    public static void loadImage(Context context, String imageUri, ImageView imageView, ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener) {

        // Uses empty builder options, so the listeners get their callbacks without the caching or
        // EXIF settings the other overloads add.
        loadImage(context, imageUri, imageView, new DisplayImageOptions.Builder().build(), imageLoadingListener, imageLoadingProgressListener);

    }

    public static void loadImage(Context context, String imageUri, ImageView imageView, DisplayImageOptions displayImageOptions, ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener) {
        // Most ImageLoader loads pass through here, so init runs on each call; after the first
        // successful run it skips its setup block.
        init(context);
        // Stays null when no init has succeeded yet, and in that case the request is dropped.
        if (imageLoader != null) {
            try {
                // Passing false to ImageViewAware means it does not check the view's measured
                // size. The catch keeps any exception from displayImage from reaching the caller.
                imageLoader.displayImage(imageUri, new ImageViewAware(imageView, false), displayImageOptions, imageLoadingListener, imageLoadingProgressListener);
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param filePath
     * @param fileName
     */
    public static void savePhotoToSDCard(Bitmap bitmap, String filePath, String fileName) {
        // Nothing is written when Util.checkSDCardAvailable() reports no card, and the caller gets
        // no sign of that.
        if (Util.checkSDCardAvailable()) {
            // filePath names the directory and fileName the file inside it; FileOutputStream does
            // not create missing directories, so a missing directory ends in the catch.
            File file = new File(filePath, fileName);
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(file);
                if (bitmap != null) {
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            outStream)) {
                        outStream.flush();
                    }
                }
            } catch (Exception e) {
                // Deletes a partly written file so that a failed save leaves no truncated PNG
                // behind.
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存图片到本地
     *
     * @param context
     * @param bitmap
     * @return
     */
    public static String savePhotoToInternal(Context context, Bitmap bitmap, String fileName) {

        // Empty string signals bad input or a failure to open or write the file.
        if (context == null || bitmap == null || StringUtils.isEmpty(fileName)) {
            return "";
        }

        FileOutputStream outStream = null;
        try {
            // MODE_PRIVATE creates the file, or replaces one with the same name, in the app's own
            // files directory, where only this app can read it.
            outStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            if (bitmap != null) {
                // PNG is lossless, so the quality value 100 does not change the output.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)) {
                    outStream.flush();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes any partly written file before reporting the failure.
            context.deleteFile(fileName);
            return "";
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (Exception e) {
            }
        }

        // 获取一个图片的路径
        return context.getFilesDir().toString() + File.separator + fileName;
    }


    /**
     * @param bitmap
     * @param filePath
     */
    public static void savePhotoToSDCard(Bitmap bitmap, String filePath) {
        // Works like the three-argument save, except that filePath is the full path of the output
        // file.
        if (Util.checkSDCardAvailable()) {
            File file = new File(filePath);
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(file);
                if (bitmap != null) {
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            outStream)) {
                        outStream.flush();
                    }
                }
            } catch (Exception e) {
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将路径转换成bitmap的方案：
     * 由指定的文件生成位图
     */
    public static final Bitmap convertToBitmap(String path, int w, int h) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // 设置为ture只获取图片大小
            opt.inJustDecodeBounds = true;
            // Decoding is done in two passes: the first reads only the size, and the second
            // decodes with a sample size taken from the larger of the two ratios.
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // 返回为空
            BitmapFactory.decodeFile(path, opt);
            // The bounds-only pass fills outWidth and outHeight without allocating pixels; both
            // are -1 if the file cannot be decoded.
            int width = opt.outWidth;
            int height = opt.outHeight;
            float scaleWidth = 0.f, scaleHeight = 0.f;
            // A ratio is computed only when the image is larger than w or h in some dimension;
            // otherwise both ratios stay 0.
            if (width > w || height > h) {
                scaleWidth = ((float) width) / w;
                scaleHeight = ((float) height) / h;
            }
            opt.inJustDecodeBounds = false;
            float scale = Math.max(scaleWidth, scaleHeight);
            // The cast truncates. With a 4000x3000 image, w 1080 and h 1920, the ratios are 3.70
            // and 1.56, so scale is 3.70 and inSampleSize is 3. A small image gives 0, which the
            // decoder treats as 1, meaning full size.
            opt.inSampleSize = (int) scale;
            WeakReference<Bitmap> weak = new WeakReference<Bitmap>(
                    BitmapFactory.decodeFile(path, opt));
            // Copies the decoded bitmap with no matrix. A missing or undecodable file leaves the
            // decode null, and the exception that follows is caught, so the method returns null.
            Bitmap scaledBitmap = Bitmap.createBitmap(weak.get(), 0, 0,
                    weak.get().getWidth(), weak.get().getHeight(),
                    null, true);
            if (scaledBitmap != null) {
                return scaledBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取照片exif信息中的旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static final int getBitmapDegree(String path) {
        // An empty path returns 0 without touching the file system.
        if (StringUtils.isEmpty(path)) {
            return 0;
        }
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);

            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to degrees. Normal, missing, flipped or
            // transposed orientations, and any read error, all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /*
     * 旋转照片角度
     */
    public static final Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;

        // postRotate turns the image about the origin, and createBitmap with filter true builds
        // the rotated result: for example, 90 degrees on a 400x300 bitmap gives 300x400.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                    bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // If the copy ran out of memory, the original bitmap is returned unrotated.
        if (returnBm == null) {
            returnBm = bm;
        }
        // createBitmap can return the source itself, for example at 0 degrees, so the input is
        // recycled only when a different bitmap comes back. After that the caller must not use bm.
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * 释放图片内存
     *
     * @param bitmap
     */
    public static final void destroyBitmap(Bitmap bitmap) {
        // bitmap must not be null; the check makes a second call on the same bitmap harmless.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 根据图片的本地路径，加载图片
     *
     * @param imagePath
     * @param imageView
     */
    public static final void loadPathImage(String imagePath, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;// 图片宽高都为原来的一半，即图片大小为原来的大小的1/4

        Bitmap bmp = null;
        try {
            // A missing file is only logged through printStackTrace, and an undecodable file makes
            // decodeStream return null. In both cases the view keeps the image it already had.
            bmp = BitmapFactory.decodeStream(new FileInputStream(imagePath),
                    null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bmp != null)
            imageView.setImageBitmap(bmp);
    }
}
