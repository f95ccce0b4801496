/*
 * Wires an OrderFilterFragment to its inflated layout. The constructor looks up seven views by id
 * into the fragment's fields and attaches click listeners to the done and reset buttons; unbind
 * undoes all of it. The constructor is marked to run on the UI thread, before the fragment uses
 * those fields, and unbind can succeed only once.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.MarketSelection;
import com.kyleduo.switchbutton.SwitchButton;

public class OrderFilterFragment_ViewBinding implements Unbinder {
    private OrderFilterFragment target;

    /**
     * The done and reset views are kept so unbind can remove their click listeners.
     */
    private View viewDone;

    private View viewReset;

    @UiThread
    public OrderFilterFragment_ViewBinding(final OrderFilterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.vMarketSelect = Utils.findRequiredViewAsType(source, R.id.v_market_select, "field 'vMarketSelect'", MarketSelection.class);
        target.mRvDateList = Utils.findRequiredViewAsType(source, R.id.rv_date_list, "field 'mRvDateList'", RecyclerView.class);
        target.mRvTradeTypeList = Utils.findRequiredViewAsType(source, R.id.rv_trade_type_list, "field 'mRvTradeTypeList'", RecyclerView.class);
        target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitchBtn'", SwitchButton.class);
        target.mBtnMarket = Utils.findRequiredViewAsType(source, R.id.btn_market, "field 'mBtnMarket'", TextView.class);
        target.mEtCoin = Utils.findRequiredViewAsType(source, R.id.et_coin, "field 'mEtCoin'", TextView.class);
        target.mLStopOrderShow = Utils.findRequiredViewAsType(source, R.id.l_stop_order_show, "field 'mLStopOrderShow'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_done, "method 'onFilterDoneClick'");
        viewDone = view;
        view.setOnClickListener(new FilterDoneClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onFilterResetClick'");
        viewReset = view;
        view.setOnClickListener(new FilterResetClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFilterFragment target = this.target;
        // Nulling target first makes a repeat call throw here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vMarketSelect = null;
        target.mRvDateList = null;
        target.mRvTradeTypeList = null;
        target.mSwitchBtn = null;
        target.mBtnMarket = null;
        target.mEtCoin = null;
        target.mLStopOrderShow = null;

        viewDone.setOnClickListener(null);
        viewDone = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
    }
}
