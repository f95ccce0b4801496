/*
 * Carries the device's photo checks into an upload's JSON: Gson writes each final field, set once
 * by the constructor, under its snake_case name.
 */
package com.ixsafen.api.client.data;

import com.google.gson.annotations.SerializedName;

/** What the device found on a photo before uploading it, sent as the upload's "device_processing_result". */
public class PhotoDetection {

    /**
     * Boxed, so a check that was not made can be null; Gson leaves null fields out of the JSON by
     * default.
     */
    @SerializedName("blur_detected")
    private final Boolean blurDetected;
    @SerializedName("glare_detected")
    private final Boolean glareDetected;
    @SerializedName("photo_id")
    private final String photoId;
    @SerializedName("result")
    private final String result;
    @SerializedName("message")
    private final String message;

    public PhotoDetection(Boolean blurDetected, Boolean glareDetected, String photoId, String result, String message) {
        this.blurDetected = blurDetected;
        this.glareDetected = glareDetected;
        this.photoId = photoId;
        this.result = result;
        this.message = message;
    }
}
