/*
 * Holder base whose constructor runs ButterKnife.bind, filling a subclass's annotated view fields
 * from the item view.
 */
package com.dorsadex.exchange.uiLib.adapter;

import android.view.View;

import butterknife.ButterKnife;

public abstract class ButterKnifeViewHolder extends RecyclerAdapter.BaseViewHolder2 {
        public ButterKnifeViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
}
