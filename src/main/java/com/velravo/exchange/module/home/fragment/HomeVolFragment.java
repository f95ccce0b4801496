/*
 * Shows up to fifteen market tickers in a vertical list, ordered by one of three sort modes. Each
 * row gives a styled pair name, last price, getrValue, a labelled getFunds1 figure and a signed
 * percentage change, and a tap calls MainActivity.startWithFragment. newInstance stores the sort
 * mode and list under "type" and "tickets". initArguments prepares colors, spans and the label,
 * then reads those keys back. initViews sets up the adapter and feeds the list through
 * updateTickers, which sorts, trims and hands it over. Row backgrounds alternate by position.
 */
package com.velravo.exchange.module.home.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DensityUtils;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.main.activity.MainActivity;
import com.velravo.exchange.module.trade.fragment.TradeMainFragment;
import com.dorsadex.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HomeVolFragment extends BaseFragment implements AdapterBinder<Tickers, HomeVolFragment.MarketsViewHolder> {

    @BindView(R.id.fb)
    RecyclerView recyclerView;
    @BindView(R.id.pa)
    TextView volTv;

    private BaseRecyclerAdapter<Tickers, MarketsViewHolder> adapter;
    /**
     * Selects the comparator in sortTickers; a value outside 0 to 2 leaves the list in its
     * incoming order.
     */
    private int sortType;
    private List<Tickers> tickets;
    private int riseColor;
    private int fallColor;
    private int neutralColor;

    /**
     * One span instance of each kind is attached to every row's SpannableString rather than
     * created per row.
     */
    private AbsoluteSizeSpan sizeSpan;
    private ForegroundColorSpan colorSpan;
    /**
     * The label plus a trailing space, prefixed to getFunds1 in each row; for example, a figure of
     * 1200 reads as the label, a space, then 1200.
     */
    private String volumeLabel;

    public static HomeVolFragment newInstance(@IntRange(from = 0, to = 2) int type, List<Tickers> tickers) {
        HomeVolFragment fragment = new HomeVolFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // The cast requires an ArrayList; any other List implementation throws ClassCastException
        // here.
        args.putParcelableArrayList("tickets", (ArrayList<? extends Parcelable>) tickers);
        fragment.g(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ch;
    }

    @Override
    protected void initArguments(@Nullable Bundle savedInstanceState) {
        riseColor = ContextCompat.getColor(activity, R.color.av);
        fallColor = ContextCompat.getColor(activity, R.color.bw);
        neutralColor = ContextCompat.getColor(activity, R.color.au);

        sizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(13.0F));
        colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.b0));
        volumeLabel = activity.getString(R.string.gx) + " ";

        if (savedInstanceState == null) {
            return;
        }

        // Without a bundle, sortType stays 0 (amount descending) and tickets stays null, so
        // initViews shows an empty list.
        sortType = savedInstanceState.getInt("type");
        tickets = savedInstanceState.getParcelableArrayList("tickets");
    }

    @Override
    protected void initViews() {
        adapter = new BaseRecyclerAdapter<>(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(n()));

        recyclerView.setAdapter(adapter);

        // Must come after the adapter is created: updateTickers calls adapter without a null
        // check, so an earlier call would throw NullPointerException.
        updateTickers(tickets);
    }

    // 0: by USDT amount descending, 1: by rate descending, 2: by rate ascending
    private List<Tickers> sortTickers(List<Tickers> list) {
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }

        switch (sortType) {
            case 0: {
                // Sorts the caller's list in place and returns that same list. Equal values
                // compare as 0, and Collections.sort is stable, so ties keep their incoming order.
                Collections.sort(list, (o1, o2) -> {
                    float amount1 = o1.getUsdtAccount();
                    float amount2 = o2.getUsdtAccount();
                    if (amount1 == amount2) {
                        return 0;
                    }
                    // Returning -1 when the first amount is larger puts larger amounts first; for
                    // example, 500 sorts before 20.
                    return (amount1 > amount2) ? -1 : 1;
                });
                break;
            }
            case 1: {
                Collections.sort(list, (o1, o2) -> {
                    double rate1 = o1.getRate();
                    double rate2 = o2.getRate();
                    if (rate1 == rate2) {
                        return 0;
                    }
                    return (rate1 > rate2) ? -1 : 1;
                });
                break;
            }
            case 2: {
                Collections.sort(list, (o1, o2) -> {
                    double rate1 = o1.getRate();
                    double rate2 = o2.getRate();
                    if (rate1 == rate2) {
                        return 0;
                    }
                    // This is the inverse of case 1: the smaller rate goes first, so -0.03 sorts
                    // before 0.01.
                    return (rate1 > rate2) ? 1 : -1;
                });
                break;
            }
        }

        return list;
    }

    @Override
    public void a(boolean visibility) {
        super.a(visibility);
        if (visibility && adapter != null) {
            adapter.c();
        }
    }

    public void updateTickers(List<Tickers> list) {
        // A null or empty list is ignored, and the adapter keeps its current rows.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Only the first 15 entries are shown
        List<Tickers> newTickets = sortTickers(list);
        // subList returns a view backed by the sorted list, not a copy, so the adapter receives
        // the first 15 entries of the caller's own list.
        if (newTickets.size() > 15) {
            adapter.updateData(newTickets.subList(0, 15));
        } else {
            adapter.updateData(newTickets);
        }
    }

    @Override
    public MarketsViewHolder createViewHolder(int viewType, ViewGroup parent) {
        View root = LayoutInflater.from(n()).inflate(R.layout.d9, parent, false);
        return new MarketsViewHolder(root);
    }

    @Override
    public void bindViewHolder(int i, MarketsViewHolder holder, Tickers tickers) {
        // Even positions get a drawable background and odd positions a plain color, alternating
        // from the drawable at position 0.
        if (i % 2 == 0) {
            holder.itemView.setBackgroundResource(R.drawable.c_);
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.fi));
        }

        String name = tickers.getName();
        // An empty name leaves marketTv untouched, so a recycled row keeps whatever text it last
        // held.
        if (!TextUtils.isEmpty(name)) {
            // Style the quote part of the name starting at "/"
            SpannableString spannableString = new SpannableString(name);
            // For a name like ETH/USDT, the spans cover /USDT, from index 3 to the end; a name
            // without a slash shows unstyled.
            int start = name.indexOf("/");
            int end = name.length();
            if (start >= 0) {
                spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.marketTv.setText(spannableString);
        }
        holder.lastPriceTv.setText(TextUtils.isEmpty(tickers.getLast1()) ? tickers.getLast() : tickers.getLast1());
        double rate = tickers.getRate();
        holder.lastPriceTv.setTextColor(tickers.isRise() ? riseColor : fallColor);
        holder.marketPriceTv.setText(tickers.getrValue());
        holder.volTv1.setVisibility(View.VISIBLE);
        holder.volTv1.setText(volumeLabel + tickers.getFunds1());
        // A nonzero rate gets a sign-based color and two decimals; for example, 0.0123 gives
        // +1.23% and -0.05 gives -5.00%. Zero shows as 0% in neutralColor, and so does NaN,
        // because it fails both comparisons.
        if (rate > 0 || rate < 0) {
            holder.volTv.setTextColor(rate > 0 ? riseColor : fallColor);
            holder.volTv.setText(String.format(Locale.getDefault(), rate > 0 ? "+%.2f%%" : "%.2f%%", rate * 100));
        } else {
            holder.volTv.setTextColor(neutralColor);
            holder.volTv.setText("0%");
        }

        // Passes base and quote units concatenated with no separator, the same pair format the
        // ticker grid uses.
        holder.itemView.setOnClickListener(v -> MainActivity.startWithFragment(activity, TradeMainFragment.class, tickers.getBase_unit() + tickers.getQuote_unit()));
    }

    static class MarketsViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @BindView(R.id.r0)
        TextView marketTv;
        @BindView(R.id.qz)
        TextView lastPriceTv;
        @BindView(R.id.r4)
        TextView volTv;
        @BindView(R.id.r1)
        TextView marketPriceTv;
        @BindView(R.id.r5)
        TextView volTv1;

        MarketsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
