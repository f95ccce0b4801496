/*
 * A mostly static screen. It binds a title bar and two tip labels, makes the title bar's left
 * button call finish(), and sets the tips to 20 and 12 sp unless the English locale is active.
 */
package com.velravo.exchange.module.mining.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.dorsadex.exchange.R;

public class MiningComingActivity extends FBaseActivity {

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.ra)
    TextView mTvMiningTip;
    @BindView(R.id.rb)
    TextView mTvMiningTip2;

    /**
     * Starts the screen from a fragment, passing f.n() as the Intent's Context argument.
     */
    public static void start(Fragment f) {
        f.startActivity(new Intent(f.n(), MiningComingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq;
    }

    @Override
    protected void initViews() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());


        // Only outside the English locale are the layout's text sizes overridden;
        // setTextSize(float) takes sp.
        if (!MarketDataManager.getInstance().isEnglishLocale()) {
            mTvMiningTip.setTextSize(20);
            mTvMiningTip2.setTextSize(12);
        }
    }

    @Override
    protected void initData() {

    }
}
