/*
 * Handles the member-vouchers response. On success it replaces the manager's cached data, then
 * calls the optional load callback, then notifies every registered voucher listener. On error
 * nothing changes.
 */
package com.dorsadex.exchange.module.voucher.manager;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.EnhanceVoucherData;
import com.dorsadex.exchange.module.voucher.manager.VoucherManager.LoadCallback;

class VoucherDataCallback implements ResponseCallback<EnhanceVoucherData> {
  final VoucherManager manager;
  final LoadCallback callback;

  VoucherDataCallback(VoucherManager manager, LoadCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void onSuccess(EnhanceVoucherData data) {
    // The data is stored first, so the load callback and the listeners both read the new data
    // through getVoucher.
    this.manager.voucherData = data;
    if (this.callback != null) this.callback.onLoaded();

    manager.notifyListeners();
  }

  /**
   * The cached data, the load callback and the listeners are left untouched, so a caller waiting
   * on onLoaded gets no signal.
   */
  @Override
  public void onError(ReqError error) {
    // 忽略錯誤
  }
}
