/*
 * Stand-in for ML Kit's barcode scanner (com.google.mlkit:barcode-scanning: the served AAR's
 * scanner is the native libbarhopper_v3, linked against Android's libjnigraphics and liblog, so it
 * does not load under Robolectric). It decodes the barcodes in the image handed to it with ZXing
 * core: a Bitmap is read by its pixels, an NV21 byte array by its luminance (Y) plane; the image's
 * rotation is not applied. Of ML Kit's formats it reads PDF417 only, all PDF417 codes found in the
 * image; a value that ZXing's result parser reads as a URI is given as the barcode's URL bookmark.
 * Finding none gives an empty list. The result comes as a completed play-services Task, whose
 * listeners run on the main thread.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner implements Closeable {
    private final BarcodeScannerOptions options;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    public Task<List<Barcode>> process(InputImage image) {
        try {
            return Tasks.forResult(scan(image));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private List<Barcode> scan(InputImage image) {
        List<Barcode> barcodes = new ArrayList<>();
        if ((options.getFormats() & Barcode.FORMAT_PDF417) == 0) {
            return barcodes;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result[] results;
        try {
            results = new PDF417Reader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(luminance(image))), hints);
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (Result result : results) {
            ParsedResult parsed = ResultParser.parseResult(result);
            Barcode.UrlBookmark url = parsed instanceof URIParsedResult
                    ? new Barcode.UrlBookmark(((URIParsedResult) parsed).getTitle(), ((URIParsedResult) parsed).getURI())
                    : null;
            barcodes.add(new Barcode(result.getText(), url));
        }
        return barcodes;
    }

    private static LuminanceSource luminance(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = image.getWidth();
        int height = image.getHeight();
        if (bitmap != null) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        return new PlanarYUVLuminanceSource(image.getByteArray(), width, height, 0, 0, width, height, false);
    }

    @Override
    public void close() {
    }
}
