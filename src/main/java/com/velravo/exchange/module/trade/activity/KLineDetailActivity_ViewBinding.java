/*
 * Connects the activity's layout to its fields: the chart layout and each TextView are looked up
 * by id and cast, and the six clickable views get debounced listeners that call the matching
 * activity click handler. The clickable views are kept in fields so unbind can detach their
 * listeners and null every reference. unbind may run once; a second call throws.
 */
package com.velravo.exchange.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.module.trade.widget.CustomKLineLayout;
import com.dorsadex.exchange.R;

public class KLineDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null value marks the bindings as already released.
	 */
	private KLineDetailActivity target;

	@UiThread
	public KLineDetailActivity_ViewBinding(KLineDetailActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with the quoted field name when the id is missing or has
		// the wrong type, so a layout change surfaces here.
		target.mkLineLayout = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mkLineLayout'", CustomKLineLayout.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvName'", TextView.class);
		target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.rz, "field 'mTvPrice'", TextView.class);
		target.mTvCurrencyPrice = Utils.findRequiredViewAsType(source, R.id.op, "field 'mTvCurrencyPrice'", TextView.class);
		target.mTvGains = Utils.findRequiredViewAsType(source, R.id.ps, "field 'mTvGains'", TextView.class);
		target.mTvPriceHigh = Utils.findRequiredViewAsType(source, R.id.s2, "field 'mTvPriceHigh'", TextView.class);
		target.mTvPriceLow = Utils.findRequiredViewAsType(source, R.id.s4, "field 'mTvPriceLow'", TextView.class);
		target.mTvMa7 = Utils.findRequiredViewAsType(source, R.id.qu, "field 'mTvMa7'", TextView.class);
		target.mTvMa25 = Utils.findRequiredViewAsType(source, R.id.qs, "field 'mTvMa25'", TextView.class);
		target.mTvMa99 = Utils.findRequiredViewAsType(source, R.id.qw, "field 'mTvMa99'", TextView.class);

		// The description names both the field and the click method so a missing view reports
		// both.
		View mainKLine = Utils.findRequiredView(source, R.id.qb, "field 'mTvKLineTime' and method 'onKLineTimeClick'");
		target.mTvKLineTime = Utils.castView(mainKLine, R.id.qb, "field 'mTvKLineTime'", TextView.class);
		// Kept so unbind can remove the listener.
		this.klineTimeView = mainKLine;
		// The debounced listener collapses rapid repeat taps into one call to the handler.
		mainKLine.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onKLineTimeClick();
			}
		});

		View dayLine = Utils.findRequiredView(source, R.id.q_, "field 'mTvKLineDay' and method 'onKLineDayClick'");
		target.mTvKLineDay = Utils.castView(dayLine, R.id.q_, "field 'mTvKLineDay'", TextView.class);
		this.klineDayView = dayLine;
		dayLine.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onKLineDayClick();
			}
		});

		View mainKLine2 = Utils.findRequiredView(source, R.id.qc, "field 'mTvKLineWeek' and method 'onKLineWeekClick'");
		target.mTvKLineWeek = Utils.castView(mainKLine2, R.id.qc, "field 'mTvKLineWeek'", TextView.class);
		this.klineWeekView = mainKLine2;
		mainKLine2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onKLineWeekClick();
			}
		});

		View mainView = Utils.findRequiredView(source, R.id.q9, "field 'mTvKLineClock' and method 'onKLineClockClick'");
		target.mTvKLineClock = Utils.castView(mainView, R.id.q9, "field 'mTvKLineClock'", TextView.class);
		this.klineClockView = mainView;
		mainView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onKLineClockClick();
			}
		});

		View minView = Utils.findRequiredView(source, R.id.qa, "field 'mTvKLineMinute' and method 'onKLineMinuteClick'");
		target.mTvKLineMinute = Utils.castView(minView, R.id.qa, "field 'mTvKLineMinute'", TextView.class);
		this.klineMinuteView = minView;
		minView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onKLineMinuteClick();
			}
		});

		// The exit view has no field in the activity, only a click handler.
		View exitView = Utils.findRequiredView(source, R.id.gu, "method 'onExitClick'");
		this.exitView = exitView;
		exitView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onExitClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		KLineDetailActivity target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the view fields makes onKLineData's check on mkLineLayout return early for late
		// data.
		target.mkLineLayout = null;
		target.mTvName = null;
		target.mTvPrice = null;
		target.mTvCurrencyPrice = null;
		target.mTvGains = null;
		target.mTvPriceHigh = null;
		target.mTvPriceLow = null;
		target.mTvMa7 = null;
		target.mTvMa25 = null;
		target.mTvMa99 = null;
		target.mTvKLineTime = null;
		target.mTvKLineDay = null;
		target.mTvKLineWeek = null;
		target.mTvKLineClock = null;
		target.mTvKLineMinute = null;

		// Listeners are removed so the views no longer hold references back to the activity.
		this.klineTimeView.setOnClickListener(null);
		this.klineTimeView = null;
		this.klineDayView.setOnClickListener(null);
		this.klineDayView = null;
		this.klineWeekView.setOnClickListener(null);
		this.klineWeekView = null;
		this.klineClockView.setOnClickListener(null);
		this.klineClockView = null;
		this.klineMinuteView.setOnClickListener(null);
		this.klineMinuteView = null;
		this.exitView.setOnClickListener(null);
		this.exitView = null;
	}

	/**
	 * Clickable views kept from binding until unbind.
	 */
	private View klineTimeView;
	private View klineDayView;
	private View klineWeekView;
	private View klineClockView;
	private View klineMinuteView;
	private View exitView;
}
