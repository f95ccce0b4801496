/*
 * Refetches vouchers, with no load callback, on each order-channel message and ignores the message
 * text.
 */
package com.dorsadex.exchange.module.voucher.manager;

import com.dorsadex.exchange.callback.Callback;

class VoucherRefreshCallback implements Callback<String> {
  final VoucherManager manager;

  VoucherRefreshCallback(VoucherManager manager) {
    this.manager = manager;
  }

  @Override
  public void onResult(String msg) {
    manager.fetchVouchers(null);
  }
}
