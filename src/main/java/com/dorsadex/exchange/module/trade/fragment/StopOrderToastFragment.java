/*
 * Shows a dialog whose tip text is a string resource filled from seven caller-supplied parts, with
 * the second, fourth and sixth coloured, plus a coloured price followed by the unit found after
 * the '/' of the pair's ticker name. newInstance() stores the listener, side, market flag and
 * parts; updateOrderInfo() then renders the views or, while the layout is not yet bound, saves its
 * arguments for onCreateView() to replay right after binding. Cancel and confirm report buySide to
 * the listener through different callbacks and then dismiss; close and presses that no child view
 * consumes only dismiss.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.market.MarketNames;
import com.dorsadex.exchange.module.callback2.BooleanListener;

import java.text.DecimalFormat;

/**
 * @description: 止损单受提示
 */
public class StopOrderToastFragment extends DialogFragment {

    @BindView(R.id.tv_pair) TextView mTvPair;
    @BindView(R.id.tv_price) TextView mTvPrice;
    @BindView(R.id.tv_price_market) TextView mTvPriceMarket;
    @BindView(R.id.tv_amount) TextView mTvAmount;
    @BindView(R.id.tv_total) TextView mTvTotal;
    @BindView(R.id.tv_tip) TextView mTvTip;
    @BindView(R.id.tv_tip_price) TextView mTvPriceTip;

    /**
     * Needs at least seven entries, because buildHighlightedMessage passes indices 0 to 6 to
     * String.format and colours 1, 3 and 5.
     */
    private String[] messageParts; // 包含所有要显示的文本部分
    private boolean buySide;
    private boolean marketOrder;
    private BooleanListener listener;

    /**
     * Latest updateOrderInfo() arguments received before binding; a later call overwrites them,
     * and onCreateView() replays them only when pendingPair is non-empty.
     */
    private String pendingPair;
    private float pendingPrice;
    private String pendingMarketPrice;
    private String pendingAmount;
    private DecimalFormat pendingFormat;
    /**
     * Fields are set on the instance directly and must be in place before updateOrderInfo(), which
     * reads buySide, marketOrder and messageParts to choose and fill the tip.
     */
    public static StopOrderToastFragment newInstance(BooleanListener listener, boolean buySide, boolean marketOrder, String[] messageParts) {
        StopOrderToastFragment fragment = new StopOrderToastFragment();
        fragment.setListener(listener);
        fragment.setOptions(buySide, marketOrder, messageParts);
        return fragment;
    }

    /**
     * @description: 用 messageParts 格式化字符串资源，并将第 1、3、5 部分着色
     * @param: id
     * @return:  android.text.SpannableStringBuilder
     */
    private SpannableStringBuilder buildHighlightedMessage(int id) {
        int[] sequence = new int[messageParts.length];
        // 构建原始文本
        String text = getResources().getString(id);
        // Fewer than seven parts throws ArrayIndexOutOfBoundsException here.
        String originalText = String.format(text, messageParts[0], messageParts[1], messageParts[2],
            messageParts[3], messageParts[4],
            messageParts[5], messageParts[6]);

        // 依次查找高亮位置，避免重叠问题
        sequence[1] = originalText.indexOf(messageParts[1]);
        // Each search starts just past the previous match, so text equal to an earlier part is not
        // matched again; if part 1 is "ab" found at 4, the search for part 3 starts at 6.
        sequence[3] = originalText.indexOf(messageParts[3], sequence[1] + messageParts[1].length());
        sequence[5] = originalText.indexOf(messageParts[5], sequence[3] + messageParts[3].length());

        SpannableStringBuilder mSpannableStringBuilder =
            new SpannableStringBuilder(originalText);
        int color = getResources().getColor(R.color.color_7f06007e);
        // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted at a span's end takes the colour,
        // while text inserted at its start does not.
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(color), sequence[1],
            sequence[1] + messageParts[1].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(color), sequence[3],
            sequence[3] + messageParts[3].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(color), sequence[5],
            sequence[5] + messageParts[5].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return mSpannableStringBuilder;
    }

    /**
     * With a listener, reports buySide through onEnabledChanged before dismissing; without one it
     * only dismisses.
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

    /**
     * Same as cancel but reports through onVisibleChanged, so the listener tells the two buttons
     * apart by callback, not by argument.
     */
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

        View contentView = inflater.inflate(R.layout.layout_7f0c00b9, container, false);
        // After binding mTvPair is non-null, so the replay below renders instead of storing again.
        ButterKnife.bind(this, contentView);
        // 如果有待处理的订单信息，立即更新
        if (! TextUtils.isEmpty(pendingPair)) {
            updateOrderInfo(pendingPair, pendingPrice, pendingMarketPrice, pendingAmount,
                pendingFormat);
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;
        // Full width, height of the content, and a y offset of minus 100 dp from the window's
        // gravity position.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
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

    private void setOptions(boolean buySide, boolean marketOrder, String[] messageParts) {
        this.buySide = buySide;
        this.messageParts = messageParts;
        this.marketOrder = marketOrder;
    }

    public void updateOrderInfo(String pair, float price, String marketPrice, String amount,
        DecimalFormat format) {
        String priceUnit = "";
        // The part after '/' in the display name, upper-cased, becomes the price unit: "abc/xyz"
        // gives "XYZ", while "abc" leaves the unit empty.
        String[] pairNames = MarketNames.getTickerName(pair)
            .split("/");
        if (pairNames.length >= 2) {
            priceUnit = pairNames[1].toUpperCase();
        }
        // mTvPair is null until binding, so it decides between rendering now and storing the
        // arguments for onCreateView().
        if (mTvPair != null) {
            SpannableStringBuilder message;
            // Picks one of four tip resources by buySide and marketOrder.
            if (buySide) {
                if (marketOrder) {
                    message = buildHighlightedMessage(R.string.string_7f110585);
                } else {
                    message = buildHighlightedMessage(R.string.string_7f110586);
                }
            } else {
                if (marketOrder) {
                    message = buildHighlightedMessage(R.string.string_7f110589);
                } else {
                    message = buildHighlightedMessage(R.string.string_7f11058a);
                }
            }
            mTvTip.setText(message);

            String formatedPrice = NumberFormatUtils.format(price, format);
            // SpannableString保存带有多种格式的字符串：比如部分字符串的字号,颜色，背景等。
            SpannableString modifiedText = new SpannableString(": "  + formatedPrice + " " + priceUnit);
            ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.color_7f06007e));
            // The span starts at 2 to skip the ": " prefix and ends after the number, leaving the
            // unit plain; for "1.25" it covers offsets 2 to 6.
            modifiedText.setSpan(colorSpan, 2, formatedPrice.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvPrice.setText(modifiedText);
        } else {
            pendingPair = pair;
            this.pendingPrice = price;
            this.pendingMarketPrice = marketPrice;
            this.pendingAmount = amount;
            this.pendingFormat = format;
        }
    }
}
