/*
 * Shows an order summary dialog: side and order-type tip texts, the pair, the amount, a coloured
 * order price and market price each followed by the unit after the '/' of the pair's ticker name,
 * and a total equal to price times amount. updateOrderInfo() fills the views once they are bound
 * and otherwise stores its arguments for onCreateView() to replay right after binding. Cancel and
 * confirm pass buySide to the listener through different callbacks before dismissing; close and
 * presses no child view consumes only dismiss.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.market.MarketNames;
import com.dorsadex.exchange.module.callback2.BooleanListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 止损单提示/警告
 */
public class StopOrderWarningFragment extends DialogFragment {
    @BindView(R.id.tv_pair) TextView mTvPair;
    @BindView(R.id.tv_price) TextView mTvPrice;
    @BindView(R.id.tv_price_market) TextView mTvPriceMarket;
    @BindView(R.id.tv_amount) TextView mTvAmount;
    @BindView(R.id.tv_total) TextView mTvTotal;
    @BindView(R.id.tv_tip) TextView mTvTip;
    @BindView(R.id.tv_tip_price) TextView mTvPriceTip;
    @BindView(R.id.tv_tip_price_market) TextView mTVMarketPrice;

    /**
     * stopLimit only matters when marketOrder is false, in the tip choice of updateOrderInfo().
     */
    private boolean buySide;
    private boolean marketOrder;
    private boolean stopLimit;
    private BooleanListener listener;

    /**
     * Latest updateOrderInfo() arguments received while the views were unbound; a null or empty
     * pair means nothing is replayed.
     */
    private String pendingPair;
    private float pendingPrice;
    private String pendingMarketPrice;
    private String pendingAmount;
    private DecimalFormat pendingFormat;

    /**
     * Options go straight onto the instance and must be set before updateOrderInfo(), whose tip
     * choice reads them.
     */
    public static StopOrderWarningFragment newInstance(BooleanListener listener, boolean buySide, boolean marketOrder,
        boolean stopLimit) {
        StopOrderWarningFragment fragment = new StopOrderWarningFragment();
        fragment.setListener(listener);
        fragment.setOptions(buySide, marketOrder, stopLimit);
        return fragment;
    }

    /**
     * Cancel passes buySide to onEnabledChanged and confirm passes it to onVisibleChanged. Close
     * only calls dismiss().
     */
    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        if (listener != null) {
            listener.onEnabledChanged(buySide);
        }
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (listener != null) {
            listener.onVisibleChanged(buySide);
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Requested before the dialog receives its content view, since a window accepts feature
        // requests only before then.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = inflater.inflate(R.layout.layout_7f0c00b7, container, false);
        ButterKnife.bind(this, contentView);
        // 如果有待处理的订单信息，立即更新
        if (! TextUtils.isEmpty(pendingPair)) {
            updateOrderInfo(pendingPair, pendingPrice, pendingMarketPrice, pendingAmount,
                pendingFormat);
        }
        // Set on every onCreateView(), whether or not pending data was replayed; updateOrderInfo()
        // never changes this label.
        mTVMarketPrice.setText(R.string.string_7f110596);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height, and a y offset of minus 100 dp from the window's gravity
        // position.
        lp.y = 0 - DisplayUtils.dpToPx(100.0F);

        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches that no child view consumes reach the decor view. A press calls dismiss(), and
        // returning true consumes the rest of the gesture.
        window.getDecorView()
            .setOnTouchListener((view, ev) -> {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            });
    }

    private void setListener(BooleanListener listener) {
        this.listener = listener;
    }

    private void setOptions(boolean buySide, boolean marketOrder, boolean stopLimit) {
        this.buySide = buySide;
        this.stopLimit = stopLimit;
        this.marketOrder = marketOrder;
    }

    public void updateOrderInfo(String pair, float price, String marketPrice, String amount,
        DecimalFormat format) {
        // The part after '/' in the display name, upper-cased, is the unit for both prices and the
        // total; with no '/' it stays empty.
        String pairName = MarketNames.getTickerName(pair);
        String priceUnit = "";
        String[] pairNames = pairName.split("/");
        if (pairNames.length >= 2) {
            priceUnit = pairNames[1].toUpperCase();
        }
        // mTvPair is null until binding, so it decides between rendering now and storing the
        // arguments.
        if (mTvPair != null) {
            if (buySide) {
                mTvPriceTip.setText(R.string.string_7f110583);
            } else {
                mTvPriceTip.setText(R.string.string_7f110584);
            }
            // With neither marketOrder nor stopLimit set, mTvTip keeps the text it already has.
            if (marketOrder) {
                mTvTip.setText(R.string.string_7f110587);
            } else if (stopLimit) {
                mTvTip.setText(R.string.string_7f110588);
            }
            String formatedPrice = NumberFormatUtils.format(price, format);
            // SpannableString保存带有多种格式的字符串：比如部分字符串的字号,颜色，背景等。
            SpannableString modifiedText =
                new SpannableString(": " + formatedPrice + " " + priceUnit);
            ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.color_7f06007e));
            // Offset 2 skips the ": " prefix; for a formatted "1.25" the colour covers offsets 2
            // to 6 and the unit stays plain.
            modifiedText.setSpan(colorSpan, 2, formatedPrice.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            mTvPrice.setText(modifiedText);

            // The market price arrives as a string and gets the same format, prefix and colour
            // span object as the order price.
            String formatedMarketPrice = NumberFormatUtils.format(marketPrice, format);
            // SpannableString保存带有多种格式的字符串：比如部分字符串的字号,颜色，背景等。
            SpannableString modifiedMarketText =
                new SpannableString(": " + formatedMarketPrice + " " + priceUnit);
            modifiedMarketText.setSpan(colorSpan, 2, formatedMarketPrice.length() + 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvPriceMarket.setText(modifiedMarketText);

            mTvPair.setText(": " + pairName);
            mTvAmount.setText(": " + amount);
            // price goes through String.valueOf before parsing, so the float's shortest decimal
            // form, such as "1.5" for 1.5f, is multiplied by the parsed amount.
            BigDecimal bigDecimal = NumberParser.parse(String.valueOf(price))
                .multiply(NumberParser.parse(amount));
            // Unlike the prices, the total gets no ": " prefix and is printed by
            // BigDecimal.toString, not through the caller's format.
            mTvTotal.setText(bigDecimal.toString() + " " + priceUnit);
        } else {
            pendingPair = pair;
            this.pendingPrice = price;
            this.pendingMarketPrice = marketPrice;
            this.pendingAmount = amount;
            this.pendingFormat = format;
        }
    }
}
