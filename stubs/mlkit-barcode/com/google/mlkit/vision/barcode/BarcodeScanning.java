/*
 * Stand-in for ML Kit's barcode scanning entry (com.google.mlkit:barcode-scanning; see
 * BarcodeScanner).
 */
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
