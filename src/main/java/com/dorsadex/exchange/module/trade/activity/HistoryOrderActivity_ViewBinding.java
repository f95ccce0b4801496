/*
 * Finds the activity's title bar, recycler, empty view, header text views and refresh layout by ID
 * inside the source view and assigns them to HistoryOrderActivity's fields, which initData and
 * loadOrders then use. unbind nulls those fields and drops the stored activity. The fields can be
 * used only between construction and unbind, and each instance can be unbound once.
 */
package com.dorsadex.exchange.module.trade.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
	private HistoryOrderActivity target;

	@UiThread
	public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target, View source) {
		this.target = target;

		target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
		// mVEmpty is declared as a plain View, so it is looked up without a class check.
		target.mVEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'mVEmpty'");
		target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
		target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
		target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HistoryOrderActivity target = this.target;
		// Calling unbind a second time throws here instead of quietly nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleBar = null;
		target.mRecyclerView = null;
		target.mVEmpty = null;
		target.mTvMarket = null;
		target.mTvPrice = null;
		target.mTvAmount = null;
		target.smartRefreshLayout = null;
	}
}
