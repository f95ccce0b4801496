/*
 * Shows one ranking of market tickers as a vertical list of at most 15 rows. newInstance stores a
 * rank type (0 to 2) and the ticker list in the arguments. handleArguments reads them back into
 * rankType and tickets, and initViews builds the adapter and passes tickets to updateTickets.
 * updateTickets sorts the given list in place for the current rankType and gives the first 15 to
 * the adapter. It can be called again with fresh data, but only after initViews has created the
 * adapter.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.home.adapter.RankTicketAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeRankFragment extends BaseFragment {

    /**
     * Selects the sort order: 0 sorts by usdtAccount descending, 1 by rate descending and 2 by
     * rate ascending; any other value leaves the list in its given order.
     */
    private int rankType;
    /**
     * Ticker list read from the arguments; it stays null when no arguments were supplied.
     */
    private List<Tickers> tickets;
    private RankTicketAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static HomeRankFragment newInstance(@IntRange(from = 0, to = 2) int type, List<Tickers> tickets) {
        HomeRankFragment fragment = new HomeRankFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        // The cast requires the caller to pass an ArrayList whose items are Parcelable, otherwise
        // it throws ClassCastException.
        arguments.putParcelableArrayList("tickets", (ArrayList<? extends Parcelable>) tickets);
        fragment.setArguments(arguments);
        return fragment;
    }

    private List<Tickers> sortTickets(List<Tickers> tickers) {
        // Null or empty input is returned unchanged; otherwise Collections.sort reorders the list
        // object itself, so the caller's list is changed too.
        if (CommonUtils.isEmpty(tickers)) return tickers;
        switch (rankType) {
            case 0:
                // 按 usdtAccount 降序
                Collections.sort(tickers, (o1, o2) -> {
                    // Non-discount tickers always come before discount ones: a non-discount o1
                    // against a discount o2 gives -3. Within one group only the sign matters:
                    // usdtAccount 5 against 9 gives Float.compare -1, mapped to 2, so the larger
                    // amount comes first.
                    int discount = 0;
                    if (o1.isDiscount() != o2.isDiscount()) {
                        discount = o1.isDiscount() ? 1 : -1;
                    }
                    int priceAscending = 0;
                    if (discount != 0) {
                        priceAscending = discount < 0 ? -3 : 1;
                    } else {
                        priceAscending = Float.compare(o1.getUsdtAccount(), o2.getUsdtAccount());
                        priceAscending = priceAscending == 0 ? 0 : priceAscending < 0 ? 2 : -2;
                    }
                    return priceAscending;
                });
                break;
            case 1:
                // 涨跌幅降序
                Collections.sort(tickers, (o1, o2) -> {
                    // Same grouping as above; within a group rate runs descending, e.g. rates 0.05
                    // and -0.02 give Double.compare 1, mapped to -2, so 0.05 is placed first.
                    int discount = 0;
                    if (o1.isDiscount() != o2.isDiscount()) {
                        discount = o1.isDiscount() ? 1 : -1;
                    }
                    int priceAscending = 0;
                    if (discount != 0) {
                        priceAscending = discount < 0 ? -3 : 1;
                    } else {
                        priceAscending = Double.compare(o1.getRate(), o2.getRate());
                        priceAscending = priceAscending == 0 ? 0 : priceAscending < 0 ? 2 : -2;
                    }
                    return priceAscending;
                });
                break;
            case 2:
                // 跌涨幅升序
                Collections.sort(tickers, (o1, o2) -> {
                    // Same grouping again, but the mapping is inverted so rates run ascending:
                    // 0.05 against -0.02 now gives 2, and -0.02 goes first.
                    int discount = 0;
                    if (o1.isDiscount() != o2.isDiscount()) {
                        discount = o1.isDiscount() ? 1 : -1;
                    }
                    int priceAscending = 0;
                    if (discount != 0) {
                        priceAscending = discount < 0 ? -3 : 1;
                    } else {
                        priceAscending = Double.compare(o1.getRate(), o2.getRate());
                        priceAscending = priceAscending == 0 ? 0 : priceAscending > 0 ? 2 : -2;
                    }
                    return priceAscending;
                });
                break;
        }
        return tickers;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_rank;
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
        // Without arguments rankType stays 0 and tickets stays null, which updateTickets ignores.
        if (arguments == null) return;
        rankType = arguments.getInt("type");
        tickets = arguments.getParcelableArrayList("tickets");
    }

    @Override
    protected void initViews() {
        adapter = new RankTicketAdapter(activity, R.layout.item_home_rank);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        updateTickets(tickets);
    }

    @Override
    public void dispatchUserVisible(boolean visible) {
        super.dispatchUserVisible(visible);
        // adapter is null until initViews runs, so visibility changes before that are ignored.
        if (visible && adapter != null) {
            // 页面可见时刷新列表
            adapter.notifyDataSetChanged();
        }
    }

    public void updateTickets(List<Tickers> tickers) {
        // Null or empty data returns early and keeps whatever the adapter already shows.
        if (CommonUtils.isEmpty(tickers)) return;
        List<Tickers> sortTickets = sortTickets(tickers);
        // Only the top 15 entries are shown; subList is a view over the sorted list, not a
        // separate list.
        if (sortTickets.size() > 15) {
            adapter.replaceData(sortTickets.subList(0, 15));
        } else {
            adapter.replaceData(sortTickets);
        }
    }
}
