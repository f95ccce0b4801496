/*
 * RecyclerAdapter delegates here: createViewHolder builds a holder per view type, and
 * bindViewHolder fills it with one item.
 */
package com.dorsadex.exchange.uiLib.adapter;

import android.view.ViewGroup;

public interface ViewHolderBinder<T, H extends RecyclerAdapter.BaseViewHolder2> {
    H createViewHolder(int viewType, ViewGroup parent );
    void bindViewHolder(int position, H holder, T item );
    }
