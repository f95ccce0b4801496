/*
 * Shows a paged list of mining records in one of two modes chosen by incomeType: mode 1 loads
 * mining history 20 rows a page into MiningAdapter, any other value loads platform profit 60 rows
 * a page, grouped by date, into IncomeAdapter. initViews sets the column titles and adapter for
 * the mode and requests page 1. Each response returns through a callback that carries its page
 * number to onDataLoaded, which fills in rows from their extra info, replaces or appends them,
 * records the page and turns load-more off at the end. The load-more listener then asks for
 * currentPage + 1.
 */
package com.dorsadex.exchange.module.mining.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.BounsExtra;
import com.dorsadex.exchange.module.bean.MiningData;
import com.dorsadex.exchange.module.bean.MiningIncome;
import com.dorsadex.exchange.module.currency.BonusExtraParser;
import com.dorsadex.exchange.module.mining.IncomeGrouper;
import com.dorsadex.exchange.module.mining.adapter.IncomeAdapter;
import com.dorsadex.exchange.module.mining.adapter.MiningAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MiningIncomeFragment extends BaseFragment {

    @BindView(R.id.rvMiningIncome)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTab1)
    TextView mTvTab1;
    @BindView(R.id.tvTab2)
    TextView mTvTab2;
    @BindView(R.id.tvTab3)
    TextView mTvTab3;

    /**
     * Only the adapter matching incomeType is created in initViews; the other field stays null.
     */
    MiningAdapter miningAdapter;
    IncomeAdapter incomeAdapter;
    private int incomeType = 1;
    /**
     * Last page that loaded successfully; 0 until the first response arrives.
     */
    private int currentPage = 0;

    /**
     * Requests the page after the last successful one; since currentPage changes only in
     * onDataLoaded, a failed request is retried with the same number.
     */
    final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        loadData(currentPage + 1);
    };

    public static MiningIncomeFragment newInstance(int incomeType) {
        MiningIncomeFragment instance = new MiningIncomeFragment();
        Bundle args = new Bundle();
        args.putInt("income_type", incomeType);
        instance.setArguments(args);
        return instance;
    }

    private void loadData(final int page) {
        // For example, incomeType 2 asking for page 3 requests 60 rows, while mode 1 would request
        // 20.
        int pageSize = 1 == incomeType ? 20 : 60;
        if (1 == incomeType) {
            MobileApi.instance.getMiningHistory(page, pageSize).enqueue(new MiningDataCallback(this, page));
        } else {
            MobileApi.instance.getPlatformProfitHistory(page, pageSize).enqueue(new IncomeDataCallback(this, page));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mining_income;
    }

    @Override
    protected void initViews() {
        // Mode 1 titles the columns for mining date, income and cumulative total; the other mode
        // for date, content and points.
        if (1 == incomeType) {
            mTvTab1.setText(R.string.mining_date);
            mTvTab2.setText(R.string.mining_income);
            mTvTab3.setText(R.string.mining_cumulate);
        } else {
            mTvTab1.setText(R.string.income_date);
            mTvTab2.setText(R.string.mining_content);
            mTvTab3.setText(R.string.mining_points);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter quickAdapter;
        if (1 == incomeType) {
            miningAdapter = new MiningAdapter(R.layout.item_mining_income_history);
            quickAdapter = miningAdapter;
        } else {
            incomeAdapter = new IncomeAdapter(R.layout.item_income_history);
            quickAdapter = incomeAdapter;
        }
        // Inflated against the RecyclerView without attaching, then handed to the adapter, which
        // shows it while there are no rows.
        View header = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.layout_empty, mRecyclerView, false);
        mRecyclerView.setAdapter(quickAdapter);
        quickAdapter.setEmptyView(header);

        // Load-more is enabled here and switched off again by onDataLoaded once paging is done.
        quickAdapter.setEnableLoadMore(true);
        quickAdapter.setOnLoadMoreListener(loadMoreListener, mRecyclerView);

        // Paging starts at 1, which onDataLoaded treats as a full replace.
        loadData(1);
    }

    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {
        // Reads the same "income_type" key that newInstance writes; with a null bundle the field
        // keeps its default of 1, the mining-history mode.
        if (savedInstanceState != null) {
            incomeType = savedInstanceState.getInt("income_type", 1);
        }
    }

    /**
     * Called by the paging callbacks with the page they requested. The deposits list is changed in
     * place first, so both the mode 1 list and the grouped list see the parsed times and sources.
     */
    void onDataLoaded(int page, MiningData miningData) {
        List<MiningIncome> extraResList = miningData.getDeposits();
        if (!CommonUtils.isEmpty(extraResList)) {
            for (MiningIncome income : extraResList) {
                String extraInfo = income.getExtra_info();
                if (!TextUtils.isEmpty(extraInfo)) {
                    setExtraTime(income, extraInfo);
                }
            }
        }

        List itemList;
        BaseQuickAdapter adapter;
        if (1 == incomeType) {
            adapter = miningAdapter;
            itemList = miningData.getDeposits();
        } else {
            adapter = incomeAdapter;
            // Only this mode regroups rows by date; mode 1 shows the server's list as it is.
            itemList = IncomeGrouper.groupByDate(miningData.getDeposits());
        }

        // Page 1 replaces every row, so reloading from the start drops earlier pages; any other
        // page is appended.
        if (1 == page) {
            adapter.setNewData(itemList);
        } else {
            adapter.addData(itemList);
        }
        adapter.loadMoreComplete();

        // Recorded after the rows are placed, so the listener's next request is page + 1.
        currentPage = page;

        // Paging stops when the server's page equals its total, e.g. page 5 of 5, or when a page
        // returns no rows.
        if (miningData.getMeta().getTotal_pages() == miningData.getMeta().getPage()) {
            adapter.setEnableLoadMore(false); // 不能再显示正在加载图
        } else if (CommonUtils.isEmpty(miningData.getDeposits())) {
            adapter.setEnableLoadMore(false); //不禁用后，quickAdapter 会继续调loadMoreListener
        }
    }

    /**
     * Parses the extra info by deposit type and copies its creation time onto the row; a resource
     * id of -1 means no source, so the row's existing source id is kept.
     */
    private void setExtraTime(MiningIncome income, String extra_info) {
        BounsExtra extra = BonusExtraParser.parseBonusExtra(income.getDeposit_type(), extra_info);
        income.setExtra_time(extra.getCreated_at());
        int resId = extra.getResId();
        if (-1 != resId) {
            income.setSourceResId(resId);
        }
    }
}
