/*
 * Receives the asset details fetched for one chain on the withdraw screen and stores them in
 * assetsByChain under assetKey, after copying the balance from the asset already shown. It then
 * selects the chain at selectedChainIndex again if that index is inside chainNames, or calls
 * applyChainMode(false) otherwise. The progress dialog closes last.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.Logger;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.Asset;

class WithdrawAssetCallback implements ResponseCallback<Asset> {

    final WithdrawActivity activity;
    /**
     * Used only in the log lines of both reply paths.
     */
    final String chainCode;
    final String assetKey;

    WithdrawAssetCallback(WithdrawActivity activity, String chainCode, String assetKey) {
        this.activity = activity;
        this.chainCode = chainCode;
        this.assetKey = assetKey;
    }

    @Override
    public void onSuccess(Asset asset) {
        // A null body stores nothing and returns before dismissDialog, so the dialog stays open on
        // this path.
        if (asset == null) {
            return;
        }

        // Carry over the balance of the current asset
        asset.setBalance(activity.asset.getBalance());

        Logger.log("chainCode : " + chainCode);
        activity.assetsByChain.put(assetKey, asset);

        // Example: with 2 chain names and index 1, the second chain is selected again. With index
        // 2, or with no list, applyChainMode(false) runs instead.
        if (activity.chainNames != null && activity.chainNames.size() > activity.selectedChainIndex) {
            String chain = activity.chainNames.get(activity.selectedChainIndex);
            activity.selectChain(chain);
        } else {
            activity.applyChainMode(false);
        }
        // Dismissed only after the chain has been applied again.
        activity.dismissDialog();
    }

    @Override
    public void onError(ReqError e) {
        activity.dismissDialog();
        Logger.log("chainCode : " + chainCode);
        if(!TextUtils.isEmpty(e.getMessage())){
            ToastUtils.show(e.getMessage());
        }else {
            ToastUtils.show(R.string.ajax_error);
        }
    }

}
