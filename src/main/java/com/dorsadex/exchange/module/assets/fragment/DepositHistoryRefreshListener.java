package com.dorsadex.exchange.module.assets.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * a() reloads the first page. b() asks for the page after the last one loaded.
 */
class DepositHistoryRefreshListener implements XRecyclerView.LoadingListener {

  final DepositHistoryFragment fragment;

  DepositHistoryRefreshListener(final DepositHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.loadDeposits(1);
  }

  @Override
  public void b() {
    fragment.loadDeposits(fragment.page + 1);
  }
}
