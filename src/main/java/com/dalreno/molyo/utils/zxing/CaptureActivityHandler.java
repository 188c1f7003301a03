/*
 * Runs a decode loop across two threads from the main looper. restartPreviewAndDecode requests one
 * preview frame for decodeHandler, which decodes it on the decode thread and posts
 * DECODE_SUCCEEDED or DECODE_FAILED back here. A failure requests the next frame; a success ends
 * the loop and hands the result to the activity. quitSynchronously must be called to stop the
 * preview and the decode thread.
 */
package com.dalreno.molyo.utils.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dalreno.molyo.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan on the main thread: starts the preview, has each requested frame decoded on a
 * decode thread, asks for the next frame until one decodes, then hands the result to the screen.
 * R.id.zxing_restart_preview scans again after a result.
 */
public class CaptureActivityHandler extends Handler {
    static final int DECODE = 1, DECODE_SUCCEEDED = 2, DECODE_FAILED = 3;
    final CaptureCallback activity;
    final CameraManager cameraManager;
    final MultiFormatReader reader = new MultiFormatReader();
    final HandlerThread decodeThread = new HandlerThread("decode");
    final Handler decodeHandler;
    /**
     * True from a frame request until a decode succeeds, so restart messages that arrive mid-scan
     * are ignored instead of starting a second chain of frames.
     */
    boolean scanning;

    public CaptureActivityHandler(CaptureCallback activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet,
                                  CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // Copying into a fresh EnumMap leaves the caller's hints untouched. A null or empty format
        // collection adds no format hint, so the reader keeps its own defaults.
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (baseHints != null) hints.putAll(baseHints);
        if (decodeFormats != null && !decodeFormats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(hints);
        // The thread must be running before getLooper is called, because getLooper returns null
        // for a thread that was never started.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        // The preview starts before the first request, because requestPreviewFrame does nothing
        // unless the camera is previewing.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    void decode(byte[] data, int width, int height) {
        try {
            // The whole frame is used, unmirrored, as a luminance plane of width by height bytes;
            // for 640x480 that is the first 307200 bytes of data. A size that does not fit throws
            // IllegalArgumentException, which is caught below.
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)));
            // obtainMessage comes from this handler, so the result is queued on the main looper
            // even though the decode ran on the decode thread.
            obtainMessage(DECODE_SUCCEEDED, reader.decodeWithState(bitmap)).sendToTarget();
        } catch (ReaderException | IllegalArgumentException e) {
            obtainMessage(DECODE_FAILED).sendToTarget();
        } finally {
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.zxing_restart_preview) {
            if (!scanning) restartPreviewAndDecode();
        } else if (message.what == DECODE_SUCCEEDED) {
            scanning = false;
            activity.handleDecode((Result) message.obj, null, 1f);
        } else if (message.what == DECODE_FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    private void restartPreviewAndDecode() {
        scanning = true;
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        activity.clearViewfinderResult();
    }

    public void quitSynchronously() {
        // Stopping the preview first clears the one-shot callback, so no further frame is sent to
        // the decode thread.
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops decode results already queued, so no result reaches the activity after quitting.
        removeCallbacksAndMessages(null);
    }
}
