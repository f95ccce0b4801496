/*
 * Shows deposit history as two titled tabs over a ViewPager. initViews loads both titles from
 * resources. initData gives them to a FragmentPagerAdapterImpl, links the TabLayout to the pager
 * and jumps to the tab index passed in the "tab_name" extra.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.assets.adapter.FragmentPagerAdapterImpl;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.google.android.material.tabs.TabLayout;

public class DepositHistoryActivity extends FBaseActivity {
    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.tab_layout)
    TabLayout mTableLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    /**
     * Filled in initViews and read in initData, so it must be populated before the adapter takes
     * the titles.
     */
    private final String[] tabTitles = new String[2];

    @Override
    protected void initViews() {
        tabTitles[0] = getResources().getString(R.string.string_7f11009b);
        tabTitles[1] = getResources().getString(R.string.string_7f11009e);
    }

    @Override
    protected void initData() {
        FragmentPagerAdapterImpl fPagerAdapter = new FragmentPagerAdapterImpl(getSupportFragmentManager());
        fPagerAdapter.setTitles(tabTitles);
        mViewPager.setAdapter(fPagerAdapter);
        mTableLayout.setupWithViewPager(mViewPager);

        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // A missing extra defaults to 0, which is already the pager's first page, so only a
        // non-zero index calls setCurrentItem; start omits the extra and opens the first tab.
        int pos = getIntent().getIntExtra("tab_name", 0);
        if (pos != 0) {
            mViewPager.setCurrentItem(pos);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_7f0c002d;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DepositHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * pos travels as the "tab_name" extra, so passing 1 opens the second tab.
     */
    public static void startWithTab(Context context, int pos) {
        Intent intent = new Intent(context, DepositHistoryActivity.class);
        intent.putExtra("tab_name", pos);
        context.startActivity(intent);
    }
}
