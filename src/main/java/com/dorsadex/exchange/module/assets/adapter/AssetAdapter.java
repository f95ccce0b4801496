/*
 * Binds one Asset to each list row: the coin icon, the upper-cased code, the readable name, a
 * valuation title built from the current market symbol, and the balance, locked and valuation
 * figures. When the hidden-funds preference is on, all three figures show one fixed masked string
 * instead. Tapping a row looks up its currency in AssetCache, copies the cached currency settings
 * onto the row's own Asset object, and then opens AssetDetailActivity with it. The copied settings
 * include chains, fees, limits, confirmations and the deposit and withdraw flags.
 */
package com.dorsadex.exchange.module.assets.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.assets.activity.AssetDetailActivity;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class AssetAdapter extends BaseQuickAdapter<Asset, BaseViewHolder> {
    /**
     * One formatter, created with 8, is reused for both the balance and the locked amount of every
     * row.
     */
    private final DecimalFormat amountFormat = NumberFormatUtils.createOptionalFormat(8);

    public AssetAdapter(int layoutResId, List<Asset> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Asset asset) {
        ImageLoader.load((ImageView) baseViewHolder.getView(R.id.ic_lock),
                CurrencyValuation.getCurrencyIconUrl(asset.getCurrency()), R.mipmap.icon_default_coin);
        baseViewHolder.setText(R.id.coin_name, asset.getCurrency().toUpperCase());
        baseViewHolder.setText(R.id.tv_valuation_unit, asset.getReadable_name());
        // The row's Asset is changed in place, so the copied fields stay on the adapter's data
        // after the tap; if the cache is empty or no cached code equals the row's currency, the
        // tap does nothing.
        baseViewHolder.setOnClickListener(R.id.asset_item_layout, view -> {
            // Fill in the currency details from the cached asset list before opening the detail page
            List<Asset> list = AssetCache.getInstance().getAssets();
            if (CommonUtils.isEmpty(list)) {
                return;
            }

            // Only the first cached entry with a matching code is applied and opens the detail
            // page; the break keeps any later duplicates from overwriting it.
            for (Asset a : list) {
                if (a.getCode().equals(asset.getCurrency())) {
                    asset.setBlockchain(a.getBlockchain());
                    asset.setReadable_name(a.getReadable_name());
                    asset.setMinimum_order_amount(a.getMinimum_order_amount());
                    asset.setWithdrawable(a.isWithdrawable());
                    asset.setDepositable(a.isDepositable());
                    asset.setMinimum_withdraw_amount(a.getMinimum_withdraw_amount());
                    asset.setMinimum_deposit_amount(a.getMinimum_deposit_amount());
                    asset.setWithdraw_fee(a.getWithdraw_fee());
                    asset.setRequire_memo(a.isRequire_memo());
                    asset.setMin_confirm(a.getMin_confirm());
                    asset.setMax_confirm(a.getMax_confirm());
                    asset.setWithdraw_fixed(a.getWithdraw_fixed());
                    asset.setVote_currency(a.isVote_currency());
                    asset.setFiat(a.isFiat());
                    asset.setMaximum_withdraw_amount(a.getMaximum_withdraw_amount());
                    asset.setChains(a.getChains());
                    AssetDetailActivity.start(view.getContext(), asset);
                    break;
                }
            }

        });
        // The currency_valuation_unit string is used as a format pattern, with the current market
        // symbol as its argument.
        baseViewHolder.setText(R.id.tv_valuation_title,
                String.format(AppContext.getContext().getString(R.string.currency_valuation_unit),
                        MarketDataManager.getInstance().getCurrentSymbol()));

        // Funds are hidden: show a mask instead of the amounts
        if (AppPrefs.isFoundsHide()) {
            baseViewHolder.setText(R.id.tv_valuation, R.string.merchant_user_tip20);
            baseViewHolder.setText(R.id.tv_lock, R.string.merchant_user_tip20);
            baseViewHolder.setText(R.id.coin_number, R.string.merchant_user_tip20);
        } else {
            baseViewHolder.setText(R.id.tv_valuation, NumberFormatUtils.format(asset.getBalance(), amountFormat));
            String currencyValuation = asset.getCurrencyValuation();
            // A null or empty valuation becomes an empty string, so a recycled row gets its text
            // cleared; tv_valuation shows the balance, while coin_number shows this valuation.
            if (TextUtils.isEmpty(currencyValuation) || currencyValuation.length() < 1) {
                currencyValuation = "";
            }
            baseViewHolder.setText(R.id.coin_number, currencyValuation);
            baseViewHolder.setText(R.id.tv_lock, NumberFormatUtils.format(asset.getLocked(), amountFormat));
        }
    }
}
