/*
 * Finds each row view of a history-order item by its ID inside the given source view and assigns
 * it to the matching field of a HistoryOrderActivity.HistoryOrderHolder. unbind later nulls those
 * same fields and drops the holder reference. The holder's view fields can be used only between
 * construction and unbind, and each instance can be unbound once.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class HistoryOrderActivity$HistoryOrderHolder_ViewBinding implements Unbinder {
	private HistoryOrderActivity.HistoryOrderHolder target;

	@UiThread
	public HistoryOrderActivity$HistoryOrderHolder_ViewBinding(HistoryOrderActivity.HistoryOrderHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the ID is missing from source or the view is not of the
		// given class. The quoted field name is what that error message names.
		target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
		target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tv_avg_price, "field 'tvAvgPrice'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvAmountDone = Utils.findRequiredViewAsType(source, R.id.tv_amount_done, "field 'tvAmountDone'", TextView.class);
		target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
		target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HistoryOrderActivity.HistoryOrderHolder target = this.target;
		// A second unbind finds target already null and throws, so each binding can be cleared
		// exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCoin = null;
		target.tvMarket = null;
		target.tvTime = null;
		target.tvAvgPrice = null;
		target.tvPrice = null;
		target.tvAmountDone = null;
		target.tvAmount = null;
		target.rlRoot = null;
	}
}
