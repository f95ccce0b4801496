/*
 * Shows a market list of tickers that can be re-sorted by funds, last price or rate. newInstance
 * stores the self-select flag and list in a bundle and in fields, and initData overwrites them
 * only from a saved state. initView builds the adapter, a header view holding three sort buttons
 * and, in self-select mode, a footer, then calls setTickers. Each sort click flips sortMode, and
 * updateSortState redraws the buttons and re-sorts the stored list through setTickers, so
 * sortMode, tickers and adapter are shared by all these steps.
 */
package com.velravo.exchange.module.market.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.bean.Tickers;
import com.velravo.exchange.module.market.adapter.MarketListAdapter;
import com.velravo.exchange.module.market.activity.MarketsGlobalActivity;
import com.dorsadex.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 市场列表
 */

public class MarKetListFragment extends BaseFragment {
    /**
     * In self-select mode an empty list clears the adapter and a footer is added; otherwise empty
     * lists are ignored.
     */
    private boolean selfSelect;
    private ArrayList<Tickers> tickers;

    private MarketListAdapter adapter;

    /**
     * Sort key and direction: 0 and 1 are funds ascending and descending, 2 and 3 last price, 4
     * and 5 rate. Starting at 1 means funds descending comes first.
     */
    private int sortMode = 1;

    public static MarKetListFragment newInstance(boolean select, List<Tickers> tickers) {
        MarKetListFragment fragment = new MarKetListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("param_isselfsel", select);
        // Assumes an ArrayList is passed; other List types throw ClassCastException here.
        bundle.putParcelableArrayList("param_tickers", (ArrayList<? extends Parcelable>) tickers);
        fragment.g(bundle);
        fragment.selfSelect = select;
        fragment.tickers = (ArrayList<Tickers>) tickers;
        return fragment;
    }

