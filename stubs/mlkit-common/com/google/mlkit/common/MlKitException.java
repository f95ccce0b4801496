/*
 * Stand-in for ML Kit's MlKitException (com.google.mlkit:common; ML Kit's detectors do not run
 * under Robolectric, see stubs/mlkit-face and stubs/mlkit-barcode): an exception with ML Kit's
 * error code. The stand-in detectors never throw it; code that checks for it keeps its branch.
 */
package com.google.mlkit.common;

public class MlKitException extends Exception {
    /** The detector cannot work right now, e.g. its model is not on the device yet. */
    public static final int UNAVAILABLE = 14;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
