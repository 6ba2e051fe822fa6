/*
 * Scans barcodes from the live camera preview. The camera is opened by startCamera, but the
 * preview can only run once the SurfaceView's surface exists, so whichever of startCamera and
 * surfaceCreated comes last starts it. Frames arrive one at a time through a one-shot preview
 * callback that onPreviewFrame re-arms after each decode, and stopCamera ends that loop by
 * clearing the camera field. Flash and focus choices are kept in fields and pushed to the camera
 * whenever it is open, so they may be set before or after startCamera.
 */
package com.bm.lib.res.widget.qrcode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Camera preview with an overlay layout on top. Each preview frame is decoded (zxing) within the
 * QrSize rect, and a decoded Result goes to the ResultHandler; scanning goes on until stopCamera.
 */
public class QRCodeScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    /** the frame to decode in, in this view's coordinates; null before layout */
    public interface QrSize {
        Rect getDetectRect();
    }

    public interface ScanAnimation {
        void startScanAnimation(Rect rect);
    }

    private SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed; startCamera checks it to decide whether
     * the preview can start at once.
     */
    private boolean surfaceReady;
    /**
     * Null while stopped; onPreviewFrame checks this field, not its parameter, to know whether to
     * ask for another frame.
     */
    private Camera camera;
    private boolean flash;
    private boolean autoFocus;
    /**
     * One reader serves every frame; setFormats changes its hints, and every decode attempt is
     * followed by reset.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private ResultHandler resultHandler;
    private QrSize qrSize;
    private ScanAnimation scanAnimation;

    public QRCodeScannerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Inflates the overlay (scan window, title...) above the preview. */
    public void setContentView(int layoutResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this);
    }

    public void startCamera() {
        startCamera(-1);
    }

    /** -1: the default (back) camera; false when no camera can be opened. */
    public boolean startCamera(int cameraId) {
        // Already open: a second call neither reopens the camera nor switches to the new cameraId.
        if (camera != null) {
            return true;
        }
        if (Camera.getNumberOfCameras() == 0) {
            return false;
        }
        try {
            // Camera.open() returns null on a device with no back-facing camera, and open throws
            // when the camera cannot be opened; both end as a false result.
            camera = cameraId < 0 ? Camera.open() : Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return false;
        }
        // Flash and focus chosen before the camera opened are applied here.
        applyParameters();
        // Without a surface yet, the preview is started later by surfaceCreated.
        if (surfaceReady) {
            startPreview();
        }
        return true;
    }

    public void stopCamera() {
        if (camera != null) {
            // The callback is cleared before release so no further frame is delivered for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
        applyParameters();
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        applyParameters();
    }

    public void setFormats(List<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setQrSize(QrSize qrSize) {
        this.qrSize = qrSize;
    }

    public void setScanAnimation(ScanAnimation scanAnimation) {
        this.scanAnimation = scanAnimation;
    }

    private void applyParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // A mode the device does not list is skipped and the camera keeps its current one; the
        // supported lists themselves can be null.
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        String focusMode = autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_FIXED;
        if (focusModes != null && focusModes.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        camera.setParameters(parameters);
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // In a portrait layout the landscape sensor image is turned a quarter turn for display;
        // onPreviewFrame makes the same check to rotate the bytes it decodes.
        if (getHeight() > getWidth()) {
            camera.setDisplayOrientation(90);
        }
        // One-shot: a single frame is delivered and onPreviewFrame asks for the next, so a new
        // frame is requested only after the previous one is decoded.
        camera.setOneShotPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; when a new surface is created the preview restarts on it.
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** Decodes one NV21 preview frame, then asks for the next one. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        // The rect is asked for on every frame, so it may change while scanning, and the animation
        // is restarted with it on every frame.
        Rect rect = qrSize == null ? null : qrSize.getDetectRect();
        if (rect != null && scanAnimation != null) {
            scanAnimation.startScanAnimation(rect);
        }
        if (getHeight() > getWidth() && width > height) {
            // The sensor is landscape: turn the luminance plane to match the portrait view.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Clockwise quarter turn: pixel (x, y) goes to row x, column height-1-y. With
                    // width 4 and height 2, (0,0) lands at index 1 and (3,1) at index 6. Only the
                    // first width*height bytes, the luminance plane, are copied; that is all the
                    // luminance source reads.
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = rotated;
            width = size.height;
            height = size.width;
        }
        Rect frame = new Rect(0, 0, width, height);
        if (rect != null && getWidth() > 0 && getHeight() > 0) {
            // Scales the view-space rect to frame pixels: in a 1080x1920 view with a 720x1280
            // frame, left 270 becomes 270*720/1080 = 180.
            Rect scaled = new Rect(rect.left * width / getWidth(), rect.top * height / getHeight(),
                    rect.right * width / getWidth(), rect.bottom * height / getHeight());
            // intersect clips the rect to the frame; if they do not overlap, the whole frame is
            // decoded instead.
            if (scaled.intersect(frame)) {
                frame = scaled;
            }
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    frame.left, frame.top, frame.width(), frame.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // nothing found in this frame
        } finally {
            // Runs whether or not a code was found, so each frame starts from a cleared reader.
            reader.reset();
        }
        if (result != null && resultHandler != null) {
            // Called for every frame that decodes, so the same code can be reported many times
            // until stopCamera.
            resultHandler.handleResult(result);
        }
        // After stopCamera this field is null, so no next frame is requested and the loop ends.
        if (this.camera != null) {
            this.camera.setOneShotPreviewCallback(this);
        }
    }
}
