/*
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common; ML Kit's detectors do not run
 * under Robolectric, see stubs/mlkit-face and stubs/mlkit-barcode): holds the image handed to a
 * detector, a Bitmap or an NV21 byte array with its size. It does not rotate or convert the
 * image; the stand-in detectors read it as it is.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = ImageFormat.NV21;

    private final Bitmap bitmap;
    private final byte[] bytes;
    private final int width;
    private final int height;

    private InputImage(Bitmap bitmap, byte[] bytes, int width, int height) {
        this.bitmap = bitmap;
        this.bytes = bytes;
        this.width = width;
        this.height = height;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, bitmap.getWidth(), bitmap.getHeight());
    }

    public static InputImage fromByteArray(byte[] byteArray, int width, int height, int rotationDegrees, int format) {
        return new InputImage(null, byteArray, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The Bitmap of an image made from one, else null. */
    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    /** The bytes of an image made from a byte array, else null. */
    public byte[] getByteArray() {
        return bytes;
    }
}
