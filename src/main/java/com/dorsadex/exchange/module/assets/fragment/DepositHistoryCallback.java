/*
 * Turns one page of deposit records from the server into display rows and hands them to
 * DepositHistoryFragment. onSuccess formats each record's creation time and picks a status string
 * resource. Then, only while the fragment's list view is still bound, it records the page as
 * loaded, appends the rows and stops the loading indicators. onError only stops the indicators, so
 * the fragment's page stays as it was and the next load-more asks for the same page again.
 */
package com.dorsadex.exchange.module.assets.fragment;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.DateFormats;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.Deposit;
import com.dorsadex.exchange.module.bean.Deposits;

import java.util.ArrayList;
import java.util.List;

class DepositHistoryCallback implements ResponseCallback<Deposits> {

  final DepositHistoryFragment fragment;
  /**
   * Page this request asked for. It is copied into fragment.page only on success.
   */
  final int page;

  DepositHistoryCallback(final DepositHistoryFragment fragment, final int page) {
    this.fragment = fragment;
    this.page = page;
  }

  @Override
  public void onSuccess(Deposits response) {
    List<Deposit> deposits = response.getDeposits();
    List<Deposit> items = new ArrayList<>();
    for (int i = 0, count = deposits.size(); i < count; i++) {
      Deposit deposit = deposits.get(i);
      deposit.setDate(DateFormats.formatTime(deposit.getCreated_at()));
      String status = deposit.getState();
      // A null or empty state maps to "" and falls to default. For fragment type 1 that gives the
      // confirmed string; any other type gives the accept string.
      switch (TextUtils.isEmpty(status) ? "" : status) {
        case "submitting":
          deposit.setState_resid(R.string.otc_order_history_status_pending);
          break;
        case "accepted":
          deposit.setState_resid(R.string.otc_order_history_status_accept);
          break;
        case "rejected":
          deposit.setState_resid(R.string.otc_order_history_status_refused);
          break;
        default:
          deposit.setState_resid(fragment.type == 1 ? R.string.otc_order_history_status_confirmed : R.string.otc_order_history_status_accept);
          break;
      }
      items.add(deposit);
    }
    // unbind() in the view binding sets mRecyclerView to null, so a response that arrives after
    // the bindings are cleared changes nothing.
    if (fragment.mRecyclerView != null) {
      fragment.page = page;
      fragment.appendDeposits(items, page);
      fragment.mRecyclerView.loadMoreComplete();
      fragment.mRecyclerView.refreshComplete();
      // Stops load-more when the returned page is the last one, e.g. total_pages 3 and page 3.
      if (response.getMeta().getTotal_pages() == response.getMeta().getPage()) {
        fragment.mRecyclerView.setNoMore(true);
      }
    }
  }

  @Override
  public void onError(ReqError error) {
    if (fragment.mRecyclerView != null) {
      fragment.mRecyclerView.loadMoreComplete();
      fragment.mRecyclerView.refreshComplete();
    }
  }
}
