/*
 * Shows a paged, newest-first list of withdrawal records and reloads it when a returned result
 * reports a cancelled withdrawal. initViews sets up the list, requests page 1 and wires the
 * SmartRefreshLayout pull and the XRecyclerView load-more listener. Each request hands a
 * WithdrawHistoryCallback this fragment and the requested page. appendWithdraws merges a page into
 * items, re-sorts them and redraws. Rows reuse DepositItemHolder, and tapping one starts the
 * detail screen from this fragment.
 */
package com.dorsadex.exchange.module.assets.fragment;

import android.content.Intent;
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
import com.dorsadex.exchange.module.assets.activity.WithDrawDetailActivity;
import com.dorsadex.exchange.module.bean.Withdraw;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WithdrawHistoryFragment extends BaseFragment implements ViewHolderBinder<Withdraw, DepositItemHolder> {

    @BindView(R.id.v_empty)
    View mVEmpty;
    @BindView(R.id.iRecyclerView)
    XRecyclerView mRecyclerView;
    private RecyclerAdapter<Withdraw, DepositItemHolder> adapter;

    private final List<Withdraw> items = new ArrayList<>();
    /**
     * Reset to 0 by reload. It is package-visible, and no other line in this class writes it.
     */
    int page = 0;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private final DecimalFormat amountFormat = NumberFormatUtils.createOptionalFormat(8);

    /**
     * Keeps the part before the first hyphen, e.g. "BTC-X" becomes "BTC". A code with no hyphen
     * comes back unchanged.
     */
    private String splitCurrency(String code) {
        return code.contains("-") ? code.split("-")[0] : code;
    }

    /**
     * Needs no arguments; handleArguments ignores any that are set.
     */
    public static WithdrawHistoryFragment newInstance() {
        return new WithdrawHistoryFragment();
    }

    private void reload() {
        // Marks nothing as loaded before asking for page 1 again.
        page = 0;
        loadWithdraws(page + 1);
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
            loadWithdraws(1);
            smartRefreshLayout.postDelayed(() -> {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }, 1000);
        });
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent carries no extra, so nothing reloads.
        if (data == null) {
            return;
        }
        // Any result whose Intent has extra_withdraw_cancel set to true reloads from page 1,
        // whatever its request and result codes.
        boolean cancelled = data.getBooleanExtra("extra_withdraw_cancel", false);
        if (cancelled) {
            reload();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    final void loadWithdraws(int page) {

        // Asks for 100 records per page, and the callback keeps the requested page.
        MobileApi.instance.getWithdraws(page, 100).enqueue(new WithdrawHistoryCallback(this, page));
    }

    @Override
    public DepositItemHolder createViewHolder(int viewType, ViewGroup parent) {
        return new DepositItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.viewholder_deposit_item, parent, false));
    }

    @Override
    public void bindViewHolder(int position, DepositItemHolder holder, Withdraw item) {
        // The name is upper-cased before splitting. The icon lookup below uses the code in its
        // original case.
        holder.mTvName.setText(splitCurrency(item.getCurrency().toUpperCase()));
        holder.mTvTime.setText(item.getDate());
        holder.mTvAmount.setText(NumberFormatUtils.format(item.getSum(), amountFormat));
        // Clearing the status when no resource is set keeps a recycled row from showing the
        // previous record's status.
        if (item.getState_resid() != 0) {
            holder.mTvStatus.setText(item.getState_resid());
        } else {
            holder.mTvStatus.setText("");
        }
        ImageLoader.load(holder.mIvICon, CurrencyValuation.getCurrencyIconUrl(splitCurrency(item.getCurrency())), R.drawable.coin_default);
        holder.mRlRoot.setOnClickListener(v -> WithDrawDetailActivity.start(WithdrawHistoryFragment.this, 0, item));
    }


    void appendWithdraws(List<Withdraw> items, int page) {
        // Page 1 replaces the list and any later page adds to it. Until initViews creates the
        // adapter, rows are only stored. After that, the whole list is re-sorted, the empty view
        // is shown when no rows remain, and the adapter gets the full list.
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
        // Pulls are handled by the SmartRefreshLayout; XRecyclerView only supplies the load-more
        // footer, with blank text.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setFootViewText("", "");
        recyclerView.setLoadingListener(new WithdrawHistoryRefreshListener(WithdrawHistoryFragment.this));
    }

    // Newest first
    private void sortByCreatedAt(List<Withdraw> items) {
        // Larger created_at values sort first, e.g. 200 before 100. Comparing instead of
        // subtracting keeps the int result from overflowing, and equal timestamps keep their
        // order.
        Collections.sort(items, (d1, d2) -> {
            long s1 = d1.getCreated_at();
            long s2 = d2.getCreated_at();
            return s1 == s2 ? 0 : s1 > s2 ? -1 : 1;
        });
    }

}
