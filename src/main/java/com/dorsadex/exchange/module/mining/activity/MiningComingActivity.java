/*
 * Shows a static mining announcement screen whose back button closes it and whose two tip texts
 * are resized when the market language is not Chinese.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class MiningComingActivity extends FBaseActivity {
    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.tv_mining_tip)
    TextView       mTvMiningTip;
    @BindView(R.id.tv_mining_tip_2)
    TextView       mTvMiningTip2;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // When isZhCn is false the tips become 20 and 12 scaled pixels; otherwise the sizes from
        // the layout are kept.
        if (!MarketDataManager.getInstance().isZhCn()) {
            mTvMiningTip.setTextSize(20f);
            mTvMiningTip2.setTextSize(12f);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mining_coming;
    }

}
