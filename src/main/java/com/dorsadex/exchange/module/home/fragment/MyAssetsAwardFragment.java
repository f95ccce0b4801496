/*
 * Shows the mining-earnings part of the user's assets: the lowest AT gain of the past seven days,
 * the AT amount held and the total value of accumulated profits. initViews sets the detail label's
 * text size by language and starts the mining request, whose callback is given this fragment.
 * showSummary fills the views from a MiningSummary and does nothing when the view or the data is
 * missing. Tapping the detail area opens the income screen only for a logged-in member.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.bean.MiningBeu;
import com.dorsadex.exchange.module.bean.MiningSummary;
import com.dorsadex.exchange.module.mining.activity.MiningIncomeActivity;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

/**
 * 我的资产 挖矿资产页面
 */

public class MyAssetsAwardFragment extends BaseFragment {
	
	@BindView(R.id.at_gains)
	TextView mAtGains;
	@BindView(R.id.tv_at_hold)
	TextView mTvATHold;
	@BindView(R.id.tv_total_mining)
	TextView mTvTotalMining;
	@BindView(R.id.tv_asset_total)
	TextView mTotalValuation;
	@BindView(R.id.fl_award_detail)
	FrameLayout mFlAwardDetail;
	@BindView(R.id.award_details_tv)
	TextView mAwardDetailTv;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_myassets_award;
	}

	@Override
	protected void handleArguments(@Nullable Bundle arguments) {

	}

	void showSummary(MiningSummary summary) {
		if (getView() == null || mAtGains == null || summary == null || summary.getProfits() == null) {
			return;
		}
		// AT挖矿收益
		if (TextUtils.isEmpty(summary.getProfits().getFinished_cache())) {
			// An empty finished_cache shows the no-data text at 16sp; otherwise the seven-day
			// minimum is shown at 20sp.
			mAtGains.setText(R.string.no_data);
			mAtGains.setTextSize(16);
		} else {
			String s = minSevenDaysAt(summary);
			mAtGains.setText(s);
			mAtGains.setTextSize(20);
		}
		// 持有AT数量
		double sum = AssetManager.getInstance().findAsset("at").getSum();
		mTvATHold.setText(String.valueOf(sum));
		
		// 累计收益总价值
		if (summary.getProfits().getTotal_profit() != null) {
			// total_profit is optional; when it is absent the total text keeps its previous value.
			BigDecimal totalValue = calculateTotalValue(summary.getProfits().getTotal_profit().getBeu());
			mTotalValuation.setText(CurrencyValuation.formatPrice(totalValue));
		}
	}

	private void subscribeProfits() {
		MobileApi.instance.getMyMining().enqueue(new MiningCallback(this));
	}

	@Override
	protected void initViews() {
		// 按语言调整字体大小
		String language = MarketDataManager.getInstance().getLanguage();
		// Languages other than en, ko and zh-CN keep the text size set in the layout.
		switch (language) {
			case "en" :
				mAwardDetailTv.setTextSize(12);
				break;
			case "ko" :
			case "zh-CN" :
				mAwardDetailTv.setTextSize(14);
				break;

		}
		
		subscribeProfits();
	}

	@OnClick({R.id.fl_award_detail})
	public void onClick(View view) {
		switch (view.getId()) {
			//挖矿明细
			case R.id.fl_award_detail:
				// Without a login the tap does nothing.
				if (MemberSession.getInstance().isLoggedIn()) {
					MiningIncomeActivity.start(getContext());
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Adds up the profit in USD terms: the at, trx, btc and eth amounts times their USD price,
	 * plus the usdt amount added as-is. Any exception in the at or trx term turns that term into
	 * zero; an exception in the other terms reaches showSummary.
	 */
	private BigDecimal calculateTotalValue(MiningBeu miningBeu) {
		BigDecimal at;
		BigDecimal btc;
		BigDecimal eth;
		BigDecimal trx;
		BigDecimal usdt;
		try {
			at = CurrencyValuation.getUsdPrice("at").multiply(NumberParser.toBigDecimal(miningBeu.getAt()));
		} catch (Exception e) {
			at = BigDecimal.ZERO;
		}
		try {
			trx = CurrencyValuation.getUsdPrice("trx").multiply(NumberParser.toBigDecimal(miningBeu.getTrx()));
		} catch (Exception e) {
			trx = BigDecimal.ZERO;
		}
		btc = CurrencyValuation.getUsdPrice("btc").multiply(NumberParser.toBigDecimal(miningBeu.getBtc()));
		eth = CurrencyValuation.getUsdPrice("eth").multiply(NumberParser.toBigDecimal(miningBeu.getEth()));
		usdt = NumberParser.toBigDecimal(miningBeu.getUsdt());
		return trx.add(at).add(btc).add(eth).add(usdt);
	}

	/**
	 * 过去七天中最小的AT收益（零值会被后续值替换）
	 * @param summary 过去收益
	 * @return 过去七天 最小AT收益
	 */
	private String minSevenDaysAt(MiningSummary summary) {
		// A missing summary, profits object or seven-day map yields "0", and so does an empty map,
		// since the loop never runs.
		if (summary == null || summary.getProfits() == null || summary.getProfits().getSeven_days_at() == null) {
			return "0";
		}
		Map<String, String> sevenAts = summary.getProfits().getSeven_days_at();
		Set<Map.Entry<String, String>> entries = sevenAts.entrySet();
		BigDecimal minAtGains = BigDecimal.ZERO;
		for (Map.Entry<String, String> entry : entries) {
			BigDecimal currentAt = NumberParser.toBigDecimal(entry.getValue());
			// Zero also stands for "not yet set", so any value replaces a zero minimum. For values
			// 3, 0, 1 in that order the result is 1, so the outcome can depend on the map's
			// iteration order. equals also compares scale, so a zero written as 0.00 is not
			// treated as unset.
			if (minAtGains.compareTo(currentAt) > 0 || minAtGains.equals(BigDecimal.ZERO)) {
				minAtGains = currentAt;
			}
		}
		return minAtGains.toString();
	}
}
