/*
 * Runs a pick, crop and report cycle for a host activity. showPopupWindow starts the camera or the
 * gallery picker, and the host passes its onActivityResult here. Results are routed by request
 * code to crop and then to complete, which hands the cropped file's path to the listener. The
 * camera shot and the crop output go to two fixed files in the app's external pictures directory,
 * so each run replaces the last. A cancelled step ends the cycle without a callback.
 */
package com.bm.lib.res.widget.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bm.lib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the album, has it cropped, and hands back the cropped file's
 * path. clipType 2 (round) crops a square; other types crop freely.
 */
public class PhotoTool {

    private static final int CLIP_TYPE_ROUND = 2;

    /**
     * These request codes are private, so the host must pass every result to onActivityResult;
     * codes that match none of them fall through the switch untouched.
     */
    private static final int REQUEST_CAMERA = 0x701;
    private static final int REQUEST_ALBUM = 0x702;
    private static final int REQUEST_CROP = 0x703;

    public interface onPhotoClipListener {
        void onComplete(String clippedPhotoPath);
    }

    private Activity activity;
    private int clipType;
    private onPhotoClipListener photoClipListener;
    private File cameraFile;
    private File cropFile;

    public PhotoTool(Activity activity, int clipType) {
        this.activity = activity;
        this.clipType = clipType;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        cameraFile = new File(dir, "photo_camera.jpg");
        cropFile = new File(dir, "photo_clip.jpg");
    }

    public void setOnPhotoClipListener(onPhotoClipListener listener) {
        photoClipListener = listener;
    }

    /** Camera / album / cancel chooser at the bottom of the screen. */
    public void showPopupWindow(View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.res_l_photo_pop_select, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background; without a background drawable a PopupWindow does not dismiss
        // on outside taps or back on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.res_dialog_bottom_style);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any of the three buttons dismisses first; cancel has no other branch, so
                // dismissing is all it does.
                popupWindow.dismiss();
                if (v.getId() == R.id.photograph) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app writes the full-size picture straight into cameraFile through
                    // a content URI, hence the write grant; the result intent carries no image,
                    // and REQUEST_CAMERA reads the file instead.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(cameraFile));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.startActivityForResult(intent, REQUEST_CAMERA);
                } else if (v.getId() == R.id.albums) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, REQUEST_ALBUM);
                }
            }
        };
        view.findViewById(R.id.photograph).setOnClickListener(listener);
        view.findViewById(R.id.albums).setOnClickListener(listener);
        view.findViewById(R.id.cancel).setOnClickListener(listener);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, picker or crop ends the cycle here, so the listener is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                crop(fileUri(cameraFile));
                break;
            case REQUEST_ALBUM:
                if (data != null && data.getData() != null) {
                    crop(data.getData());
                }
                break;
            case REQUEST_CROP:
                complete();
                break;
        }
    }

    private Uri fileUri(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".Fileprovider", file);
    }

    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // resolveActivity returns null when no installed activity answers the crop action; the
        // source is then copied into cropFile and reported at once, with no result round trip.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // No crop screen on this device: the photo is handed back uncropped.
            copy(source, cropFile);
            complete();
            return;
        }
        Uri output = fileUri(cropFile);
        intent.putExtra("crop", "true");
        // Round clips are fixed to 1:1 at 400 by 400 pixels; other types set no aspect, so the
        // crop frame is free.
        if (clipType == CLIP_TYPE_ROUND) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 400);
        }
        intent.putExtra("scale", true);
        // The crop is written to the output URI rather than returned in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags reach the output URI through ClipData as well as through the extra, so
        // the crop app may write cropFile.
        intent.setClipData(ClipData.newRawUri(null, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private void copy(Uri source, File target) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(source);
            OutputStream out = new FileOutputStream(target);
            // Copies in 8 KB chunks until read returns -1; an IOException is only printed, and the
            // caller's complete then reports cropFile only if it exists.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void complete() {
        // Reports only when a listener is set and cropFile exists on disk.
        if (photoClipListener != null && cropFile.exists()) {
            photoClipListener.onComplete(cropFile.getAbsolutePath());
        }
    }
}
