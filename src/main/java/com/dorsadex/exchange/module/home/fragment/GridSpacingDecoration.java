/*
 * Adds a fixed gap to the right and bottom of each grid item, except in the last column (no right
 * gap) and the last row (no bottom gap). The number of columns comes from a GridLayoutManager or
 * StaggeredGridLayoutManager; any other layout manager counts as one column.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	/**
	 * @param spacing 间距
	 */
	public GridSpacingDecoration(int spacing) {
		this.spacing = spacing;
	}

	private boolean isLastColumn(int pos, int count, int spanCount) {
		// The column is pos % spanCount, so with 3 spans positions 2, 5 and 8 are last-column
		// items.
		if (pos % spanCount == spanCount - 1) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isLastRow(int pos, int count, int spanCount) {
		// Called with the row count: with 7 items and 3 spans, positions 6 / 3 = 2 equals 3 - 1,
		// so only the item at position 6 counts as last row.
		if (pos / spanCount == count - 1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int pos = parent.getChildAdapterPosition(view);
		int totalCount = parent.getAdapter().getItemCount();
		int spanCount = getSpanCount(parent);

		// Ceiling division: 7 items with 3 spans gives (7 - 1) / 3 + 1 = 3 rows, and 6 items gives
		// 5 / 3 + 1 = 2.
		int rowCount = (totalCount - 1) / spanCount + 1;

		int rightSpace = isLastColumn(pos, rowCount, spanCount) ? 0 : spacing;
		int bottomSpace = isLastRow(pos, rowCount, spanCount) ? 0 : spacing;
		outRect.set(0, 0, rightSpace, bottomSpace);

	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
	}

	private int getSpanCount(RecyclerView parent) {
		// With the default of 1, pos % 1 is always 0, so every item in a non-grid list gets no
		// right gap.
		int spanCount = 1;
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
		}
		return spanCount;
	}
}
