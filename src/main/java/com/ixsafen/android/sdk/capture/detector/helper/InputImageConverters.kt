package com.ixsafen.android.sdk.capture.detector.helper

import android.graphics.BitmapFactory
import com.google.mlkit.vision.common.InputImage
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame

/** A preview frame's NV21 data as an ML Kit image. */
internal fun DocumentDetectionFrame.toInputImageFromYuv(): InputImage =
    InputImage.fromByteArray(data, width, height, rotation, InputImage.IMAGE_FORMAT_NV21)

/** A taken picture's JPEG, decoded, as an ML Kit image. */
internal fun DocumentDetectionFrame.toInputImageFromJpeg(): InputImage =
    InputImage.fromBitmap(BitmapFactory.decodeByteArray(data, 0, data.size), rotation)
