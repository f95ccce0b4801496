package com.ixsafen.api.client.data;

import com.google.gson.annotations.SerializedName;

/** The identity API's answer to a media upload: the id the uploaded media is known by. */
public class DocumentMediaUploadResponse {

    @SerializedName("media_id")
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }
}
