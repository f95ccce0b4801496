/*
 * Handles the reply to an order submission for OrderOperateFragment. On success it clears the
 * three entry fields, refreshes assets and posts a StatusLabel event on EventBus. On error it
 * shows the reply's message, or a network tip if that is empty. Both paths end by dismissing the
 * fragment's dialog.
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
import com.dorsadex.exchange.module.bean.Order;

import org.greenrobot.eventbus.EventBus;

class OrderSubmitCallback implements ResponseCallback<Order> {
    final OrderOperateFragment fragment;

    OrderSubmitCallback(OrderOperateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Order data) {

        // A null mEPPrice means the views are no longer bound, so success stops here before
        // touching views, assets or events.
        if (fragment.mEPPrice == null) {
            return;
        }

        DialogUtils.dismiss(fragment.getActivity());
        ToastUtils.showSuccess(R.string.submit_order_success);

        fragment.mEPPrice.setText("");
        fragment.mEPAmount.setText("");
        fragment.mUSDTAmount.setText("");

        fragment.dismissDialog();
        // 刷新资产
        AssetManager.getInstance().fetchAssets(null);
        // Sends the fragment's current orderType to EventBus subscribers after the asset fetch has
        // been started.
        EventBus.getDefault().post(new StatusLabel(fragment.orderType));

    }

    @Override
    public void onError(ReqError error) {

        String message = error.getMessage();
        // A null or empty message falls back to the generic network tip.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(R.string.tip_network_error);
        } else {
            ToastUtils.show(message);
        }

        fragment.dismissDialog();
    }
}
