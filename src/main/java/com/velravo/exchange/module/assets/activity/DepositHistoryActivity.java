/*
 * Hosts the deposit history as three tabs backed by DepositHistoryPagerAdapter. Tab titles are
 * loaded from resources in initData, before initViews hands them to the adapter. The tab strip
 * follows the pager, and an optional tab_name extra picks the page shown first.
 */
package com.velravo.exchange.module.assets.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.assets.adapter.DepositHistoryPagerAdapter;
import com.dorsadex.exchange.R;

public class DepositHistoryActivity extends FBaseActivity {

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.mt)
    TabLayout mTableLayout;
    @BindView(R.id.un)
    ViewPager mViewPager;

    /**
     * Fixed at three titles, and their order in initData sets the tab order.
     */
    private final String[] tabTitles = new String[3];
    private DepositHistoryPagerAdapter pagerAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DepositHistoryActivity.class));
    }

    /**
     * tab is a page index into the pager, with 0 being the first tab.
     */
    public static void startAtTab(Context context, int tab) {
        Intent intent = new Intent(context, DepositHistoryActivity.class);
        intent.putExtra("tab_name", tab);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    protected void initData() {
        this.tabTitles[0] = this.getResources().getString(R.string.b9);
        this.tabTitles[1] = this.getResources().getString(R.string.ba);
        this.tabTitles[2] = this.getResources().getString(R.string.b_);


    }

    @Override
    protected void initViews() {
        this.pagerAdapter = new DepositHistoryPagerAdapter(this.getSupportFragmentManager());
        this.pagerAdapter.setTitles(this.tabTitles);
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.mTableLayout.setupWithViewPager(this.mViewPager);
        this.mTitleBar.getTitleBarLeftBtn().setOnClickListener((v) -> {
            this.finish();
        });

        // A missing extra gives 0, which leaves the pager on its first page without an explicit
        // selection.
        int tab = this.getIntent().getIntExtra("tab_name", 0);
        if (tab != 0) {
            this.mViewPager.setCurrentItem(tab);
        }
    }
}
