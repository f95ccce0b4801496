package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the order book's bottom marker while the list scrolls and hides it once the list rests at
 * its last row.
 */
class DepthScrollListener extends RecyclerView.OnScrollListener {
    final DepthListFragment fragment;

    DepthScrollListener(DepthListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // An empty list gives -1 on both sides (NO_POSITION and zero minus one), so the marker
            // hides.
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            //判断是否滚动到底部
            if (lastVisibleItem == layoutManager.getItemCount() - 1) {
                fragment.mVListBottom.setVisibility(View.INVISIBLE);
            } else {
                fragment.mVListBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        fragment.mVListBottom.setVisibility(View.VISIBLE);
    }

}
