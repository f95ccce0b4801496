/*
 * Links MyAssetsAwardFragment's six view fields to views under the given root and sends clicks on
 * fl_award_detail to the fragment's onClick. The clickable view is kept in viewFlAwardDetail so
 * that unbind can still detach its listener after the fragment reference is dropped.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MyAssetsAwardFragment_ViewBinding implements Unbinder {
	private MyAssetsAwardFragment target;

	private View viewFlAwardDetail;

	@UiThread
	public MyAssetsAwardFragment_ViewBinding(final MyAssetsAwardFragment target, View source) {
		this.target = target;

		target.mAtGains = Utils.findRequiredViewAsType(source, R.id.at_gains, "field 'mAtGains'", TextView.class);
		target.mTvATHold = Utils.findRequiredViewAsType(source, R.id.tv_at_hold, "field 'mTvATHold'", TextView.class);
		target.mTvTotalMining = Utils.findRequiredViewAsType(source, R.id.tv_total_mining, "field 'mTvTotalMining'", TextView.class);
		target.mTotalValuation = Utils.findRequiredViewAsType(source, R.id.tv_asset_total, "field 'mTotalValuation'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.fl_award_detail, "field 'mFlAwardDetail' and method 'onClick'");
		target.mFlAwardDetail = Utils.castView(view, R.id.fl_award_detail, "field 'mFlAwardDetail'", FrameLayout.class);
		viewFlAwardDetail = view;
		// DebouncingOnClickListener ignores a second click that arrives in quick succession and
		// passes the rest on to onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});

		target.mAwardDetailTv = Utils.findRequiredViewAsType(source, R.id.award_details_tv, "field 'mAwardDetailTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyAssetsAwardFragment target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAtGains = null;
		target.mTvATHold = null;
		target.mTvTotalMining = null;
		target.mTotalValuation = null;
		target.mFlAwardDetail = null;
		target.mAwardDetailTv = null;

		// Removing the listener stops the view from holding a reference to the fragment through
		// the anonymous class.
		viewFlAwardDetail.setOnClickListener(null);
		viewFlAwardDetail = null;
	}
}
