/*
 * Connects a TradeOperationFragment to its layout in one pass. Views found by id in source are
 * stored in the fragment's fields, and eleven of them get a click listener that calls the matching
 * handler on the fragment. Some views are both a field and a click target, some are only a field,
 * and the percent and step buttons are only click targets. That is why unbind() nulls the fields
 * and this binding's listener references as two separate groups.
 */
package com.velravo.exchange.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class TradeOperationFragment_ViewBinding implements Unbinder {
    private TradeOperationFragment target;

    private View buyButtonView;
    private View sellButtonView;
    private View changeToBuyView;
    private View changeToSellView;
    private View operateTypeView;
    private View buyBottomView;
    private View sellBottomView;
    private View percent50View;
    private View percent100View;
    private View decreaseView;
    private View increaseView;

    @UiThread
    public TradeOperationFragment_ViewBinding(final TradeOperationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if p3 is not in source, and castView throws if it is not a
        // TextView; the quoted names only label those errors.
        view = Utils.findRequiredView(source, R.id.p3, "field 'mBtnBuy' and method 'onBuyClick'");
        target.mBtnBuy = Utils.castView(view, R.id.p3, "field 'mBtnBuy'", TextView.class);
        buyButtonView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the
        // re-enable it posts after the previous click. That gate is shared by all such listeners,
        // so a quick double tap calls onBuyClick once, and a tap on another debounced view in the
        // same moment is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the final target parameter, not this.target. It
                // would still reach the fragment after unbind() nulls the field, which is why
                // unbind() also removes the listener.
                target.onBuyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.p4, "field 'mBtnSell' and method 'onSellClick'");
        target.mBtnSell = Utils.castView(view, R.id.p4, "field 'mBtnSell'", TextView.class);
        sellButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSellClick();
            }
        });
        // These lookups find and cast in one call; a missing id or a view of another type makes
        // binding fail here.
        target.mLlLimitPrice = Utils.findRequiredViewAsType(source, R.id.hz, "field 'mLlLimitPrice'", LinearLayout.class);
        target.mTvMarketPriceTip = Utils.findRequiredViewAsType(source, R.id.r2, "field 'mTvMarketPriceTip'", TextView.class);
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.eu, "field 'mEtPrice'", EditText.class);
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.ej, "field 'mEtAmount'", EditText.class);
        // As with the other clickable fields, the view is stored both in the fragment field and in
        // this binding's own reference. unbind() uses the binding's copy to remove the listener
        // after it has nulled the field.
        view = Utils.findRequiredView(source, R.id.o6, "field 'mTvBuy' and method 'onChangeToBuyClick'");
        target.mTvBuy = Utils.castView(view, R.id.o6, "field 'mTvBuy'", TextView.class);
        changeToBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeToBuyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sn, "field 'mTvSell' and method 'onChangeToSellClick'");
        target.mTvSell = Utils.castView(view, R.id.sn, "field 'mTvSell'", TextView.class);
        changeToSellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeToSellClick();
            }
        });
        target.mTvBaseName = Utils.findRequiredViewAsType(source, R.id.o1, "field 'mTvBaseName'", TextView.class);
        target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.ol, "field 'mTvCoinName'", TextView.class);
        target.mTvBalanceTip = Utils.findRequiredViewAsType(source, R.id.rr, "field 'mTvBalanceTip'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.rq, "field 'mTvBalance'", TextView.class);
        target.mTvValuation = Utils.findRequiredViewAsType(source, R.id.rt, "field 'mTvValuation'", TextView.class);
        target.mTvPriceCurrency = Utils.findRequiredViewAsType(source, R.id.s1, "field 'mTvPriceCurrency'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rs, "field 'mTvOperateType' and method 'onOperateTypeClick'");
        target.mTvOperateType = Utils.castView(view, R.id.rs, "field 'mTvOperateType'", TextView.class);
        operateTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOperateTypeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.u6, "field 'vBuyBottom' and method 'onBuyBottomClick'");
        // vBuyBottom is kept as a plain View, so no cast is done and any view type under u6 is
        // accepted.
        target.vBuyBottom = view;
        buyBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyBottomClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ud, "field 'vSellBottom' and method 'onSellBottomClick'");
        target.vSellBottom = view;
        sellBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSellBottomClick();
            }
        });
        // This view and the next three are bound for clicks only. The fragment holds no field for
        // them, and unbind() only detaches their listeners.
        view = Utils.findRequiredView(source, R.id.pv, "method 'onPercent50Click'");
        percent50View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPercent50Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.nc, "method 'onPercent100Click'");
        percent100View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPercent100Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.gt, "method 'onDecreaseClick'");
        decreaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDecreaseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.h1, "method 'onIncreaseClick'");
        increaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIncreaseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeOperationFragment target = this.target;
        // A second unbind() throws here instead of nulling the fields of a fragment this binding
        // no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that runs later must
        // not use them without a new binding.
        target.mBtnBuy = null;
        target.mBtnSell = null;
        target.mLlLimitPrice = null;
        target.mTvMarketPriceTip = null;
        target.mEtPrice = null;
        target.mEtAmount = null;
        target.mTvBuy = null;
        target.mTvSell = null;
        target.mTvBaseName = null;
        target.mTvCoinName = null;
        target.mTvBalanceTip = null;
        target.mTvBalance = null;
        target.mTvValuation = null;
        target.mTvPriceCurrency = null;
        target.mTvOperateType = null;
        target.vBuyBottom = null;
        target.vSellBottom = null;

        // Detaching each listener stops the calls into the fragment that the captured target would
        // otherwise still make.
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
        sellButtonView.setOnClickListener(null);
        sellButtonView = null;
        changeToBuyView.setOnClickListener(null);
        changeToBuyView = null;
        changeToSellView.setOnClickListener(null);
        changeToSellView = null;
        operateTypeView.setOnClickListener(null);
        operateTypeView = null;
        buyBottomView.setOnClickListener(null);
        buyBottomView = null;
        sellBottomView.setOnClickListener(null);
        sellBottomView = null;
        percent50View.setOnClickListener(null);
        percent50View = null;
        percent100View.setOnClickListener(null);
        percent100View = null;
        decreaseView.setOnClickListener(null);
        decreaseView = null;
        increaseView.setOnClickListener(null);
        increaseView = null;
    }
}
