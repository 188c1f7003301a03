/*
 * Runs a camera barcode scanner and turns a scanned shop link into the shop detail screen. Each
 * onResume builds a fresh CameraManager, hands it to the viewfinder, and then starts the camera in
 * one of two ways. If the preview surface survived a pause, it starts at once; otherwise it waits
 * for surfaceCreated. The hasSurface flag, shared by the lifecycle and SurfaceHolder callbacks,
 * picks the path. Camera start-up is queued on AppHelper.threadPool. Decoded results arrive in
 * handleDecode, which extracts a shopId with parseShopId and either leaves for the shop or shows a
 * dialog. onPause stops the handler and closes the camera driver, so every resume must start the
 * camera again.
 */
package com.dalreno.molyo.activity.my;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.utils.zxing.CameraManager;
import com.dalreno.molyo.utils.zxing.CaptureActivityHandler;
import com.dalreno.molyo.utils.zxing.CaptureCallback;
import com.dalreno.molyo.utils.zxing.ViewfinderView;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class ZxingCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {

    private final String tag = getClass().getName();
    /**
     * True while the preview surface exists. It is set in surfaceCreated and cleared in
     * surfaceDestroyed. onResume and onPause read it to decide between starting the camera
     * directly and waiting for the callback.
     */
    boolean hasSurface;
    CameraManager cameraManager;
    CaptureActivityHandler handler;
    Result lastResult;
    ViewfinderView viewfinderView;
    Collection<BarcodeFormat> decodeFormats;
    Map<DecodeHintType, ?> decodeHints;
    /**
     * Starts as utf-8, but onResume sets it to null before every camera start, just as it does
     * decodeFormats.
     */
    String characterSet = "utf-8";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_capture);
        // Keeps the display awake while this window is shown, so the screen does not turn off
        // while aiming at a code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        hasSurface = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("");

        // A new CameraManager is made on every resume because onPause closes the previous one's
        // driver. The viewfinder gets the same instance that getCameraManager returns.
        cameraManager = new CameraManager(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);

        // Cleared so that getHandler and restartPreview see no handler left from an earlier
        // session until a new one is assigned.
        handler = null;
        lastResult = null;

        showViewfinder();

        decodeFormats = null;
        characterSet = null;

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera2(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        Logger.debug("");
        // The handler is stopped and cleared before the camera driver closes, and getHandler
        // returns null from here on.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        cameraManager.closeDriver();

        // The callback is removed only when no surface exists. While the surface lives, the
        // callback stays registered so that surfaceDestroyed can still reset hasSurface.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Logger.debug("");
        super.onDestroy();
    }

    private void showViewfinder() {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    /**
     * Called with a decoded barcode; opens the shop for a shop link, otherwise
     * shows an error dialog.
     *
     * @param rawResult   The contents of the barcode.
     * @param barcode     The bitmap of the decoded camera data.
     * @param scaleFactor The scale factor of the bitmap.
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Stored even when null. The two failures get different listeners: ReScanListener for text
        // that is not a shop link, and ScanRetryListener when the result or its text is missing.
        lastResult = rawResult;
        Logger.debug("rawResult=" + rawResult);
        if (rawResult != null && rawResult.getText() != null) {
            String result = rawResult.getText();
            String shopId = parseShopId(result);
            if (TextUtils.isEmpty(shopId)) {
                showDialog("错误", "内容'" + result + "'无法识别", new ReScanListener(this));
            } else {
                handleResult(shopId);
            }
        } else {
            showDialog("错误", "识别发生错误", new ScanRetryListener(this));
        }
    }

    private void handleResult(String shopId) {
        // The scanner closes before the shop is opened.
        closeActivity();
        AppHelper.startShopDetailById(getContext(), shopId);
    }


    // Returns the shopId query parameter of a "/app/scan" link, or null.
    public static String parseShopId(String resultUrl) {
        // Example: "/app/scan?shopId=42&a=1" parses as a relative URI with path /app/scan, its
        // query splits into shopId=42 and a=1, and "42" is returned. With several shopId pairs the
        // first one wins. An unparsable string, another path or no shopId pair all give null.
        try {
            URI url = new URI(resultUrl);
            Logger.debug("url.getpath=" + url.getPath());
            if ("/app/scan".equals(url.getPath())) {
                List<NameValuePair> parse = URLEncodedUtils.parse(url, "utf-8");
                if (parse == null || parse.size() <= 0) {
                    return null;
                } else {
                    for (NameValuePair nvp : parse) {
                        if (nvp.getName().equals("shopId")) {
                            return nvp.getValue();
                        }
                    }
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Rejects a null holder. It returns without work when the camera is already open, which covers
     * a surface callback arriving after onResume has already started it. Otherwise start-up is
     * queued on AppHelper.threadPool.
     */
    private void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Logger.debug(tag, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        AppHelper.threadPool.execute(new CameraInitTask(this, surfaceHolder));
    }

    final void showCameraErrorDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("错误");
        dialogBuilder.setMessage("初始化相机时出现未知错误");
        // Not cancelable, so the back key or a touch outside cannot close it; only the OK button
        // with CameraErrorOkListener does.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("确定", new CameraErrorOkListener(this));
        dialogBuilder.show();
    }

    private void showDialog(String title, String message, Runnable action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // The given action goes to DialogOkListener for the OK button. Any dismissal, including
        // the one that follows OK, reaches ScanDialogDismissListener.
        builder.setPositiveButton("确定", new DialogOkListener(this, action));
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new ScanDialogDismissListener(this));
        dialog.show();
    }

    /**
     * handler is null after onPause and after the reset in onResume, so this needs a handler
     * assigned since the last resume.
     */
    public void restartPreview() {
        handler.sendEmptyMessage(R.id.zxing_restart_preview);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // do nothing
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera2 then rejects it with
        // IllegalStateException.
        if (holder == null) {
            Logger.warn(tag, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Stops a repeated surfaceCreated from starting the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void clearViewfinderResult() {
        viewfinderView.clearResultBitmap();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
