/*
 * Binds the activity's list, index bar and search box by id and sends clicks on the cancel control
 * to cancelSearch; unbind clears those fields and removes the click listener. Every lookup is
 * required, so a layout that lacks any of these ids fails as soon as binding runs.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.kyc.widget.IndexView;

public class FDTSelectCountryActivity_ViewBinding implements Unbinder {
    private FDTSelectCountryActivity target;

    /**
     * Kept so that unbind can detach the listener it set.
     */
    private View cancelSearchView;

    @UiThread
    public FDTSelectCountryActivity_ViewBinding(final FDTSelectCountryActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
        target.indexView = Utils.findRequiredViewAsType(source, R.id.indexView, "field 'indexView'", IndexView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.text_cancel_search, "method 'cancelSearch'");
        cancelSearchView = view;
        view.setOnClickListener(new CancelSearchClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FDTSelectCountryActivity target = this.target;
        // Unbinding twice throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.indexView = null;
        target.searchEditText = null;

        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;
    }
}
