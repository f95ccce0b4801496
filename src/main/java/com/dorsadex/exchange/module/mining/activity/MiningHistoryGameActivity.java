/*
 * Shows mining game history in a fragment declared by its layout, opened through start, with a
 * back button that finishes it.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.mining.fragment.MiningHistoryGameFragment;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class MiningHistoryGameActivity extends FBaseActivity {
    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;

    MiningHistoryGameFragment historyFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MiningHistoryGameActivity.class));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // The fragment is looked up rather than created, so the layout must place a
        // MiningHistoryGameFragment at fl_container; any other class there makes this cast throw.
        historyFragment = (MiningHistoryGameFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mining_history_game;
    }

}
