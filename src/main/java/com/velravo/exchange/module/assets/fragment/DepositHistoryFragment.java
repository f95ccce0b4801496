/*
 * Shows a paged, newest-first list of deposit records for one deposit type, twenty records per
 * request, with more appended as the list scrolls to its end. initView sets up the list and
 * adapter, then asks for page 1. fetchDeposits gives each record a display date and status string
 * id, records the page it got, and hands the rows to updateDeposits, which merges, re-sorts and
 * refreshes the adapter. The fragment is also the adapter's binder, so row creation and binding go
 * to createItemHolder and bindItem.
 */
package com.velravo.exchange.module.assets.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velravo.exchange.lib.base.BaseFragment;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.adapter.AdapterBinder;
import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DateFormatter;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.activity.DepositDetailActivity;
import com.velravo.exchange.module.bean.Deposit;
import com.velravo.exchange.module.bean.Deposits;
import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepositHistoryFragment extends BaseFragment implements AdapterBinder {
    /**
     * Rows from every page loaded so far. The list is cleared only when page 1 arrives, and the
     * same instance is passed to the adapter each time.
     */
    private List<Deposit> depositList = new ArrayList<>();
    /**
     * The last page that loaded successfully, or 0 before any has. Each request asks for page + 1,
     * so after a failed request the next load-more asks for that same page again.
     */
    private int page = 0;
    private DecimalFormat amountFormat = DecimalFormats.getFormat(8);
    /**
     * Chooses the request path in fetchDeposits and is passed on to the detail screen. Only the
     * value 1 is checked for.
     */
    private int depositType;
    private BaseRecyclerAdapter adapter;
    /**
     * Both views are set by DepositHistoryFragment_ViewBinding and set back to null when it
     * unbinds, which is what the null checks in the request callbacks test for.
     */
    @BindView(R.id.jn)
    XRecyclerView mRecyclerView;
    @BindView(R.id.u7)
    View mVEmpty;

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        // The int goes to createItemHolder as a view type, which it ignores, so every row uses the
        // same item layout.
        return createItemHolder(position, parent);
    }

    @Override
    public void onBindViewHolder(int position, BaseRecyclerAdapter.ViewHolder holder, Object model) {
        // The casts hold because every holder comes from createItemHolder and every model comes
        // from depositList.
        bindItem(position, (DepositItemHolder) holder, (Deposit) model);
    }

    public static DepositHistoryFragment newInstance(int depositType) {
        DepositHistoryFragment fragment = new DepositHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_deposit_type", depositType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.cc;
    }

    @Override
    protected void initArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            depositType = savedInstanceState.getInt("extra_deposit_type");
        }

    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(l());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseRecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);
        initRecyclerView(mRecyclerView);
        loadFirstPage();
    }

    public DepositItemHolder createItemHolder(int viewType, ViewGroup parent) {
        View itemView = LayoutInflater.from(l())
                .inflate(R.layout.d5, parent, false);
        return new DepositItemHolder(itemView);
    }

    public void bindItem(int position, final DepositItemHolder holder, final Deposit deposit) {
        holder.mTvName.setText(deposit.getCurrency().toUpperCase());
        holder.mTvTime.setText(deposit.getDate());
        holder.mTvAmount.setText(DecimalFormats.format(deposit.getAmount(), amountFormat));
        ImageLoader2.load(holder.mIvICon, AssetValueCalculator.getIconUrl(deposit.getCurrency()), R.mipmap.ao);
        if (deposit.getState_resid() != 0) {
            holder.mTvStatus.setText(deposit.getState_resid());
        }
        // The lambda captures this row's deposit, so each rebind swaps in a listener for the
        // current record.
        holder.mRlRoot.setOnClickListener(v -> DepositDetailActivity.start(l(), deposit, depositType));
    }


    /**
     * Page 1 replaces the stored rows and later pages add to them. The whole list is then
     * re-sorted, so a newer record from page 2 can land above rows from page 1. Before initView
     * creates the adapter, rows are only stored. An empty merged list shows mVEmpty instead of the
     * list.
     */
    public void updateDeposits(List<Deposit> deposits, int newPage) {
        if (1 == newPage)
            depositList.clear();

        if (!CollectionUtils.isEmpty(deposits))
            depositList.addAll(deposits);

        if (adapter != null) {
            sortByCreatedAt(depositList);
            if (CollectionUtils.isEmpty(depositList)) {
                mVEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mVEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            adapter.setData(depositList);
        }
    }

    private void loadFirstPage() {
        page = 0;
        fetchDeposits(page + 1);
    }


    private void initRecyclerView(XRecyclerView mRecyclerView) {
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setFootViewText("", "");
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                fetchDeposits(page + 1);
            }
        });
    }

    private void fetchDeposits(int num) {
        String path = "deposit";
        // Any depositType other than 1, including the default 0, uses the second path.
        if (depositType == 1) {
            path = "deposit";
        } else {
            path = "bouns";
        }
        UserApi.ApiManager.getDeposits(path, num, 20).enqueue(new HttpCallback<Deposits>() {
            @Override
            public void onSuccess(Deposits t) {
                List<Deposit> deposits = t.getDeposits();
                List<Deposit> updates = new ArrayList<>();
                for (int i = 0; i < deposits.size(); i++) {
                    Deposit deposit = deposits.get(i);
                    // The formatted date and the status string id are stored on the record itself,
                    // so bindItem only has to read them.
                    deposit.setDate(DateFormatter.formatDateTime(deposit.getCreated_at()));
                    String state = deposit.getState();
                    // submitting and accepted each get their own string. Every other state,
                    // including an unrecognised one, gets the third string.
                    if (state.equals("submitting")) {
                        deposit.setState_resid(R.string.ay);
                    } else if (state.equals("accepted")) {
                        deposit.setState_resid(R.string.aw);
                    } else {
                        deposit.setState_resid(R.string.ax);
                    }
                    updates.add(deposit);
                }
                // If the views were unbound before the response arrived, all UI work is skipped
                // and page is not advanced.
                if (mRecyclerView != null) {
                    page = num;
                    updateDeposits(updates, num);
                    mRecyclerView.z();
                    // Load-more stops once the server's current page equals its page count, e.g.
                    // page 3 of 3.
                    if (t.getMeta().getTotal_pages() == t.getMeta().getPage()) {
                        mRecyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(ReqError reqError) {
                if (mRecyclerView != null) {
                    mRecyclerView.z();
                }
            }
        });


    }

    // newest first
    private void sortByCreatedAt(List<Deposit> list) {
        // Larger created_at values sort first, e.g. 100, 300, 200 becomes 300, 200, 100. Equal
        // times compare as 0, and Collections.sort is stable, so tied rows keep their merged
        // order.
        Collections.sort(list, (o1, o2) -> o1.getCreated_at() > o2.getCreated_at() ? -1
                : (o1.getCreated_at() < o2.getCreated_at() ? 1 : 0));
    }


}
