/*
 * Finishes a cancel-order request for OpenOrderFragment and dismisses its dialog on both outcomes.
 * Success applies StatusLabel(-1), shows a success toast and requests assets again.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.StatusLabel;
import com.dorsadex.exchange.module.asset.AssetManager;

class CancelOrderCallback implements ResponseCallback<String> {
    final OpenOrderFragment fragment;

    CancelOrderCallback(OpenOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t) {
        fragment.dismissDialog();
        fragment.changeStatus(new StatusLabel(-1));
        ToastUtils.showSuccess(R.string.cancel_order_suc);
        AssetManager.getInstance().fetchAssets(null);
    }

    @Override
    public void onError(ReqError t) {
        fragment.dismissDialog();
        // A null or empty server message falls back to the generic cancel_order_fail text.
        if (!TextUtils.isEmpty(t.getMessage())) {
            ToastUtils.show(t.getMessage());
        } else {
            ToastUtils.show(R.string.cancel_order_fail);
        }
    }
}
