/*
 * Hosts the mining game screen: initData adds a new MiningGameFragment into fl_container, wiring a
 * MiningGameCallback that holds this activity, then sets the title bar's left button to close and
 * its right button to open the game history screen.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.mining.fragment.MiningGameFragment;
import com.dorsadex.exchange.module.mining.points.VipGroup;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class MiningGameActivity extends FBaseActivity {
    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;

    MiningGameFragment gameFragment;

    @BindView(R.id.tv_at_gains)
    TextView mAtGains;
    @BindView(R.id.tv_week)
    TextView mWeek;
    @BindView(R.id.tv_points)
    TextView mPoints;

    private void setupFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        gameFragment = new MiningGameFragment();
        // The listener is attached before the transaction commits, so the fragment has it from the
        // start.
        gameFragment.setTaskListener(new MiningGameCallback(this));
        transaction.add(R.id.fl_container, gameFragment);
        transaction.commit();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setupFragment();
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        mTitleBar.getTitleBarRightBtn().setOnClickListener(v -> enableEdgeTracking());
    }

    public void enableEdgeTracking() {
        MiningHistoryGameActivity.start(this);
    }


    /**
     * Picks the Chinese group name only when the language string equals exactly zh-CN; any other
     * value, such as zh-TW, gets the default name.
     */
    String getLocalizedGroupName(VipGroup vipGroup) {
        return MarketDataManager.getInstance().getLanguage().equals("zh-CN") ? vipGroup.getGroupNameCn() : vipGroup.getGroupName();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mining_game;
    }

}
