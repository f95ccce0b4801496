/*
 * Shows a paged, newest-first list of deposit records of one kind, chosen by the type argument.
 * initViews sets up the list, requests page 1 and wires two ways to reload: the SmartRefreshLayout
 * pull and the XRecyclerView load-more listener. Each request builds a DepositHistoryCallback that
 * holds this fragment and the page number. On success that callback calls appendDeposits, which
 * merges the rows into items, re-sorts them and redraws. The page field holds the last page loaded
 * successfully, and load-more asks for the page after it.
 */
package com.dorsadex.exchange.module.assets.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.assets.activity.DepositDetailActivity;
import com.dorsadex.exchange.module.bean.Deposit;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepositHistoryFragment extends BaseFragment implements ViewHolderBinder<Deposit, DepositItemHolder> {

    @BindView(R.id.v_empty)
    View mVEmpty;
    @BindView(R.id.iRecyclerView)
    XRecyclerView mRecyclerView;
    private RecyclerAdapter<Deposit, DepositItemHolder> adapter;

    private final List<Deposit> items = new ArrayList<>();
    /**
     * Stays 0 until the first successful load. DepositHistoryCallback writes it and
     * DepositHistoryRefreshListener.onLoadMore reads it.
     */
    int page = 0;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private final DecimalFormat amountFormat = NumberFormatUtils.createOptionalFormat(8);

    /**
     * Keeps the part before the first hyphen, e.g. "USDT-TRC20" becomes "USDT". A code with no
     * hyphen comes back unchanged.
     */
    private String splitCurrency(String code) {
        return code.contains("-") ? code.split("-")[0] : code;
    }

    public static DepositHistoryFragment newInstance(int type) {
        DepositHistoryFragment fragment = new DepositHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_deposit_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Type 1 asks for the "deposit" list and any other type asks for "bouns", 20 records per page.
     */
    final void loadDeposits(int page) {
        String key = type == 1 ? "deposit" : "bouns";
        MobileApi.instance.getDeposits(key, page, 20)
        .enqueue(new DepositHistoryCallback(this, page));
    }

    private void reload() {
        // Marks nothing as loaded until the page 1 response succeeds.
        page = 0;
        loadDeposits(page + 1);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);
        setupRecyclerView(mRecyclerView);
        reload();
        // Pull-to-refresh reloads page 1 and hides the header after a fixed 1000 ms, whether or
        // not the response has arrived. The null check covers bindings that are cleared during
        // that delay.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadDeposits(1);
            smartRefreshLayout.postDelayed(() -> {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }, 1000L);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    /**
     * Deposit kind, read from the "extra_deposit_type" argument. It stays 0 when no arguments are
     * set. It picks the request key and the fallback status string, and it is passed to the detail
     * screen.
     */
    int type;

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
        if (arguments != null) {
            type = arguments.getInt("extra_deposit_type");
        }
    }

    @Override
    public DepositItemHolder createViewHolder(int viewType, ViewGroup parent) {
        return new DepositItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.viewholder_deposit_item, parent, false));
    }

    @Override
    public void bindViewHolder(int position, DepositItemHolder holder, Deposit item) {
        // The name is upper-cased before splitting. The icon lookup below uses the code in its
        // original case.
        holder.mTvName.setText(splitCurrency(item.getCurrency().toUpperCase()));
        holder.mTvTime.setText(item.getDate());
        holder.mTvAmount.setText(NumberFormatUtils.format(item.getAmount(), amountFormat));
        ImageLoader.load(holder.mIvICon, CurrencyValuation.getCurrencyIconUrl(splitCurrency(item.getCurrency())), R.drawable.coin_default);
        if (item.getState_resid() != 0) {
            holder.mTvStatus.setText(item.getState_resid());
        }

        holder.mRlRoot.setOnClickListener(v -> DepositDetailActivity.start(getContext(), item, type));
    }


    public void appendDeposits(List<Deposit> items, int page) {
        // Page 1 replaces the list and any later page adds to it. Before initViews creates the
        // adapter, rows are kept but nothing is drawn. Once the adapter exists, the whole list is
        // re-sorted, the empty view is shown when no rows remain, and the adapter gets the full
        // list.
        if (1 == page) {
            this.items.clear();
        }
        if (!CommonUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        if (adapter != null) {
            sortByCreatedAt(this.items);
            if (CommonUtils.isEmpty(this.items)) {
                mVEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mVEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            adapter.replaceItems(this.items);
        }
    }

    private void setupRecyclerView(XRecyclerView recyclerView) {
        // Pulls are handled by the SmartRefreshLayout, so XRecyclerView here only supplies the
        // load-more footer, with blank text.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setFootViewText("", "");
        recyclerView.setLoadingListener(new DepositHistoryRefreshListener(this));
    }

    // Newest first
    private void sortByCreatedAt(List<Deposit> items) {
        // Larger created_at values sort first, e.g. 200 before 100. The code compares the values
        // instead of subtracting them, so the int result cannot overflow. Collections.sort is
        // stable, so records with equal timestamps keep their arrival order.
        Collections.sort(items, (d1, d2) -> {
            long s1 = d1.getCreated_at();
            long s2 = d2.getCreated_at();
            return s1 == s2 ? 0 : s1 > s2 ? -1 : 1;
        });
    }
}
