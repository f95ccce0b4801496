// Stand-in for the SDK's native document detector (native code, not built here): judges a camera frame handed to it as a JPEG; any frame that decodes to an image counts as showing a document (no edge detection).
package com.ixsafen.android.sdk.capture.native_detector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NativeDetector {

    /** Whether the frame [jpeg] shows a document: here, whether it decodes to an image. */
    public DocumentProcessingResult detectDocument(byte[] jpeg) {
        Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return new DocumentProcessingResult(frame != null && frame.getWidth() > 0 && frame.getHeight() > 0);
    }
}
