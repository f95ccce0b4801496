/*
 * Generic RecyclerView adapter that keeps a list of items and hands holder creation and binding to
 * a ViewHolderBinder. The create and bind callbacks forward to the binder. replaceItems,
 * appendItems and clearItems change the list and call notifyDataSetChanged, so the whole list is
 * rebound.
 */
package com.dorsadex.exchange.uiLib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter<T, H extends RecyclerAdapter.BaseViewHolder2 > extends RecyclerView.Adapter<RecyclerAdapter.BaseViewHolder2> implements Listable<T>{
    private final List<T> items;
    private final ViewHolderBinder<T, H> binder;
    public RecyclerAdapter(
            ViewHolderBinder<T, H> binder
    ) {
        this(new ArrayList<>(), binder);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        final int pos = position;
        // The cast is unchecked: the holder must be the H that the binder's createViewHolder
        // returned.
        binder.bindViewHolder(pos, (H) holder, items.get(pos));
    }

    public void replaceItems(List<T> newItems){
        this.items.clear();
        // appendItems makes the single notifyDataSetChanged call; a null newItems leaves the list
        // empty.
        appendItems(newItems);
    }
    @Override
    public int getItemCount() {
        return items  != null  ? items.size() : 0;
    }

    public static abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public final View itemView;

        public BaseViewHolder2( final View itemView ) {
            super(itemView);
            this.itemView = itemView;
            // Tagging the root view with its holder lets code that has only the view reach the
            // holder through getTag.
            itemView.setTag(this);
        }
    }


    public RecyclerAdapter(List<T> items, ViewHolderBinder<T,H> binder) {
        // A non-null list is kept as passed, so clear and addAll change the caller's list; null
        // gets a new ArrayList.
        this.items = items == null ? new ArrayList<>() : items;
        this.binder = binder;
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binder.createViewHolder(viewType, parent);
    }


    public void appendItems( List<T> newItems ) {
        if ( newItems != null ) {
            this.items.addAll(newItems);
        }
        notifyDataSetChanged();
    }
}
