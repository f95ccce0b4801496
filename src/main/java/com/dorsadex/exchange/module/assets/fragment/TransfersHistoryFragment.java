/*
 * Shows a paged, newest-first list of transfer records and takes no arguments. initViews sets up
 * the list, asks for page 1 and wires the SmartRefreshLayout pull and the XRecyclerView load-more
 * listener. Each request hands a TransfersHistoryCallback this fragment and the requested page.
 * appendTransfers merges a page into items, re-sorts them and redraws. Rows reuse
 * DepositItemHolder and its layout.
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
import com.dorsadex.core.util.DateFormats;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.assets.activity.TransferDetailActivity;
import com.dorsadex.exchange.module.bean.Transfer;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransfersHistoryFragment extends BaseFragment implements ViewHolderBinder<Transfer, DepositItemHolder> {

    @BindView(R.id.v_empty)
    View mVEmpty;
    @BindView(R.id.iRecyclerView)
    XRecyclerView mRecyclerView;

    private final List<Transfer> items = new ArrayList<>();
    private RecyclerAdapter<Transfer, DepositItemHolder> adapter;
    int page = 0;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private final DecimalFormat amountFormat = NumberFormatUtils.createOptionalFormat(8);

    /**
     * Takes no arguments, so every instance shows the same list.
     */
    @Override
    protected void handleArguments(@Nullable Bundle arguments) {

    }

    private void reload() {
        // Marks nothing as loaded before asking for page 1. Within this class, no other line
        // writes page.
        page = 0;
        loadTransfers(page + 1);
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
            loadTransfers(1);
            smartRefreshLayout.postDelayed(() -> {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }, 1000);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    /**
     * Asks for 100 records per page and passes the page number to the callback along with this
     * fragment.
     */
    final void loadTransfers(int page) {

        MobileApi.instance.getOptionTransfers("", page, 100)
            .enqueue(new TransfersHistoryCallback(this, page));
    }

    @Override
    public DepositItemHolder createViewHolder(int viewType, ViewGroup parent) {
        return new DepositItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.viewholder_deposit_item, parent, false));
    }

    @Override
    public void bindViewHolder(int position, DepositItemHolder holder, Transfer item) {
        // The code is shown without hyphen splitting. The time is formatted here at bind time. The
        // status is the record's own describe text, not a string resource.
        holder.mTvName.setText(item.getCode().toUpperCase());
        holder.mTvTime.setText(DateFormats.formatTime(item.getCreated_at()));
        holder.mTvAmount.setText(NumberFormatUtils.format(item.getAmount(), amountFormat));
        holder.mTvStatus.setText(item.getDescribe());
        ImageLoader.load(holder.mIvICon, CurrencyValuation.getCurrencyIconUrl(item.getCode()), R.drawable.coin_default);
        holder.mRlRoot.setOnClickListener(v -> TransferDetailActivity.start(getContext(), item));
    }


    void appendTransfers(List<Transfer> items, int page) {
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
        recyclerView.setLoadingListener(new TransfersHistoryRefreshListener(TransfersHistoryFragment.this));
    }

    // Newest first
    private void sortByCreatedAt(List<Transfer> items) {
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
