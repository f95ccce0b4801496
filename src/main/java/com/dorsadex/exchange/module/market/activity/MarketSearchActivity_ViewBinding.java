/*
 * Looks up the search screen's views by id, stores them in the activity's fields and attaches
 * click listeners that call cancelSearch and clearHis; unbind reverses this. The constructor runs
 * on the UI thread after the layout exists, and each required lookup throws if its view is missing
 * or of another type.
 */
package com.dorsadex.exchange.module.market.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MarketSearchActivity_ViewBinding implements Unbinder {
    private MarketSearchActivity target;

    private View cancelSearchView;

    private View clearTvView;

    @UiThread
    public MarketSearchActivity_ViewBinding(final MarketSearchActivity target, View source) {
        this.target = target;

        View view;
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_value_et, "field 'searchEditText'", EditText.class);
        target.marketListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'marketListView'", RecyclerView.class);
        target.historyTv = Utils.findRequiredView(source, R.id.history_tv, "field 'historyTv'");
        // The clear view is both a bound field and a click target, so it is also kept here for
        // unbind.
        view = Utils.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'clearHis'");
        target.clearTv = view;
        clearTvView = view;
        view.setOnClickListener(new ClearHistoryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.cancel_search, "method 'cancelSearch'");
        cancelSearchView = view;
        view.setOnClickListener(new CancelSearchClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketSearchActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEditText = null;
        target.marketListView = null;
        target.historyTv = null;
        target.clearTv = null;

        // Listeners are detached so the views no longer reach the activity through them.
        clearTvView.setOnClickListener(null);
        clearTvView = null;
        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;
    }
}
