package com.dorsadex.exchange.module.market.fragment;

import androidx.viewpager.widget.ViewPager;

import com.dorsadex.exchange.prefs.AppPrefs;

/**
 * Keeps the selected zone page: it is saved so handleArguments reopens it, and the page is
 * refreshed with the tickers already held.
 */
class MarketPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabMarketFragment fragment;

    MarketPageChangeListener(TabMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectedTab = position;
        AppPrefs.setMarketCurPos(position);
        fragment.pagerAdapter.updateFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
