/*
 * Shows the user's withdrawal records as a paged, newest-first list, 100 per request, with pages
 * appended as the list reaches its end. fetchWithdraws turns each state into a status string id
 * and a show_cancel flag and drops submitting records. The rest go to updateWithdraws, which
 * merges, re-sorts and refreshes the adapter. Rows reuse DepositItemHolder and its layout. A
 * detail result carrying the cancel extra reloads everything from page 1.
 */
package com.velravo.exchange.module.assets.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.velravo.exchange.module.assets.activity.WithDrawDetailActivity;
import com.velravo.exchange.module.bean.Withdraw;
import com.velravo.exchange.module.bean.Withdraws;
import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WithdrawHistoryFragment extends BaseFragment implements AdapterBinder {
    /**
     * Rows from all pages loaded so far, without submitting ones. The list is replaced when page 1
     * loads and is passed to the adapter as the same instance.
     */
    private List<Withdraw> withdrawList = new ArrayList<>();
    /**
     * The last page that loaded successfully, or 0 before any has. The next request is currentPage
     * + 1, so a failed page is asked for again on the next load-more.
     */
    private int currentPage = 0;
    private DecimalFormat amountFormat = DecimalFormats.getFormat(8);
    private BaseRecyclerAdapter adapter;
    @BindView(R.id.jn)
    XRecyclerView mRecyclerView;
    @BindView(R.id.u7)
    View mVEmpty;

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        return createItemHolder(position, parent);
    }

    @Override
    public void onBindViewHolder(int position, BaseRecyclerAdapter.ViewHolder holder, Object model) {
        // The model is a Withdraw, but the holder is the shared DepositItemHolder returned by
        // createItemHolder.
        bindItem(position, (DepositItemHolder) holder, (Withdraw) model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cc;
    }

    @Override
    protected void initArguments(@Nullable Bundle savedInstanceState) {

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


    public static WithdrawHistoryFragment newInstance() {
        WithdrawHistoryFragment fragment = new WithdrawHistoryFragment();
        return fragment;
    }

    public DepositItemHolder createItemHolder(int viewType, ViewGroup parent) {
        View itemView = LayoutInflater.from(l())
                .inflate(R.layout.d5, parent, false);
        return new DepositItemHolder(itemView);
    }

    public void bindItem(int position, final DepositItemHolder holder, final Withdraw withdraw) {
        holder.mTvName.setText(withdraw.getCurrency().toUpperCase());
        holder.mTvTime.setText(withdraw.getDate());
        holder.mTvAmount.setText(DecimalFormats.format(withdraw.getSum(), amountFormat));
        if (withdraw.getState_resid() != 0) {
            holder.mTvStatus.setText(withdraw.getState_resid());
        } else {
            holder.mTvStatus.setText("");
        }
        ImageLoader2.load(holder.mIvICon, AssetValueCalculator.getIconUrl(withdraw.getCurrency()), R.mipmap.ao);
        holder.mRlRoot.setOnClickListener(v -> WithDrawDetailActivity.start(this, 0, withdraw));
    }

    /**
     * Page 1 replaces the stored rows and later pages add to them. The whole list is then
     * re-sorted, so newer rows from a later page move above earlier ones. Before the adapter
     * exists, rows are only stored. An empty result shows mVEmpty instead of the list.
     */
    public void updateWithdraws(List<Withdraw> withdraws, int newPage) {
        if (1 == newPage)
            withdrawList.clear();

        if (!CollectionUtils.isEmpty(withdraws))
            withdrawList.addAll(withdraws);

        if (adapter != null) {
            sortByCreatedAt(withdrawList);
            if (CollectionUtils.isEmpty(withdrawList)) {
                mVEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mVEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            adapter.setData(withdrawList);
        }
    }

    private void loadFirstPage() {
        currentPage = 0;
        // Clears any no-more flag set when the last page was reached, so load-more works again
        // after a reload triggered from onActivityResult.
        mRecyclerView.setNoMore(false);
        fetchWithdraws(currentPage + 1);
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
                fetchWithdraws(currentPage + 1);
            }
        });
    }

    private void fetchWithdraws(int page) {
        // Unlike deposits, there is one request path and the page size is 100.
        UserApi.ApiManager.getWithdraws(page, 100).enqueue(new HttpCallback<Withdraws>() {
            @Override
            public void onSuccess(Withdraws t) {
                List<Withdraw> withdraws = t.getWithdraws();
                List<Withdraw> updates = new ArrayList<>();
                for (int i = 0; i < withdraws.size(); i++) {
                    Withdraw withdraw = withdraws.get(i);
                    withdraw.setDate(DateFormatter.formatDateTime(withdraw.getCreated_at()));
                    String state = withdraw.getState();
                    // An empty or null state leaves the record's status id and show_cancel as they
                    // came. bindItem then blanks the status if the id is 0.
                    if (!TextUtils.isEmpty(state)) {
                        // submitting and submitted share one string and allow cancel. rejected,
                        // almost_done, done, canceled and suspect each disable cancel. Any other
                        // non-empty state reuses the suspect string c6 but sets show_cancel to
                        // true.
                        if (state.equals("submitting") || state.equals("submitted")) {
                            withdraw.setState_resid(R.string.c_);
                            withdraw.setShow_cancel(true);
                        } else if (state.equals("rejected")) {
                            withdraw.setState_resid(R.string.c9);
                            withdraw.setShow_cancel(false);
                        } else if (state.equals("almost_done")) {
                            withdraw.setState_resid(R.string.c7);
                            withdraw.setShow_cancel(false);
                        } else if (state.equals("done")) {
                            withdraw.setState_resid(R.string.c8);
                            withdraw.setShow_cancel(false);
                        } else if (state.equals("canceled")) {
                            withdraw.setState_resid(R.string.c5);
                            withdraw.setShow_cancel(false);
                        } else if (state.equals("suspect")) {
                            withdraw.setState_resid(R.string.c6);
                            withdraw.setShow_cancel(false);
                        } else {
                            withdraw.setState_resid(R.string.c6);
                            withdraw.setShow_cancel(true);
                        }
                    }
                    // withdrawals still being submitted are not listed
                    if (!TextUtils.isEmpty(state) && state.equals("submitting")) {

                    } else {
                        // The server still counts the filtered rows, so a page of 100 can add
                        // fewer rows. Paging follows the server's meta, not updates.size().
                        updates.add(withdraw);
                    }
                }
                // If the views were unbound before the response arrived, UI work is skipped and
                // currentPage is left unchanged.
                if (mRecyclerView != null) {
                    currentPage = page;
                    updateWithdraws(updates, page);
                    mRecyclerView.z();
                    // Matching current and total page numbers, e.g. 4 of 4, turn load-more off;
                    // only loadFirstPage turns it back on.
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
    private void sortByCreatedAt(List<Withdraw> list) {
        // Sorts by descending created_at, e.g. 100, 300, 200 becomes 300, 200, 100. Equal times
        // compare as 0, and Collections.sort is stable, so tied rows keep their merged order.
        Collections.sort(list, (o1, o2) -> o1.getCreated_at() > o2.getCreated_at() ? -1
                : (o1.getCreated_at() < o2.getCreated_at() ? 1 : 0));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only a result with extra_withdraw_cancel set to true reloads, starting again at page 1
        // with load-more re-enabled. Other results leave the list as it is.
        if (data.getBooleanExtra("extra_withdraw_cancel", false)) {
            loadFirstPage();
            return;
        }
    }
}
