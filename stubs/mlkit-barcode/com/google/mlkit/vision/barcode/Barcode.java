/*
 * Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning; the served scanner is native
 * code that does not load under Robolectric, and its 17.x API has moved Barcode to another
 * package): one barcode read by the stand-in BarcodeScanner, with its raw value and, when that
 * value is a URL bookmark, the URL.
 */
package com.google.mlkit.vision.barcode;

public class Barcode {
    public static final int FORMAT_PDF417 = 2048;

    private final String rawValue;
    private final UrlBookmark url;

    Barcode(String rawValue, UrlBookmark url) {
        this.rawValue = rawValue;
        this.url = url;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** The URL bookmark the value holds, or null when it holds none. */
    public UrlBookmark getUrl() {
        return url;
    }

    public static class UrlBookmark {
        private final String title;
        private final String url;

        UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
