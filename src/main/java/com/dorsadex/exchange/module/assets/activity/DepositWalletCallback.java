package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.GenWallet;

import java.util.HashMap;

/**
 * Records the generated deposit address, then refreshes fee, limits, asset view and chain
 * selection. The error path refreshes the same views without an address.
 */
class DepositWalletCallback implements ResponseCallback<GenWallet> {

    final DepositActivity activity;

    DepositWalletCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenWallet wallet) {
        // If the currency or the address is missing, nothing is recorded or refreshed.
        if (TextUtils.isEmpty(wallet.getCurrency()) || TextUtils.isEmpty(wallet.getDeposit_address())) {
            return;
        }
        // The address goes into chainTypeMap, keyed by the asset's currency, only when the first
        // chain has a name. The map is created on first use.
        if(activity.depositAsset.getChains().get(0).getChain() != null){
            if(activity.depositAsset.getChainTypeMap() == null){
                activity.depositAsset.setChainTypeMap(new HashMap<String, String>());
            }
            activity.depositAsset.getChainTypeMap().put(activity.depositAsset.getCurrency(),wallet.getDeposit_address());
        }

        // An address already on the asset is kept. The wallet's address and memo are taken only
        // when the currencies match and none is set yet.
        if (wallet.getCurrency().equals(activity.depositAsset.getCurrency()) && TextUtils.isEmpty(activity.depositAsset.getDeposit_address())) {
            activity.depositAsset.setDeposit_address(wallet.getDeposit_address());
            activity.depositAsset.setMemo(wallet.getMemo());
            if (activity.mTvAddress != null) activity.showAddress();
        }
        activity.updateFeeView();
        activity.updateLimits();
        activity.updateAssetView();
        activity.showAddress();
        if (activity.chainCodes != null && activity.chainCodes.size() > 0) {
            // Selection resets to the first chain code.
            activity.selectedChainIndex = 0 ;
            activity.selectChain(activity.chainCodes.get(0));
        }
        activity.refreshState();
    }

    @Override
    public void onError(ReqError e) {
        activity.updateFeeView();
        activity.updateLimits();
        activity.updateAssetView();
        activity.showAddress();
        if (activity.chainCodes != null && activity.chainCodes.size() > 0) {
            activity.selectedChainIndex = 0 ;
            activity.selectChain(activity.chainCodes.get(0));
        }
    }
}
