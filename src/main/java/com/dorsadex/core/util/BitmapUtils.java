/*
 * Loads, saves, rotates and shrinks image files. compressToFile is the main path: it reads the
 * EXIF rotation and stored size, then picks target dimensions and a size budget in kilobytes from
 * the aspect ratio and long side. It decodes a subsampled bitmap, turns it upright and hands it to
 * compressBitmapToSize, which lowers JPEG quality until the bytes fit. Small enough files are
 * returned as they are. Most errors are printed rather than thrown, so callers see null or a zero
 * rotation instead of an exception.
 */
package com.dorsadex.core.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.exifinterface.media.ExifInterface;

import com.dorsadex.core.app.AppContext;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * description ：Bitmap handler
 */

public abstract class BitmapUtils {

    public final static Bitmap.CompressFormat defaultFormat = Bitmap.CompressFormat.JPEG;

    public static Bitmap loadBitmapFromResource(@IdRes int bitmapRes) {
        Resources resources = AppContext.getContext().getResources();
        // The stream is closed in finally even if decoding throws.
        InputStream is = resources.openRawResource(bitmapRes);
        try {
            BitmapDrawable bmpDraw = new BitmapDrawable(is);
            return bmpDraw.getBitmap();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static File createFile(String path) {
        File file = new File(path);
        // Returns the File whether or not creation succeeded; the FileOutputStream in saveBitmap
        // creates the file in any case.
        if (file.exists()) return file;
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }


    private static int getExifRotation(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return 0;
        }

        int rotation = 0;

        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // 读取图片中相机方向信息
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only plain rotations map to degrees; mirrored or transposed orientations, missing
            // tags and unreadable files all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rotation;
    }

    //背景为白色
    public static String saveJpegWhiteBackground(String filePth, Bitmap bitmap) {
        // The copy is mutable ARGB_8888. Painting it white and redrawing the original turns
        // transparent pixels white, since JPEG keeps no alpha.
        Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        return saveBitmap(filePth, b, 100, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 保存图片文件
     */
    public static String saveBitmap(String filePath, Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        // Returns the path on success and null when opening or writing throws IOException.
        try {
            // 写入存储
            createFile(filePath);

            FileOutputStream outputStream = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            try {
                bitmap.compress(format, quality, bos);
                bos.flush();
            } finally {
                bos.close();
            }

            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File compressToFile(String oripath, String compfilePath) {
        File file = new File(oripath);
        // A missing source gives null; otherwise the result is either the original file or the
        // compressed one at compfilePath.
        if (!file.exists()) return null;

        // 压缩比例s
        Bitmap bm = null;
        int rotation = getExifRotation(oripath);
        int targetw;
        int targeth;
        double standardRate = 200;
        int[] localize = getImageSize(oripath);
        int width = localize[0];
        int height = localize[1];

        // Odd sides are rounded up to even before any ratio math.
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;
        int longSide = width > height ? width : height;
        int shortSide = width > height ? height : width;
        // scale is short side over long side, in (0, 1] for a readable image, and picks one of the
        // three branches below.
        double scale = ((double) shortSide / longSide);
        // Shapes squarer than 16:9. Below 1664 on the long side the size is kept, and so is a file
        // under 150 KB. Otherwise the budget is 150 KB scaled by area over 1664 squared, at least
        // 60; e.g. 1200x900 gives 1,080,000 / 2,768,896 * 150 = 58.5, raised to 60.
        if (scale <= 1 && scale > 0.5625) {//16:9
            if (longSide < 1664) {
                if (file.length() / 1024 < 150) {
                    return file;
                }
                standardRate = 150;
                int comRate = shortSide * longSide;
                double rate = (double) comRate / Math.pow(1664, 2);
                double rateSize = standardRate * rate;
                standardRate = rateSize < 60 ? 60 : rateSize;
                targetw = width;
                targeth = height;
            } else if (longSide < 4990) {//宽或者高的尺寸大于1664时
                targetw = width / 2;
                targeth = height / 2;
                // E.g. 4000x3000 halves to 2000x1500, and 3,000,000 / 6,225,025 * 300 gives a
                // budget near 144.6 KB.
                double comRate = (double) (targetw * targeth);
                double rate = comRate / Math.pow(2495d, 2);
                double rateSize = 300d * rate;
                standardRate = rateSize < 60 ? 60 : rateSize;
            } else if (longSide < 10240) {
                targetw = width / 4;
                targeth = height / 4;
                double comRate = (double) (targetw * targeth);
                double rate = comRate / Math.pow(2560d, 2);
                double rateSize = 300d * rate;
                standardRate = rateSize < 200 ? 200 : rateSize;
            } else {//宽或者高的尺寸大于10240时
                // Integer division, kept at least 1; e.g. a long side of 12000 divides both sides
                // by 9.
                int rate = longSide / 1280 == 0 ? 1 : longSide / 1280;
                targetw = width / rate;
                targeth = height / rate;
                double comRate = (double) (targetw * targeth);
                double rate1 = comRate / Math.pow(2560d, 2);
                double rateSize = 300d * rate1;
                standardRate = rateSize < 200 ? 200 : rateSize;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            if (longSide < 1280 && file.length() / 1024 < 200) {
                return file;
            }
            int rate = longSide / 1280 == 0 ? 1 : longSide / 1280;
            targetw = width / rate;
            targeth = height / rate;
            double comRate = (double) (targetw * targeth);
            double vertical_pricture = 400d;
            double rate1 = comRate / 3686400d;
            double rateSize = vertical_pricture * rate1;
            standardRate = rateSize < 200 ? 200 : rateSize;
        } else {
            // longLimit is the long side at which the short side would reach 1280, so the divisor
            // equals ceil(shortSide / 1280). E.g. 1000x3000 gives longLimit 3840, divisor 1 and a
            // budget of 3,000,000 / 4,915,200 * 500, about 305 KB.
            double longLimit = 1280d / scale;
            int rate = (int) Math.ceil(longSide / longLimit);
            targetw = width / rate;
            targeth = height / rate;
            double com_rate = (double) (targetw * targeth);
            double rates = 500d;
            double rate1 = com_rate / (longLimit * 1280d);
            double ratesize = rates * rate1;
            standardRate = ratesize < 200 ? 200 : ratesize;
        }

        // Targets come from the stored, unrotated size, which matches what the decoder reads, so
        // rotation is applied only afterwards.
        bm = decodeSampledBitmap(oripath, targetw, targeth);

        // rotateBitmap returns the upright bitmap; the budget is then cut to whole kilobytes when
        // passed on.
        bm = rotateBitmap(rotation, bm);

        // 压缩图像
        File result = compressBitmapToSize(compfilePath, bm, (long) standardRate);

        return result;
    }

    public static int[] getImageSize(final String path) {
        int[] res = new int[2];
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: no pixels are allocated, and on a decode error BitmapFactory leaves
        // both sizes at -1.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);
        res[0] = options.outWidth;
        res[1] = options.outHeight;

        return res;
    }

    /**
     * 计算新的图片尺寸
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads the stored size without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // Calculate inSampleSize

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // 处理缩放后的图像
        int be = (int) Math.ceil((float) options.outHeight / (float) reqHeight);
        int bw = (int) Math.ceil((float) options.outWidth / (float) reqWidth);

        // When either ratio exceeds 1, the larger one replaces the value computed above.
        // BitmapFactory rounds a sample size down to a power of two, so a ratio of 3 decodes at
        // half size.
        if (be > 1 || bw > 1) {

            if (be > bw) {

                options.inSampleSize = be;

            } else {

                options.inSampleSize = bw;

            }
        }

        // When this flag is set, instead of returning a bitmap containing the pixels for

        // the decoded image, the bitmap will be null, and just the width and height (outWidth and outHeight) are returned.

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);

    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // An angle of 90 or 270 swaps width and height; filtering smooths the resampled pixels.
        matrix.postRotate(angle);
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotateBitmap;
    }

    public static void saveJpeg(Bitmap bm, String fileName) {
        try {
            FileOutputStream outputStream = new FileOutputStream(fileName);
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            try {
                // Fixed quality 90; an IOException is printed and not reported to the caller.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //set picture size
    public static File compressBitmapToSize(String key, Bitmap bitmap, long maxSize) {
        String compressKey = key;
        File file = new File(compressKey);
        // Creates missing parent folders; the key must include a parent directory.
        file.getParentFile().mkdirs();
        long bytes = bitmap.getByteCount();
        // maxSize is in kilobytes; shifting by 10 gives bytes, e.g. 200 becomes 204,800.
        long filesize = maxSize << 10;

        // The test uses the uncompressed in-memory size (4 bytes a pixel for ARGB_8888), and a
        // bitmap that passes it is saved at quality 90 with no search.
        if (bytes <= filesize) {
            saveJpeg(bitmap, compressKey);
            return file;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // Quality steps through 100, 94, 88 and so on, and the loop stops at 4 at the lowest, so
        // the output can still exceed the budget.
        while (baos.toByteArray().length > filesize && quality > 6) {
            baos.reset();
            quality -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        try {
            // Only the last attempt's bytes are written, and the File is returned even if this
            // write fails.
            FileOutputStream fos = new FileOutputStream(compressKey);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }
}
