package com.ixsafen.android.sdk.capture.ui.camera

/**
 * A camera frame to look for a document in: [data] is the NV21 (YUV) image of a preview frame, or
 * the JPEG of a taken picture; [width] x [height] and [rotation] (degrees) as the camera gave them.
 */
class DocumentDetectionFrame(
    val data: ByteArray,
    val width: Int,
    val height: Int,
    val rotation: Int
)
