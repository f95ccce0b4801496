/*
 * Handles the reply to an order request sent from OrderOperateFragment. On success it hides the
 * loading dialog, shows a success toast, clears the four entry fields, reloads assets and posts a
 * StatusLabel event with the fragment's order type. On error it shows the server's message or a
 * generic failure text. Both paths end by dismissing the fragment's dialog.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.StatusLabel;
import com.dorsadex.exchange.module.asset.AssetManager;

import org.greenrobot.eventbus.EventBus;

class OrderCallback implements ResponseCallback<String> {
  final OrderOperateFragment fragment;

  OrderCallback(OrderOperateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String response) {
    // When mEPPrice is null the whole success path is skipped, including hiding and dismissing the
    // dialogs.
    if (fragment.mEPPrice == null) {
      return;
    }
    DialogUtils.hideDialog(fragment.getActivity());
    ToastUtils.showSuccess(R.string.order_success);
    fragment.mEPPrice.setText("");
    fragment.mEPAmount.setText("");
    fragment.mTOFPrice.setText("");
    fragment.mUSDTAmount.setText("");
    fragment.dismissDialog();
    // Asset reload is requested with a null callback, so this class does not wait for its result.
    AssetManager.getInstance().fetchAssets(null);
    EventBus.getDefault().post(new StatusLabel(fragment.orderType));
  }

  @Override
  public void onError(ReqError error) {
    String errMsg = error.getMessage();
    // A null or empty message falls back to the generic failure string.
    if (TextUtils.isEmpty(errMsg)) {
      ToastUtils.showError(R.string.order_failed);
    } else {
      ToastUtils.showError(errMsg);
    }
    fragment.dismissDialog();
  }
}
