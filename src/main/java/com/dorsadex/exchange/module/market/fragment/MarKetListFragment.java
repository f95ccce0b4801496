/*
 * Shows tickers in a RecyclerView under a header of four sort tabs (name, volume, price, rate),
 * always placing discounted tickers ahead of the rest. sortType holds one of six orders, and each
 * tab click changes it and calls updateSortTabs. updateSortTabs restyles the tabs and re-sorts the
 * stored list through updateTickers, which also hides the header while the adapter has no rows.
 * Pull-to-refresh only closes its indicator after a short delay. In select mode, the empty view's
 * button opens the market picker after a login check.
 */
package com.dorsadex.exchange.module.market.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.activity.MarketsGlobalActivity;
import com.dorsadex.exchange.module.market.adapter.MarketListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarKetListFragment extends BaseFragment {

    /**
     * Starts at 1, volume descending, which matches the volume tab being marked selected in
     * initViews.
     */
    private int sortType = 1;
    private View headerView;
    private TextView tabVolume;
    private TextView tabPrice;
    private TextView tabRate;
    private TextView tabName;

    /**
     * The cast requires an ArrayList or null; any other List type throws ClassCastException.
     */
    public static MarKetListFragment newInstance(boolean toChooseMarket, List<Tickers> tickers) {
        MarKetListFragment fragment = new MarKetListFragment();
        Bundle args = new Bundle();
        args.putBoolean("param_isselfsel", toChooseMarket);
        args.putParcelableArrayList("param_tickers", (ArrayList<Tickers>) tickers);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the arrow and selected state on all four tabs before marking one, so only the tab for
     * the current sortType stands out. The ascending and descending orders of one tab differ only
     * in the arrow drawable and log the same analytics code. The method ends by re-sorting the
     * stored list, so every tab click reorders the rows.
     */
    private void updateSortTabs() {
        switch (sortType) {
            // name up
            case 0:
                tabName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.market_tab_sort_up, 0);
                tabVolume.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabRate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabPrice.setSelected(false);
                tabRate.setSelected(false);
                tabName.setSelected(true);
                tabVolume.setSelected(false);
                AppAnalytics.logTrigger(2010);
                break;
            // volume down
            case 1:
                tabName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabVolume.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.market_tab_sort_down, 0);
                tabPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabRate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabPrice.setSelected(false);
                tabRate.setSelected(false);
                tabVolume.setSelected(true);
                tabName.setSelected(false);
                AppAnalytics.logTrigger(2011);
                break;
            // price up
            case 2:
                tabName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabVolume.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.market_tab_sort_up, 0);
                tabRate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabPrice.setSelected(true);
                tabRate.setSelected(false);
                tabVolume.setSelected(false);
                tabName.setSelected(false);
                AppAnalytics.logTrigger(2012);
                break;
            // price down
            case 3:
                tabName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabVolume.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.market_tab_sort_down, 0);
                tabRate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabPrice.setSelected(true);
                tabRate.setSelected(false);
                tabVolume.setSelected(false);
                tabName.setSelected(false);
                AppAnalytics.logTrigger(2012);
                break;
            // rate up
            case 4:
                tabName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabVolume.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabRate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.market_tab_sort_up, 0);
                tabPrice.setSelected(false);
                tabRate.setSelected(true);
                tabVolume.setSelected(false);
                tabName.setSelected(false);
                AppAnalytics.logTrigger(2013);
                break;
            // rate down
            case 5:
                tabName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabVolume.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tabRate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.market_tab_sort_down, 0);
                tabPrice.setSelected(false);
                tabRate.setSelected(true);
                tabVolume.setSelected(false);
                tabName.setSelected(false);
                AppAnalytics.logTrigger(2013);
                break;
        }
        updateTickers(tickers);
    }

    @BindView(R.id.all_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private ArrayList<Tickers> tickers;
    private boolean selfSelect;

    private MarketListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marketall_list;
    }

    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
			return;
        }
        selfSelect = savedInstanceState.getBoolean("param_isselfsel");
        // A missing list stays null here; updateTickers then either leaves the adapter untouched
        // or, in select mode, shows an empty list.
        tickers = savedInstanceState.getParcelableArrayList("param_tickers");
    }

    @Override
    protected void initViews() {
        // Starts with no rows; data comes only from updateTickers.
        adapter = new MarketListAdapter(activity, R.layout.item_market_list, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headerView = getLayoutInflater().inflate(R.layout.header_market_list, (ViewGroup) recyclerView.getParent(), false);
        // Hidden until updateTickers finds rows in the adapter.
        headerView.setVisibility(View.GONE);
        tabName = headerView.findViewById(R.id.header_tab_name);
        tabName.setOnClickListener(v -> {
            // While the sort is name-up (0) or volume-down (1), a tap flips between these two
            // values; from a price or rate sort it goes to name-up.
            if (sortType == 0 || sortType == 1) {
                sortType = sortType == 0 ? 1 : 0;
            } else {
                sortType = 0;
            }
            updateSortTabs();
        });
        tabVolume = headerView.findViewById(R.id.header_tab_volume);
        tabVolume.setSelected(true);
        tabVolume.setOnClickListener(v -> {
            // Uses the same 0/1 flip as the name tab, so a tap here while volume-down is active
            // switches to name-up; from a price or rate sort it goes to volume-down.
            if (sortType == 0 || sortType == 1) {
                sortType = sortType == 0 ? 1 : 0;
            } else {
                sortType = 1;
            }
            updateSortTabs();
        });
        tabPrice = headerView.findViewById(R.id.header_tab_price);
        tabPrice.setOnClickListener(v -> {
            // The first tap from any other sort gives price descending (3); later taps flip
            // between 3 and 2.
            sortType = (sortType == 3) ? 2 : 3;
            updateSortTabs();
        });
        tabRate = headerView.findViewById(R.id.header_tab_rate);
        tabRate.setOnClickListener(v -> {
            // The first tap from any other sort gives rate descending (5); later taps flip between
            // 5 and 4.
            sortType = (sortType == 5) ? 4 : 5;
            updateSortTabs();
        });
        adapter.addHeaderView(headerView);
        if (selfSelect) {
            View emptyView = getLayoutInflater().inflate(R.layout.emptyview_market_self_select, (ViewGroup) recyclerView.getParent(), false);
            emptyView.findViewById(R.id.empty_btn)
                    .setOnClickListener(v -> {
                        // The picker opens only when requireLogin returns true.
                        if (MemberSession.getInstance().requireLogin()) {
                            MarketsGlobalActivity.startWithSelectMode(this, true);
                        }
                    });
            adapter.setEmptyView(emptyView);
        }
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter exists, so the adapter null check in updateTickers does not skip
        // this first fill.
        updateTickers(tickers);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // No data is reloaded; the indicator is just closed 300 ms later. Both null checks
            // matter because unbind sets smartRefreshLayout to null, and the delayed task can run
            // after that.
            if (smartRefreshLayout != null) {

                DelayUtil.postDelayed(() -> {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                    }
                }, 300L);
            }
        });
    }

    public void updateTickers(ArrayList<Tickers> tickers) {
        // Calls made before initViews are ignored, and the passed list is not stored.
        if (adapter == null) {
            return;
        }
        if (!CommonUtils.isEmpty(tickers)) {
            // discounted tickers always come first
            switch (sortType) {
                // name up
                case 0:
                    // Every comparator below has this shape. If exactly one side is discounted it
                    // returns -1 when a is the discounted one and 3 when b is; otherwise it
                    // returns ±2 from the key comparison, or 0 on a tie. Here the key is base
                    // unit, ascending.
                    Collections.sort(tickers, (a, b) -> {
                        int discountLevel = 0;
                        if (a.isDiscount() ^ b.isDiscount()) {
                            discountLevel = a.isDiscount() ? 1 : -1;
                        }
                        if (discountLevel == 0) {
                            int baseFirst = 0;
                            int compare = a.getBase_unit().compareTo(b.getBase_unit());
                            if (compare != 0) {
								int baseBigger = 2, baseSmaller = -baseBigger;
								baseFirst = compare > 0 ? baseBigger : baseSmaller;
                            }
                            return baseFirst;
                        } else {
                            return discountLevel < 0 ? 3 : -1;
                        }
                    });
                    break;
                // volume down
				case 1:
                    Collections.sort(tickers, (a, b) -> {
                        int discountLevel = 0;
                        if (a.isDiscount() ^ b.isDiscount()) {
                            discountLevel = a.isDiscount() ? 1 : -1;
                        }
                        if (discountLevel == 0) {
                            int baseFirst = 0;
                            // Funds are parsed to float and the sign is inverted, so larger funds
                            // come first. For example, funds 500 vs 200 compare positive, which
                            // gives -2 and puts the 500 ticker ahead.
                            int compare = Float.compare(NumberParser.toFloat(a.getFunds()), NumberParser.toFloat(b.getFunds()));
                            if (compare != 0) {
								int baseBigger = 2, baseSmaller = -baseBigger;
                                baseFirst = (compare < 0) ? baseBigger : baseSmaller;
                            }
                            return baseFirst;
                        } else {
                            return discountLevel < 0 ? 3 : -1;
                        }
                    });
                    break;
                // price up
                case 2:
                    Collections.sort(tickers, (a, b) -> {
                        int discountLevel = 0;
                        if (a.isDiscount() ^ b.isDiscount()) {
                            discountLevel = a.isDiscount() ? 1 : -1;
                        }
                        if (discountLevel == 0) {
                            int baseFirst = 0;
                            // Last price ascending: compare > 0 gives +2, so the higher price goes
                            // after.
                            int compare = Float.compare(NumberParser.toFloat(a.getLast()), NumberParser.toFloat(b.getLast()));
                            if (compare != 0) {
								int baseBigger = 2, baseSmaller = -baseBigger;
								baseFirst = compare > 0 ? baseBigger : baseSmaller;
                            }
                            return baseFirst;
                        } else {
                            return discountLevel < 0 ? 3 : -1;
                        }
                    });
                    break;
                // price down
                case 3:
                    Collections.sort(tickers, (a, b) -> {
                        int discountLevel = 0;
                        if (a.isDiscount() ^ b.isDiscount()) {
                            discountLevel = a.isDiscount() ? 1 : -1;
                        }
                        if (discountLevel == 0) {
                            int baseFirst = 0;
                            // Same key as case 2 with the sign inverted, so the highest last price
                            // is first.
                            int compare = Float.compare(NumberParser.toFloat(a.getLast()), NumberParser.toFloat(b.getLast()));
                            if (compare != 0) {
								int baseBigger = 2, baseSmaller = -baseBigger;
                                baseFirst = (compare < 0) ? baseBigger : baseSmaller;
                            }
                            return baseFirst;
                        } else {
                            return discountLevel < 0 ? 3 : -1;
                        }
                    });
                    break;
                // rate up
                case 4:
                    Collections.sort(tickers, (a, b) -> {
                        int discountLevel = 0;
                        if (a.isDiscount() ^ b.isDiscount()) {
                            discountLevel = a.isDiscount() ? 1 : -1;
                        }
                        if (discountLevel == 0) {
                            int baseFirst = 0;
                            // getRate is compared as a double, ascending.
                            int compare = Double.compare(a.getRate(), b.getRate());
                            if (compare != 0) {
								int baseBigger = 2, baseSmaller = -baseBigger;
								baseFirst = compare > 0 ? baseBigger : baseSmaller;
                            }
                            return baseFirst;
                        } else {
                            return discountLevel < 0 ? 3 : -1;
                        }
                    });
                    break;
                // rate down
                case 5:
                    Collections.sort(tickers, (a, b) -> {
                        int discountLevel = 0;
                        if (a.isDiscount() ^ b.isDiscount()) {
                            discountLevel = a.isDiscount() ? 1 : -1;
                        }
                        if (discountLevel == 0) {
                            int baseFirst = 0;
                            int compare = Double.compare(a.getRate(), b.getRate());
                            if (compare != 0) {
								int baseBigger = 2, baseSmaller = -baseBigger;
								// The sign is inverted, so a rate of 5.0 against 1.2 yields -2 and
								// the 5.0 ticker leads.
								baseFirst = compare < 0 ? baseBigger : baseSmaller;
                            }
                            return baseFirst;
                        } else {
                            return discountLevel < 0 ? 3 : -1;
                        }
                    });
                    break;
                // A sortType outside 0 to 5 leaves the list in its given order.
                default:
                    break;
            }
            // The list was sorted in place, so the caller's list object is the one stored and
            // shown.
            this.tickers = tickers;
            adapter.replaceData(this.tickers);
        } else {
            // Outside select mode, an empty or null update is ignored and the rows already shown
            // stay, along with the header.
            if (!selfSelect) {
                return;
            }
            // The stored list becomes this empty or null one, while the adapter gets a fresh empty
            // list so it is never handed null.
            this.tickers = tickers;
            adapter.replaceData(new ArrayList<>());
        }
        // Reads the adapter's data after replaceData, so the header shows exactly when there are
        // rows and hides once select mode is cleared.
        if (CommonUtils.isEmpty(adapter.getData())) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dispatchUserVisible(boolean visible) {
        super.dispatchUserVisible(visible);
        // Rebinds all rows each time the fragment becomes visible, without re-sorting.
        if (visible) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
