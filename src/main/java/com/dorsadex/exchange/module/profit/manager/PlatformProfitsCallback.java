/*
 * Receives the platform-profit response for ProfitsManager. It clears the manager's loading flag
 * and, on success, stores the result and notifies listeners.
 */
package com.dorsadex.exchange.module.profit.manager;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.MiningProfits;

class PlatformProfitsCallback implements ResponseCallback<MiningProfits> {

  final ProfitsManager owner;

  PlatformProfitsCallback(ProfitsManager owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(MiningProfits result) {
    //解除連打鎖
    this.owner.loading = false;

    //把資料更新到holder
    this.owner.profits = result;

    //通知上層界面
    this.owner.notifyCallbacks();
  }

  @Override
  public void onError(ReqError error) {
    // On failure the previously cached profits stay and no listener is notified, but a later load
    // can send a new request.
    this.owner.loading = false;
  }
}
