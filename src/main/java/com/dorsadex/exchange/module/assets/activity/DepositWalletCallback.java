/*
 * Handles the generated deposit wallet for the deposit screen. A reply with an empty currency or
 * address is ignored. Otherwise the address is stored in the asset's chain type map under the
 * asset currency when the first chain has a name. It is also copied onto the asset with the memo
 * when the currencies match and the asset has no address yet. After that, success and error alike
 * refresh the asset info, form, deposit view and QR code and select the first chain; only success
 * also rebuilds the chain tabs.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.GenWallet;

import java.util.HashMap;

class DepositWalletCallback implements ResponseCallback<GenWallet> {

    final DepositActivity activity;

    DepositWalletCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GenWallet wallet) {
        // Both fields are required; if either is empty, nothing on the screen changes.
        if (TextUtils.isEmpty(wallet.getCurrency()) || TextUtils.isEmpty(wallet.getDeposit_address())) {
            return;
        }
        // Reads the first entry of the chain list, so the asset's chains must contain at least one
        // entry here.
        if(activity.asset.getChains().get(0).getChain() != null){
            if(activity.asset.getChainTypeMap() == null){
                // The map is created on first use, so the address can be stored even when the
                // asset arrived without one.
                activity.asset.setChainTypeMap(new HashMap<String, String>());
            }
            activity.asset.getChainTypeMap().put(activity.asset.getCurrency(),wallet.getDeposit_address());
        }

        // An address already on the asset is kept; only an empty one is filled from the reply.
        if (wallet.getCurrency().equals(activity.asset.getCurrency()) && TextUtils.isEmpty(activity.asset.getDeposit_address())) {
            activity.asset.setDeposit_address(wallet.getDeposit_address());
            activity.asset.setMemo(wallet.getMemo());
            if (activity.mTvAddress != null) activity.updateQrCode();
        }
        activity.refreshAssetInfo();
        activity.resetDepositForm();
        activity.refreshDepositView();
        activity.updateQrCode();
        // Selection is reset to index 0, so any chain chosen earlier is replaced by the first one.
        if (activity.chainList != null && activity.chainList.size() > 0) {
            activity.chainIndex = 0 ;
            activity.onChainSelected(activity.chainList.get(0));
        }
        activity.buildChainTabs();
    }

    @Override
    public void onError(ReqError e) {
        // The error path runs the same refreshes as success, without storing an address or
        // rebuilding the tabs.
        activity.refreshAssetInfo();
        activity.resetDepositForm();
        activity.refreshDepositView();
        activity.updateQrCode();
        if (activity.chainList != null && activity.chainList.size() > 0) {
            activity.chainIndex = 0 ;
            activity.onChainSelected(activity.chainList.get(0));
        }
    }
}
