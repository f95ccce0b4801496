/*
 * Stand-in for the embedded scanner module's CaptureActivity (not a published library): the base
 * of the scan screen. The camera is a device that is not driven here; a QR code is read from an
 * image the user picks (pickImage), decoded with ZXing core (com.google.zxing:core) by
 * scanningImage, and recode repairs text that was decoded as ISO-8859-1 but holds GB2312.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.zxing.view.ViewfinderView;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends AppCompatActivity {
    /** The request code under which the picked image comes back to onActivityResult. */
    protected static final int REQUEST_CODE_PICK_IMAGE = 1001;
    private static final int MAX_DECODE_SIDE = 1024;

    /** Path of the image picked for scanning, set by the subclass from the picker's result. */
    protected String photoPath;

    private SurfaceView previewView;
    private ViewfinderView viewfinderView;

    protected void initScanner(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.previewView = surfaceView;
        this.viewfinderView = viewfinderView;
    }

    /** Opens the system picker for an image holding a QR code. */
    protected void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /** The text of the QR code in the image at path, or null when there is none. */
    protected String scanningImage(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }

    /** Text that fits ISO-8859-1 is re-read as GB2312; other text is returned as it is. */
    protected String recode(String str) {
        if (!Charset.forName("ISO-8859-1").newEncoder().canEncode(str)) {
            return str;
        }
        try {
            return new String(str.getBytes("ISO-8859-1"), "GB2312");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
