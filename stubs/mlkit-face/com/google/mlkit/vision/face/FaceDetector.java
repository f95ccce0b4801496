/*
 * Stand-in for ML Kit's face detector (com.google.mlkit:face-detection, not served; its model is
 * native code that does not run under Robolectric). It lets the capture run on an image handed to
 * it, but it does not recognise faces: in a Bitmap image it takes as "the face" the box around the
 * pixels whose colour differs from the image's top-left pixel (the background), so a picture of
 * one colour has no face and any picture with something on it has one. At most one face; head
 * angle 0; no landmarks, contours, classification or tracking; the image's rotation is not
 * applied; images made from byte arrays are not read (the task fails). A recycled bitmap cannot
 * be read either: the task fails with IllegalStateException, as Bitmap's own check does. The
 * result comes as a completed play-services Task, whose listeners run on the main thread.
 */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class FaceDetector implements Closeable {
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        try {
            return Tasks.forResult(detect(image));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static List<Face> detect(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) {
            throw new IllegalArgumentException("The face detection stand-in reads Bitmap images only");
        }
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Can't call getPixels() on a recycled bitmap");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = pixels[0];
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (pixels[y * width + x] != background) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        List<Face> faces = new ArrayList<>();
        if (right >= 0) {
            faces.add(new Face(new Rect(left, top, right + 1, bottom + 1), 0f));
        }
        return faces;
    }

    @Override
    public void close() {
    }
}
