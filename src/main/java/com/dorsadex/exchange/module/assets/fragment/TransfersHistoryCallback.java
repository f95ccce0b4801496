/*
 * Turns one page of transfer history from the server into list items for TransfersHistoryFragment.
 * onSuccess labels each transfer by its source account. Then, only while the fragment has a
 * recycler view, it records the page, appends the items and ends the refresh and load-more
 * spinners. onError only ends the spinners. The fragment's page field is written here and read by
 * TransfersHistoryRefreshListener to pick the next page.
 */
package com.dorsadex.exchange.module.assets.fragment;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.Transfer;
import com.dorsadex.exchange.module.bean.Transfers;

import java.util.ArrayList;
import java.util.List;

class TransfersHistoryCallback implements ResponseCallback<Transfers> {
    final TransfersHistoryFragment historyFragment;
    /**
     * The 1-based page this request asked for. It becomes the fragment's current page only once a
     * successful response arrives.
     */
    final int page;

    TransfersHistoryCallback(TransfersHistoryFragment fragment, int page) {
        this.historyFragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(Transfers result) {
        List<Transfer> rawData = result.getTransfers();
        // A new list, but it holds the same Transfer objects as the response, changed in place.
        List<Transfer> items = new ArrayList<>();

        for (int i = 0; i < rawData.size(); i++) {
            Transfer item = rawData.get(i);

            String fromAccount = item.getFrom_account();
            // A transfer goes to the other account than its source. An empty or unlisted source
            // account leaves whatever description the item already had.
            if (!TextUtils.isEmpty(fromAccount)) {
                switch (fromAccount) {
                    case "exchange_account":
                        item.setDescribe(historyFragment.getString(R.string.transfer_to_options_account));
                        break;
                    case "option_account":
                        item.setDescribe(historyFragment.getString(R.string.transfer_to_exchange_account));
                        break;
                }
            }
            items.add(item);
        }

        // Without a recycler view the labelled items are dropped and the page is not recorded, so
        // a later load-more asks for the same page again.
        if (historyFragment.mRecyclerView != null) {
            historyFragment.page = page;
            historyFragment.appendTransfers(items, page);
            historyFragment.mRecyclerView.loadMoreComplete();
            historyFragment.mRecyclerView.refreshComplete();

            // Stops further load-more once the returned page equals total_pages, e.g. page 3 of 3.
            // Page 2 of 3 leaves loading enabled.
            if (result.getMeta().getTotal_pages() == result.getMeta().getPage()) {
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
