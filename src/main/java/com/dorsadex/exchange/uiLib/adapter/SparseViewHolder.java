/*
 * Abstract holder base that adds a private SparseArray of views to the item view kept by
 * BaseViewHolder2.
 */
package com.dorsadex.exchange.uiLib.adapter;

import android.util.SparseArray;
import android.view.View;

public abstract class SparseViewHolder extends RecyclerAdapter.BaseViewHolder2 {
    private final SparseArray<View> views = new SparseArray<>();

    public SparseViewHolder(View itemView) {
        super(itemView);
    }
}
