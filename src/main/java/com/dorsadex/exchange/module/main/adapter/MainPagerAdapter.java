/*
 * Supplies the main screen's pager with one fragment per title: the titles array sets both the
 * page count and the labels, and getItem maps each index to a tab fragment.
 */
package com.dorsadex.exchange.module.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsadex.exchange.module.home.fragment.TabHomeFragment;
import com.dorsadex.exchange.module.market.fragment.TabMarketFragment;
import com.dorsadex.exchange.module.mine.fragment.TabMineFragment;
import com.dorsadex.exchange.module.trade.fragment.TradeMainFragment;

/**
 * The four pages of MainActivity, titled from the given array: Home, Markets, Trade and Mine.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    public MainPagerAdapter(FragmentManager fm, String[] titles) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps every attached page resumed and tells the visible
        // one through setUserVisibleHint, rather than capping the others' lifecycle.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Index 3 and any higher index take the default branch, so with more than four titles each
        // extra page is another TabMineFragment.
        switch (position) {
            case 0:
                return TabHomeFragment.newInstance();
            case 1:
                return TabMarketFragment.newInstance();
            case 2:
                // TradeMainFragment's factory has this name.
                return TradeMainFragment.resetVisibilityFlags();
            default:
                return TabMineFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
