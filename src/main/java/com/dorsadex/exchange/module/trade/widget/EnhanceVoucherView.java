package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.EnhanceVoucher;

/**
 * Banner on the trade screen for a trading-fee voucher that covers the current market: the
 * market, the amount left with its currency, and the end date.
 */
public class EnhanceVoucherView extends AppCompatTextView {

    public EnhanceVoucherView(Context context) {
        super(context);
    }

    public EnhanceVoucherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnhanceVoucherView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindVoucher(String marketName, EnhanceVoucher voucher) {
        setText(getContext().getString(R.string.enhance_voucher_banner, marketName,
                String.valueOf(voucher.getAmount()), voucher.getCurrency(), voucher.getEnd_date()));
    }
}