    @BindView(R.id.fb)
    RecyclerView recyclerView;
    /**
     * Holds the three sort buttons and goes to adapter.c. setTickers hides it when adapter.j() is
     * empty and shows it otherwise.
     */
    private View emptyView;
    private TextView fundsSortView;
    private TextView lastSortView;
    private TextView rateSortView;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        selfSelect = savedInstanceState.getBoolean("param_isselfsel");
        tickers = savedInstanceState.getParcelableArrayList("param_tickers");
    }

    public void setTickers(ArrayList<Tickers> tickers) {
        // A call before initView is dropped and its list is not stored; initView later shows
        // whatever the fields hold.
        if (adapter == null) return;
        // 自选
        if (CollectionUtils.isEmpty(tickers)) {
            // Outside self-select mode an empty or null list is ignored, so the last non-empty
            // list stays on screen.
            if (!selfSelect) return;
            this.tickers = tickers;
            // Gives the adapter a fresh empty list rather than the argument, which may be null.
            adapter.b(new ArrayList<>());
            if (CollectionUtils.isEmpty(adapter.j())) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // 排序
            switch (sortMode) {
                // Cases 0, 2 and 4 put smaller values first, and 1, 3 and 5 put larger values
                // first. Funds and last are compared as the floats NumberParser.toFloat returns.
                // Sorting is in place on the caller's list, and Collections.sort is stable, so
                // equal values keep their incoming order.
                case 0:
                    Collections.sort(tickers, (t1, t2) -> {
                        float v1 = NumberParser.toFloat(t1.getFunds());
                        float v2 = NumberParser.toFloat(t2.getFunds());
                        if (v1 == v2) {
                            return 0;
                        } else if (v1 > v2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    });
                    break;
                case 1:
                    Collections.sort(tickers, (t1, t2) -> {
                        float v1 = NumberParser.toFloat(t1.getFunds());
                        float v2 = NumberParser.toFloat(t2.getFunds());
                        if (v1 == v2) {
                            return 0;
                        } else if (v1 > v2) {
                            return -1;
                        } else {
                            return 1;
                        }
                    });
                    break;
                case 2:
                    Collections.sort(tickers, (t1, t2) -> {
                        float v1 = NumberParser.toFloat(t1.getLast());
                        float v2 = NumberParser.toFloat(t2.getLast());
                        if (v1 == v2) {
                            return 0;
                        } else if (v1 > v2) {
                            return 1;
                        } else {
                            return -1;
                        }
                    });
                    break;
                case 3:
                    Collections.sort(tickers, (t1, t2) -> {
                        float v1 = NumberParser.toFloat(t1.getLast());
                        float v2 = NumberParser.toFloat(t2.getLast());
                        if (v1 == v2) {
                            return 0;
                        } else if (v1 > v2) {
                            return -1;
                        } else {
                            return 1;
                        }
                    });
                    break;
                case 4:
                    Collections.sort(tickers, (t1, t2) -> {
                        if (t1.getRate() == t2.getRate()) {
                            return 0;
                        } else if (t1.getRate() > t2.getRate()) {
                            return 1;
                        } else {
                            return -1;
                        }
                    });
                    break;
                case 5:
                    Collections.sort(tickers, (t1, t2) -> {
                        if (t1.getRate() == t2.getRate()) {
                            return 0;
                        } else if (t1.getRate() > t2.getRate()) {
                            return -1;
                        } else {
                            return 1;
                        }
                    });
                    break;
                // Any other sortMode leaves the incoming order as it is.
                default:
                    break;
            }
            // The sorted list itself is kept, so updateSortState can re-sort it when the mode
            // changes.
            this.tickers = tickers;
            adapter.b(this.tickers);
            if (CollectionUtils.isEmpty(adapter.j())) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void initView() {
        adapter = new MarketListAdapter(mContext, R.layout.dd, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(n()));

        // Inflated with the RecyclerView's parent for layout params but not attached, and it
        // starts hidden until setTickers decides.
        emptyView = y().inflate(R.layout.f2, (ViewGroup) recyclerView.getParent(), false);
        emptyView.setVisibility(View.GONE);
        // 总额排序
        fundsSortView = (TextView) emptyView.findViewById(R.id.pb);
        // Marks funds as selected to match the starting sortMode of 1; the arrow icon appears only
        // after the first click runs updateSortState.
        fundsSortView.setSelected(true);
        fundsSortView.setOnClickListener(v -> {
            // Toggles between funds descending (1) and ascending (0); coming from another column,
            // the first click gives 0.
            sortMode = sortMode == 0 ? 1 : 0;
            updateSortState();
        });
        // 最新价格排序
        lastSortView = (TextView) emptyView.findViewById(R.id.pd);
        lastSortView.setOnClickListener(v -> {
            // Toggles last price; coming from another column, the first click gives 3 (descending)
            // and the next gives 2.
            sortMode = sortMode == 3 ? 2 : 3;
            updateSortState();
        });
        // 涨跌排序
        rateSortView = (TextView) emptyView.findViewById(R.id.pa);
        rateSortView.setOnClickListener(v -> {
            // Works as for last price: the first click gives 5 (rate descending), then 4.
            sortMode = sortMode == 5 ? 4 : 5;
            updateSortState();
        });

        adapter.c(emptyView);

        // 自选列表 底部跳转添加自选板块
        if (selfSelect) {
            View footer = y().inflate(R.layout.f1, (ViewGroup) recyclerView.getParent(), false);
            // Opens the global markets screen in select mode only when checkLogin returns true.
            footer.findViewById(R.id.ci).setOnClickListener(v -> {
                if (UserManager.getInstance().checkLogin()) {
                    MarketsGlobalActivity.startWithSelect(this, true);
                }
            });
            adapter.d(footer);
        }
        adapter.b(true);
        recyclerView.setAdapter(adapter);

        // Shows the list from newInstance or the saved state; this is the first call where the
        // adapter exists.
        setTickers(tickers);
    }

    /**
     * Puts icon R.mipmap.v on the active column for ascending modes 0, 2 and 4, and R.mipmap.u for
     * descending modes 1, 3 and 5. It clears the other two columns' icons and selection, then
     * re-sorts the stored list. For example, sortMode 3 gives last price icon u and selected, with
     * funds and rate plain.
     */
    private void updateSortState() {
        switch (sortMode) {
            case 0:
                fundsSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v, 0);
                lastSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                rateSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lastSortView.setSelected(false);
                rateSortView.setSelected(false);
                fundsSortView.setSelected(true);
                break;
            case 1:
                fundsSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.u, 0);
                lastSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                rateSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lastSortView.setSelected(false);
                rateSortView.setSelected(false);
                fundsSortView.setSelected(true);
                break;
            case 2:
                fundsSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lastSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v, 0);
                rateSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lastSortView.setSelected(true);
                rateSortView.setSelected(false);
                fundsSortView.setSelected(false);
                break;
            case 3:
                fundsSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lastSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.u, 0);
                rateSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lastSortView.setSelected(true);
                rateSortView.setSelected(false);
                fundsSortView.setSelected(false);
                break;
            case 4:
                fundsSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lastSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                rateSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.v, 0);
                lastSortView.setSelected(false);
                rateSortView.setSelected(true);
                fundsSortView.setSelected(false);
                break;
            case 5:
                fundsSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lastSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                rateSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.u, 0);
                lastSortView.setSelected(false);
                rateSortView.setSelected(true);
                fundsSortView.setSelected(false);
                break;
            default:
                break;
        }
        // Re-sorts the stored list; if that list is empty outside self-select mode, nothing
        // changes.
        setTickers(tickers);
    }

    @Override
    public void a(boolean isVisibleToUser) {
        super.a(isVisibleToUser);
        // adapter.c() runs only for true, and only once initView has built the adapter.
        if (isVisibleToUser && adapter != null) {
            adapter.c();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cm;
    }
}
