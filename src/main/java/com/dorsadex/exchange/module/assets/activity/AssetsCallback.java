/*
 * Keeps the withdraw screen in step with asset list updates. When a new list arrives, it finds the
 * entry whose currency valuation matches the screen's current asset and swaps it in. It then
 * resets the chosen address and VASP, rereads the fee and minimum, and redraws the screen.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.asset.AssetListener;

import java.util.List;

class AssetsCallback implements AssetListener {

    final WithdrawActivity activity;

    AssetsCallback(WithdrawActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onAssetsUpdated(List<Asset> assets) {
        // With no asset selected there is nothing to match against, so the update is ignored.
        if (activity.asset == null) {
            return;
        }
        for (Asset a : assets) {
            if (a.getCurrencyValuation().equals(activity.asset.getCurrency())) {
                //更新asset
                activity.asset = a;
                // Address and VASP choices are reset, so the user must pick them again against the
                // refreshed asset.
                activity.withdrawAddress = null;
                activity.vasp = null;
                activity.withdrawFee = activity.asset.getWithdraw_fee();
                activity.minimumWithdraw = activity.asset.getMinimum_withdraw_amount();
                activity.hideFeeNotice();
                activity.refreshWithdrawView();
                // Reapplies the earlier chain choice; selectedChainIndex must lie within
                // chainNames or get throws.
                if (activity.chainNames != null && activity.chainNames.size() > 0) {
                    activity.selectChain(activity.chainNames.get(activity.selectedChainIndex));
                }
                break;
            }
        }
    }
}
