/*
 * Shows a paged list of income records in a RecyclerView, using incomeType to choose between two
 * server endpoints and two sets of tab labels. initViews sets up the list and adapter and requests
 * page 1, and loadMoreListener asks for the page after currentPage. Each page goes through
 * loadPage to the server. onDataLoaded then fills in parsed extra info for each record, hands the
 * list to the adapter, records the page as current and decides whether more pages can follow.
 */
package com.velravo.exchange.module.mining.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.assets.DepositExtraParser;
import com.velravo.exchange.module.bean.BounsExtra;
import com.velravo.exchange.module.bean.MiningData;
import com.velravo.exchange.module.bean.MiningIncome;
import com.velravo.exchange.module.mining.adapter.MiningIncomeAdapter;
import com.dorsadex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

public class MiningIncomeFragment extends BaseFragment {

    @BindView(R.id.jn)
    RecyclerView mRecyclerView;

    @BindView(R.id.st)
    TextView mTvTab2;

    @BindView(R.id.su)
    TextView mTvTab3;

    /**
     * A value of 1 selects the mining endpoint and labels; any other value selects the
     * other-income ones.
     */
    private int incomeType = 1;

    private MiningIncomeAdapter adapter;

    /**
     * The last page that loaded successfully. It only advances in onDataLoaded, so after a failed
     * request the same page number is asked for again.
     */
    private int currentPage = 0;

    public static MiningIncomeFragment newInstance(int type) {
        MiningIncomeFragment fragment = new MiningIncomeFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key that initArguments reads back.
        bundle.putInt("income_type", type);
        fragment.g(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(@Nullable Bundle savedInstanceState) {
        // incomeType keeps its default of 1 unless a saved state bundle is present.
        if (savedInstanceState != null) {
            incomeType = savedInstanceState.getInt("income_type", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cn;
    }

    @Override
    protected void initViews() {
        if (1 == incomeType) {
            mTvTab2.setText(R.string.hp);
            mTvTab3.setText(R.string.ht);
        } else {
            mTvTab2.setText(R.string.hq);
            mTvTab3.setText(R.string.ks);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(l());
        layoutManager.b(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same incomeType that chose the tab labels and will choose the
        // request.
        adapter = new MiningIncomeAdapter(R.layout.dh, incomeType);
        mRecyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(mRecyclerView.getContext())
                .inflate(R.layout.f6, mRecyclerView, false);
        adapter.d(emptyView);
        adapter.a(true);
        adapter.a(loadMoreListener, mRecyclerView);
        // The first request is for page 1, which onDataLoaded handles differently from later
        // pages.
        loadPage(1);
    }

    private void onDataLoaded(int page, MiningData miningData) {
        //add extra info
        final List<MiningIncome> incomes = miningData.getDeposits();
        // Records without extra info pass through unchanged.
        if (!CollectionUtils.isEmpty(incomes)) {
            for (MiningIncome income : incomes) {
                String extra = income.getExtra_info();
                if (!TextUtils.isEmpty(extra)) {
                    applyExtraInfo(income, extra);
                }
            }
        }

        //add data to adapter
        if (1 == page) {
            // Page 1 uses a different adapter overload from later pages, which pass the list cast
            // to a raw Collection.
            adapter.a(miningData.getDeposits());
        } else {
            adapter.a((Collection) miningData.getDeposits());
        }
        adapter.i();
        currentPage = page;

        // Paging stops when the meta page equals total_pages (page 3 of 3, for example) or when a
        // non-final page comes back with no deposits.
        if (miningData.getMeta().getTotal_pages() == miningData.getMeta().getPage()) {
            adapter.a(false);
        } else {
            if (CollectionUtils.isEmpty(miningData.getDeposits())) {
                adapter.a(false);
            }
        }
    }

    private void applyExtraInfo(MiningIncome income, String extraInfo) {
        // The parser takes the deposit type together with the raw extra string.
        BounsExtra bounsExtra = DepositExtraParser.parse(income.getDeposit_type(), extraInfo);
        income.setExtra_time(bounsExtra.getCreated_at());
        // A result of -1 from the parser leaves the record's existing source resource id in place,
        // while the extra time is always overwritten.
        if (-1 != bounsExtra.getResId()) {
            income.setSourceResId(bounsExtra.getResId());
        }
    }

    private void loadPage(final int page) {
        // Both branches request 20 records per page and differ only in the endpoint.
        if (1 == incomeType) {
            UserApi.service
                    .getMiningIncomes(page, 20)
                    .enqueue(new HttpCallback<MiningData>() {
                        @Override
                        public void onSuccess(MiningData miningData) {
                            // page is captured as final, so the callback reports the page it asked
                            // for rather than whatever currentPage holds when the answer arrives.
                            onDataLoaded(page, miningData);
                            adapter.i();
                        }

                        @Override
                        public void onError(ReqError reqError) {
                            // On error adapter.i() is the only call, so the data and the page
                            // count stay as they were.
                            adapter.i();
                        }
                    });
        } else {
            UserApi.service
                    .getOtherIncomes(page, 20)
                    .enqueue(new HttpCallback<MiningData>() {
                        @Override
                        public void onSuccess(MiningData miningData) {
                            onDataLoaded(page, miningData);
                            adapter.i();
                        }

                        @Override
                        public void onError(ReqError reqError) {
                            adapter.i();
                        }
                    });
        }

    }

    BaseQuickAdapter.c loadMoreListener = new BaseQuickAdapter.c() {
        @Override
        public void a() {
            // After page 3 has loaded, this asks for page 4.
            loadPage(currentPage + 1);
        }
    };
}
