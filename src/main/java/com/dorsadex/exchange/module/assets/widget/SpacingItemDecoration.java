/*
 * Adds gaps between items of a RecyclerView laid out by a LinearLayoutManager: top and bottom gaps
 * when vertical, left and right gaps when horizontal. Position 0 gets space only after it,
 * position spanCount - 1 only before it, and every other position on both sides.
 */
package com.dorsadex.exchange.module.assets.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.core.util.Logger;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * spacing is in pixels. spanCount is only compared with positions to find the last item.
     */
    private int spacing, spanCount;

    public SpacingItemDecoration(@Px int spacing, int count) {
        this.spacing = spacing;
        this.spanCount = count;
    }

    private LinearLayoutManager requireLinearLayoutManager(@NonNull RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        } else {
            // Any other layout manager, or none, makes getItemOffsets throw, since the orientation
            // is read from it.
            throw new IllegalStateException("The layoutManager must be LinearLayoutManager");
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        LinearLayoutManager manager = requireLinearLayoutManager(parent);
        int position = parent.getChildLayoutPosition(view);
        Logger.log("count : " + spanCount);
        if (manager.getOrientation() == LinearLayoutManager.VERTICAL) {
            if (position == 0) {
                outRect.bottom = spacing;
            } else if (position == (spanCount - 1)) {
                outRect.top = spacing;
            } else {
                // Inner items get spacing on both sides, so neighbours end up 2 × spacing apart.
                // With spacing 8 and spanCount 3: item 0 gets bottom 8, item 1 gets top and bottom
                // 8, and item 2 gets top 8, leaving 16 px between each pair.
                outRect.bottom = outRect.top = spacing;
            }
        } else {
            if (position == 0) {
                outRect.right = spacing;
            } else if (position == spanCount - 1) {
                outRect.left = spacing;
            } else {
                outRect.right = outRect.left = spacing;
            }
        }

    }
}
