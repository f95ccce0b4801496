/*
 * Shows a list of tickers in a RecyclerView, kept sorted by base unit. newInstance puts the
 * self-select flag and the list both into a bundle and straight into fields, and initData replaces
 * those fields only from a saved state. initView then builds the adapter, adds a footer in
 * self-select mode and pushes the current list through setTickers, which sorts it and hands it to
 * the adapter. Clicks on the footer reach the outside only through OnActionClickListener.
 */
package com.velravo.exchange.module.market.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.market.adapter.MarketGlobalAdapter;
import com.dorsadex.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarKetGlobalListFragment extends BaseFragment {
    private boolean selfSelect;
    private ArrayList<Tickers> tickers;

    private MarketGlobalAdapter adapter;

    public static MarKetGlobalListFragment newInstance(boolean select, List<Tickers> tickers, OnActionClickListener listener) {
        MarKetGlobalListFragment fragment = new MarKetGlobalListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("param_isselfsel", select);
        // The cast assumes the caller passes an ArrayList; any other List type fails here with
        // ClassCastException.
        bundle.putParcelableArrayList("param_tickers", (ArrayList<? extends Parcelable>) tickers);
        fragment.g(bundle);
        // The fields are set directly as well, because initData leaves them untouched when there
        // is no saved state.
        fragment.selfSelect = select;
        fragment.tickers = (ArrayList<Tickers>) tickers;
        fragment.setListener(listener);
        return fragment;
    }

    @BindView(R.id.fb)
    RecyclerView recyclerView;
    private OnActionClickListener listener;

    public void setListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Only a saved state restores the flag and the list. Otherwise the values set by
        // newInstance stay.
        if (savedInstanceState == null) return;
        selfSelect = savedInstanceState.getBoolean("param_isselfsel");
        tickers = savedInstanceState.getParcelableArrayList("param_tickers");
    }

    public void setTickers(ArrayList<Tickers> tickers) {
        // A null or empty list leaves the adapter showing what it had before.
        if (CollectionUtils.isEmpty(tickers)) {
            return;
        }
        // Sorts the caller's list in place with String.compareTo, so the order is case-sensitive:
        // "BTC" sorts before "eth".
        Collections.sort(tickers, (t1, t2) -> t1.getBase_unit().compareTo(t2.getBase_unit()));
        this.tickers = tickers;
        adapter.b(this.tickers);
    }

    @Override
    protected void initView() {
        adapter = new MarketGlobalAdapter(mContext, R.layout.de, new ArrayList<>(), selfSelect);
        recyclerView.setLayoutManager(new LinearLayoutManager(n()));

        // The footer exists only in self-select mode, and its click reports action 1 only when a
        // listener has been set.
        if (selfSelect) {
            View footer = y().inflate(R.layout.f1, (ViewGroup) recyclerView.getParent(), false);
            footer.findViewById(R.id.ci).setOnClickListener((v) -> {
                if (listener != null) {
                    listener.onActionClick(1);
                }
            });
            adapter.d(footer);
        }
        adapter.b(true);
        recyclerView.setAdapter(adapter);

        // setTickers uses the adapter without a null check, so it must only run after the adapter
        // has been created above.
        setTickers(tickers);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cm;
    }

    public interface OnActionClickListener {
        void onActionClick(int action);
    }
}
