/*
 * Linear layout manager for the ticket list that reports vertical scrolling as unavailable, so the
 * list does not scroll vertically.
 */
package com.dorsadex.exchange.module.home.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class TicketLayoutManager extends LinearLayoutManager {
    final RecTicketLayout layout;

    TicketLayoutManager(RecTicketLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
