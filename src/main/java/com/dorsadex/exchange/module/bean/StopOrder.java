package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A condition order; it carries the same fields as Order.
 */
public class StopOrder extends Order {
    public static final Parcelable.Creator<StopOrder> CREATOR = new StopOrderCreator();

    public StopOrder() {
    }

    StopOrder(Parcel in) {
        super(in);
    }
}
