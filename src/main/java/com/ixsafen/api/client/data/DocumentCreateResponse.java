package com.ixsafen.api.client.data;

import com.google.gson.annotations.SerializedName;

/** The identity API's answer to the creation of a document from uploaded media: its uuid. */
public class DocumentCreateResponse {

    @SerializedName("uuid")
    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
