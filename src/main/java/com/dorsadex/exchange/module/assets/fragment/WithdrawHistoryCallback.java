/*
 * Prepares one page of withdrawal history for WithdrawHistoryFragment. Each withdrawal gets a
 * formatted date, a status string resource and a flag for whether a cancel action shows, and those
 * still in "submitting" are left out. Only while the fragment has a recycler view does it record
 * the page, append the rows and close the spinners. onError just closes the spinners. The page
 * field set here is what WithdrawHistoryRefreshListener adds one to for load-more.
 */
package com.dorsadex.exchange.module.assets.fragment;

import android.text.TextUtils;

import com.dorsadex.core.util.DateFormats;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.Withdraw;
import com.dorsadex.exchange.module.bean.Withdraws;

import java.util.ArrayList;
import java.util.List;

class WithdrawHistoryCallback implements ResponseCallback<Withdraws>{
    final WithdrawHistoryFragment historyFragment;
    /**
     * The page requested. It is copied into the fragment only on success with a live recycler
     * view.
     */
    final int page;

    WithdrawHistoryCallback(WithdrawHistoryFragment fragment, int page) {
        this.historyFragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(Withdraws withdraws) {
        List<Withdraw> rawData = withdraws.getWithdraws();
        List<Withdraw> displayData = new ArrayList<>();

        for(int i = 0; i<rawData.size(); i++){
            Withdraw withdraw = rawData.get(i);

            // 格式化转换时间
            withdraw.setDate(DateFormats.formatDate(withdraw.getCreated_at()));

            // 提币状态解析
            String withdrawState = withdraw.getState();
            if (!TextUtils.isEmpty(withdrawState)) {
                // Several server states share one label: "processing" and "suspect" both read as
                // processing, and "pending" and "almost_done" both read as almost done. Only
                // "submitting", "submitted" and unknown states show cancel.
                switch (withdrawState) {
                    case "processing":
                    case "suspect":
                        withdraw.setState_resid(R.string.withdraw_processing);
                        withdraw.setShow_cancel(false);
                        break;
                    case "done":
                        withdraw.setState_resid(R.string.withdraw_done);
                        withdraw.setShow_cancel(false);
                        break;
                    case "canceled":
                        withdraw.setState_resid(R.string.withdraw_canceled);
                        withdraw.setShow_cancel(false);
                        break;
                    case "rejected":
                        withdraw.setState_resid(R.string.withdraw_rejected);
                        withdraw.setShow_cancel(false);
                        break;
                    case "pending":
                    case "almost_done":
                        withdraw.setState_resid(R.string.withdraw_almost_done);
                        withdraw.setShow_cancel(false);
                        break;
                    case "submitting":
                    case "submitted":
                        withdraw.setState_resid(R.string.withdraw_ready_to_process);
                        withdraw.setShow_cancel(true);
                        break;
                    // An unlisted state gets the processing label and keeps cancel available. An
                    // empty or null state skips the whole switch, so the item keeps whatever
                    // resource id and cancel flag it had.
                    default:
                        withdraw.setState_resid(R.string.withdraw_processing);
                        withdraw.setShow_cancel(true);
                        break;
                }
            }

            // 创建中的提币不显示
            if (TextUtils.isEmpty(withdrawState) || !withdrawState.equals("submitting")) {
                displayData.add(withdraw);
            }
        }

        if (historyFragment.mRecyclerView != null) {
            historyFragment.page = page;
            historyFragment.appendWithdraws(displayData, page);
            historyFragment.mRecyclerView.loadMoreComplete();
            historyFragment.mRecyclerView.refreshComplete();

            // Ends paging when the returned page equals total_pages, e.g. page 5 of 5.
            if (withdraws.getMeta().getTotal_pages() == withdraws.getMeta().getPage()) {
                historyFragment.mRecyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void onError(ReqError error) {
        if (historyFragment.mRecyclerView != null) {
            historyFragment.mRecyclerView.loadMoreComplete();
            historyFragment.mRecyclerView.refreshComplete();
        }
    }
}
