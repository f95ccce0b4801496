/*
 * Receives the asset details fetched for one chain of the deposit screen and stores them in the
 * activity's assetByChain map under assetKey. Balance and chains are first copied from the asset
 * currently shown onto the fetched one. The chain at chainIndex is then selected again, or the
 * chain tabs are rebuilt, and loadUsdcFiatChain runs on every non-null reply.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.Logger;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.Asset;

class DepositAssetCallback implements ResponseCallback<Asset> {

    final DepositActivity activity;
    /**
     * Only written to the log in both reply paths.
     */
    final String chainCode;
    final String assetKey;

    DepositAssetCallback(DepositActivity activity, String chainCode, String assetKey) {
        this.activity = activity;
        this.chainCode = chainCode;
        this.assetKey = assetKey;
    }

    @Override
    public void onSuccess(Asset asset) {
        // A null body stores nothing and returns before dismissDialog, so the progress dialog is
        // not closed on this path.
        if (asset == null) {
            return;
        }

        // Carry over balance and chains of the current asset
        asset.setBalance(activity.asset.getBalance());
        asset.setChains(activity.asset.getChains());
        Logger.log("chainCode : " + chainCode);
        activity.assetByChain.put(assetKey, asset);
        activity.dismissDialog();

        // Bounds check with an example: if chainList has 3 entries and chainIndex is 2, the third
        // chain is selected again. If chainIndex is 3, or there is no list, buildChainTabs runs
        // instead.
        if (activity.chainList != null && activity.chainList.size() > activity.chainIndex) {
            String chain = activity.chainList.get(activity.chainIndex);
            activity.onChainSelected(chain);
        } else {
            activity.buildChainTabs();
        }
        activity.loadUsdcFiatChain();
    }

    @Override
    public void onError(ReqError e) {
        activity.dismissDialog();
        Logger.log("chainCode : " + chainCode);
        // The server message is shown when present; otherwise the generic ajax_error text is
        // shown.
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.show(e.getMessage());
        } else {
            ToastUtils.show(R.string.ajax_error);
        }
    }

}
