package com.dorsadex.exchange.module.trade.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.trade.fragment.DepthListFragment;
import com.dorsadex.exchange.module.trade.fragment.TradeListFragment;

public class OrderTradePagerAdapter extends FragmentPagerAdapter {
    final private Fragment[] fragments = new Fragment['\u0002'];
    private String[] titles;
    private final String symbol;

    public OrderTradePagerAdapter(FragmentManager fragmentManager, String str) {
        super(fragmentManager);
        this.symbol = str;
    }

    // creates each page lazily and caches it
    private Fragment getFragment(int i) {
        BaseFragment homeOrderListFragment;
        if (i > 1) {
            return null;
        }
        if (this.fragments[i] != null) {
            return this.fragments[i];
        }
        if (i == 0) {
            homeOrderListFragment = DepthListFragment.newInstance(this.symbol);
        } else {
            homeOrderListFragment = TradeListFragment.newInstance(this.symbol);
        }
        this.fragments[i] = homeOrderListFragment;
        return this.fragments[i];
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int i) {
        return this.titles[i];
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int i) {
        return getFragment(i);
    }

    public void setTitles(String[] strArr) {
        this.titles = strArr;
    }
}
