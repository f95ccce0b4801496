// Stand-in for the native document detector's answer on a camera frame (native code, not built here): whether the frame is a valid document image.
package com.ixsafen.android.sdk.capture.native_detector;

public class DocumentProcessingResult {
    private final boolean validDocumentImage;

    public DocumentProcessingResult(boolean validDocumentImage) {
        this.validDocumentImage = validDocumentImage;
    }

    public boolean isValidDocumentImage() {
        return validDocumentImage;
    }
}
