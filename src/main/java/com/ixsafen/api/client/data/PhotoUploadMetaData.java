/*
 * Metadata for a photo upload that Gson maps to and from JSON, with the detection values nested
 * under one key and the device system info under another.
 */
package com.ixsafen.api.client.data;

import com.google.gson.annotations.SerializedName;

public class PhotoUploadMetaData{

    @SerializedName("device_processing_result")
    private PhotoDetection photoDetection;
    @SerializedName("system")
    DeviceSystem deviceSystem;

    public PhotoUploadMetaData(
      Boolean blurDetected,
      Boolean glareDetected,
      String photoId,
      String result,
      DeviceSystem deviceSystem,
      String message) {
        // The five detection arguments go into one nested object, so in the JSON they appear
        // grouped under a single key.
        this.photoDetection = new PhotoDetection(blurDetected,glareDetected, photoId,result, message);
        this.deviceSystem = deviceSystem;
    }

    public PhotoDetection getPhotoDetection() {
        return photoDetection;
    }



}
