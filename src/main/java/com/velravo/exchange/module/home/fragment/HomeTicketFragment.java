/*
 * Shows market tickers as a three-column grid in a RecyclerView. Each cell shows a name, a last
 * price and a signed percentage change, and a tap calls MainActivity.startWithFragment with
 * TradeMainFragment. newInstance stores the list under "param_markets". initArguments loads the
 * colors, reads that key back and pads short lists with a trailing null. initViews builds the grid
 * and hands the list to a BaseRecyclerAdapter, which calls back into createViewHolder and
 * bindViewHolder. updateMarkets pushes fresh lists through the same padding rule.
 */
package com.velravo.exchange.module.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.global.event.MoreTicketsEvent;
import com.velravo.exchange.module.main.activity.MainActivity;
import com.velravo.exchange.module.trade.fragment.TradeMainFragment;
import com.dorsadex.exchange.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeTicketFragment extends BaseFragment implements AdapterBinder<Tickers, HomeTicketFragment.MarketsViewHolder> {

    @BindView(R.id.fb)
    RecyclerView recyclerView;

    private BaseRecyclerAdapter<Tickers, MarketsViewHolder> adapter;
    private List<Tickers> tickets;
    private int riseColor;
    private int fallColor;

    public static HomeTicketFragment newInstance(List<Tickers> list) {
        HomeTicketFragment fragment = new HomeTicketFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation fails
        // here with a ClassCastException.
        bundle.putParcelableArrayList("param_markets", (ArrayList<? extends Parcelable>) list);
        fragment.g(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cg;
    }

    @Override
    protected void initArguments(@Nullable Bundle savedInstanceState) {
        // The colors load before the null check, so they are set even when no bundle arrives;
        // bindViewHolder uses both for every ticker cell.
        riseColor = ContextCompat.getColor(activity, R.color.av);
        fallColor = ContextCompat.getColor(activity, R.color.bw);

        if (savedInstanceState == null) {
            return;
        }

        // Reads back the key that newInstance writes. A missing list becomes empty, then gets a
        // lone null entry, so the grid shows only the more cell.
        tickets = savedInstanceState.getParcelableArrayList("param_markets");
        if (tickets == null) {
            tickets = new ArrayList<>();
        }

        // A trailing null entry is rendered as the "more" cell
        if (tickets.size() < 3) {
            // With three columns, padding only lists under three entries means the more cell
            // completes the first row. For example, two tickers give the cells ticker, ticker,
            // more, while three or more tickers get no more cell.
            tickets.add(null);
        }
    }

    @Override
    protected void initViews() {
        adapter = new BaseRecyclerAdapter<>(this);
        recyclerView.setLayoutManager(new GridLayoutManager(n(), 3));

        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.a_);
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        recyclerView.a(divider);

        recyclerView.setAdapter(adapter);
        adapter.setData(tickets);
    }

    public void updateMarkets(List<Tickers> list) {
        // A null or empty list is ignored, so the grid keeps its previous entries.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        if (list.size() < 3) {
            // Appends to the caller's own list, and does so before the adapter check, so the list
            // is padded even when the views are not built yet.
            list.add(null);
        }

        if (adapter == null) {
            return;
        }

        adapter.updateData(list);
    }

    @Override
    public void a(boolean visibility) {
        super.a(visibility);
        if (visibility && adapter != null) {
            adapter.c();
        }
    }

    @Override
    public MarketsViewHolder createViewHolder(int viewType, ViewGroup parent) {
        View root = LayoutInflater.from(n()).inflate(R.layout.d_, parent, false);
        return new MarketsViewHolder(root);
    }

    @Override
    public void bindViewHolder(int i, MarketsViewHolder holder, Tickers tickers) {
        // A null item is the padding entry: hide the ticker views, show the more label, and hand a
        // new MoreTicketsEvent to EventBus on tap.
        if (tickers == null) {
            holder.ticketsLayout.setVisibility(View.GONE);
            holder.moreTv.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(view -> EventBus.a().c(new MoreTicketsEvent()));
        } else {
            holder.ticketsLayout.setVisibility(View.VISIBLE);
            holder.moreTv.setVisibility(View.GONE);
            holder.marketTv.setText(tickers.getName());
            // Prefers getLast1 and falls back to getLast only when getLast1 is null or empty.
            holder.lastPriceTv.setText(TextUtils.isEmpty(tickers.getLast1()) ? tickers.getLast() : tickers.getLast1());

            double rate = tickers.getRate();
            // The price color follows isRise while the change color follows the sign of rate, so
            // the two can differ within one cell.
            holder.lastPriceTv.setTextColor(tickers.isRise() ? riseColor : fallColor);
            holder.stateTv.setTextColor(rate > 0 ? riseColor : fallColor);
            // rate is a fraction. For example, 0.0123 shows as +1.23% in riseColor, -0.05 as
            // -5.00% in fallColor, and exactly 0 as 0.00% in fallColor.
            holder.stateTv.setText(String.format(Locale.getDefault(), rate > 0 ? "+%.2f%%" : "%.2f%%", rate * 100));
            // The pair is passed as base and quote units joined with no separator; for example,
            // btc and usdt give btcusdt.
            holder.itemView.setOnClickListener(view -> MainActivity.startWithFragment(activity, TradeMainFragment.class, tickers.getBase_unit() + tickers.getQuote_unit()));
        }
    }

    static class MarketsViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @BindView(R.id.r0)
        TextView marketTv;
        @BindView(R.id.qz)
        TextView lastPriceTv;
        @BindView(R.id.r6)
        TextView stateTv;
        @BindView(R.id.i2)
        LinearLayout ticketsLayout;
        @BindView(R.id.qo)
        TextView moreTv;

        MarketsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
