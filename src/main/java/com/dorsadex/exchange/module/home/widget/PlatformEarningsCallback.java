/*
 * Updates the platform earnings card's price text from mining power pushes. The current profit's
 * BEU is converted through the card's calculateValue, formatted as a price, and highlighted.
 */
package com.dorsadex.exchange.module.home.widget;

import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.Beu;
import com.dorsadex.exchange.module.bean.MiningPowerPush;
import com.dorsadex.exchange.module.currency.CurrencyValuation;

import java.math.BigDecimal;

class PlatformEarningsCallback implements Callback<MiningPowerPush> {
    final PlatformEarningsCardLayout layout;

    PlatformEarningsCallback(PlatformEarningsCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResult(MiningPowerPush data) {
        Beu beu = data.getCurrent_profit().getBeu();

        // When the price view is not set, the push is dropped and nothing is computed.
        if (layout.mPriceTv != null) {
            BigDecimal userProfits = layout.calculateValue(beu);
            String priceLabel = CurrencyValuation.formatPrice(userProfits);
            layout.mPriceTv.setText(SpanUtils.highlightText(layout.context, priceLabel, R.color.color_7f0601b6, R.dimen.dimen_7f0702c0, R.color.color_7f060044, R.dimen.dimen_7f0702c0));
        }
    }
}
