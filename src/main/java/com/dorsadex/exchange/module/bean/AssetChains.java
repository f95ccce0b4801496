/*
 * Pairs a chain name with a code and carries both across Android Parcels. writeToParcel writes
 * chain and then code, and the Parcel constructor must read them back in that same order.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetChains implements Parcelable {
    private String chain;
    private String code;

    public String getChain() {
        return chain;
    }

    public String getCode() {
        return code;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AssetChains() {
    }

    /**
     * Looked up by name when an Asset's chains list is rebuilt from a Parcel.
     */
    public static final Creator<AssetChains> CREATOR = new AssetChainsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chain);
        dest.writeString(code);
    }

    protected AssetChains(Parcel in) {
        chain = in.readString();
        code = in.readString();
    }
}
