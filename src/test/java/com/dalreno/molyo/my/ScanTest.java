/*
 * Feeds camera preview frames drawn with ZXing into the capture screen and checks how it reacts. A
 * blank frame is passed over, a code that is no shop link brings up a dialog quoting its text, and
 * a shop link opens the shop detail and finishes the capture screen. The camera is reached by
 * reflection through CameraManager's private camera field, after the surface has been created and
 * the decode handler exists.
 */
package com.dalreno.molyo.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.my.ZxingCaptureActivity;
import com.dalreno.molyo.activity.shop.ShopDetailActivity;
import com.dalreno.molyo.utils.zxing.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** Scan a QR code to open a shop (Robolectric's camera; frames made with ZXing). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends MyTestBase {

    /** A camera preview frame (its Y plane) showing text as a QR code; null text gives a blank frame. */
    static byte[] frame(String text, Camera.Size s) throws Exception {
        // Sized as width*height luma bytes plus half as many again. For example, 640x480 gives
        // 307200 + 153600 = 460800 bytes.
        byte[] yuv = new byte[s.width * s.height * 3 / 2];
        // Every byte starts at 255, so the luma plane is white wherever no module is drawn.
        java.util.Arrays.fill(yuv, (byte) 255);
        if (text != null) {
            // The code is square, as wide as the shorter side, and drawn from the top-left corner.
            int side = Math.min(s.width, s.height);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            // Rows are width bytes apart, so pixel (x, y) sits at y*width + x, and dark modules
            // get 0.
            for (int y = 0; y < side; y++) for (int x = 0; x < side; x++) if (m.get(x, y)) yuv[y * s.width + x] = 0;
        }
        return yuv;
    }

    @Test
    public void scanOpensTheShopOfAScanLink() throws Exception {
        ActivityController<ZxingCaptureActivity> c = Robolectric.buildActivity(ZxingCaptureActivity.class).setup();
        ZxingCaptureActivity a = c.get();
        // Called by hand with the preview view's holder. The test then waits for getHandler to
        // become non-null before it touches the camera.
        a.surfaceCreated(((SurfaceView) a.findViewById(R.id.preview_view)).getHolder());
        until(() -> a.getHandler() != null);
        // Reads the private camera field by reflection. If that field is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera cam = (Camera) f.get(a.getCameraManager());
        assertTrue(shadowOf(cam).isPreviewing());
        // Frames are sized from the preview size the camera reports, so frame() gives a buffer of
        // the matching length.
        Camera.Size size = cam.getParameters().getPreviewSize();

        // a frame without a code: the next frame is asked for; then a code that is no shop link
        shadowOf(cam).invokePreviewCallback(frame(null, size));
        shadowOf(cam).invokePreviewCallback(frame("hello", size));
        // The dialog shows only once the hello frame has been decoded, so the test waits for it.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("内容'hello'无法识别", shadowOf(d).getMessage().toString());
        // The dialog is confirmed before the shop-link frame is fed in.
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));

        shadowOf(cam).invokePreviewCallback(frame("http://www.app.example/app/scan?shopId=s3", size));
        assertEquals("s3", next(a, ShopDetailActivity.class).getIntent().getStringExtra("shopId"));
        assertTrue(a.isFinishing());
        // Pauses the capture screen once the checks are done.
        c.pause();
    }
}
