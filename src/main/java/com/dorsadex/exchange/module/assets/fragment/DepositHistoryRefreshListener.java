package com.dorsadex.exchange.module.assets.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * onRefresh() reloads the first page. onLoadMore() asks for the page after the last one loaded.
 */
class DepositHistoryRefreshListener implements XRecyclerView.LoadingListener {

  final DepositHistoryFragment fragment;

  DepositHistoryRefreshListener(final DepositHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.loadDeposits(1);
  }

  @Override
  public void onLoadMore() {
    fragment.loadDeposits(fragment.page + 1);
  }
}
