/*
 * Handles a regenerated deposit wallet while the deposit screen is open. qrLoading is cleared on
 * every reply, whether it succeeds or fails. A reply with an empty currency or address stops
 * there. Otherwise the address goes into the chain type map when the first chain has a name. It is
 * copied with the memo to the asset only when the currencies match and no address is set yet.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.GenWallet;

import java.util.HashMap;

/**
 * Records the deposit address like DepositWalletCallback and redraws the asset's info (memo,
 * address, QR code), but it does not reset the form or the chain selection.
 */
class DepositWalletUpdateCallback implements ResponseCallback<GenWallet> {

    final DepositActivity activity;

    DepositWalletUpdateCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenWallet wallet) {
        // Cleared before the empty check, so even an empty reply ends the loading state.
        activity.qrLoading = false;
        if (TextUtils.isEmpty(wallet.getCurrency()) || TextUtils.isEmpty(wallet.getDeposit_address())) {
            return;
        }
        if(activity.asset.getChains().get(0).getChain() != null){
            if(activity.asset.getChainTypeMap() == null){
                // Created on first use so the address always has a map to go into.
                activity.asset.setChainTypeMap(new HashMap<String, String>());
            }
            activity.asset.getChainTypeMap().put(activity.asset.getCurrency(),wallet.getDeposit_address());
        }

        if (wallet.getCurrency().equals(activity.asset.getCurrency()) && TextUtils.isEmpty(activity.asset.getDeposit_address())) {
            activity.asset.setDeposit_address(wallet.getDeposit_address());
            activity.asset.setMemo(wallet.getMemo());
            // refreshAssetInfo runs only when the address was newly filled and the address view
            // exists.
            if (activity.mTvAddress != null) activity.refreshAssetInfo();
        }
    }

    @Override
    public void onError(ReqError e) {
        // A failure only ends the loading state; the asset is left unchanged.
        activity.qrLoading = false;
    }
}
