/*
 * Renders the total asset valuation in the fragment's assets row whenever a new asset list is
 * delivered. A non-negative BTC sum shows the balance line and makes the row 80dp tall. A negative
 * sum hides the line and shrinks the row to 60dp, the same height the fragment uses when logged
 * out.
 */
package com.dorsadex.exchange.module.mine.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.prefs.AppPrefs;

import java.util.List;

class MineAssetsListener implements AssetListener {
    final TabMineFragment fragment;

    MineAssetsListener(TabMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAssetsUpdated(List<Asset> assets) {
        // The row field is null once the views are unbound, so updates that arrive after unbind
        // are dropped.
        if (fragment.assetsItemView == null) return;

        double valuation = CurrencyValuation.sumBtcValuation(assets);
        if (valuation >= 0) {
            if (!AppPrefs.isFoundsHide()) {
                String usd = CurrencyValuation.getTotalValue(assets);
                String money = NumberFormatUtils.format(valuation, fragment.amountFormat);
                // With money "0.5" and usd "X" this gives "0.5 BTC ≈ X". When funds are hidden,
                // the fixed string resource replaces the whole text instead.
                String allBalance = String.format("%s BTC ≈ %s", money, usd);
                fragment.assetsItemView.getMineItemRBTv().setText(allBalance);
            } else {
                fragment.assetsItemView.getMineItemRBTv().setText(R.string.string_7f110162);
            }
            fragment.assetsItemView.getMineItemRBTv().setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = fragment.assetsItemView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(80.0f);
            fragment.assetsItemView.setLayoutParams(layoutParams);
        } else {
            fragment.assetsItemView.getMineItemRBTv().setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = fragment.assetsItemView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(60.0f);
            fragment.assetsItemView.setLayoutParams(layoutParams);
        }
    }
}
