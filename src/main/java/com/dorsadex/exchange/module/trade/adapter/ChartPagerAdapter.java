package com.dorsadex.exchange.module.trade.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsadex.exchange.module.trade.fragment.ChartForDepthFragment;
import com.dorsadex.exchange.module.trade.fragment.ChartForKlineFragment;

public class ChartPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments = new Fragment['\u0002'];
    private String[] titles;

    public ChartPagerAdapter(FragmentManager fragmentManager, String str, int i) {
        super(fragmentManager);
        this.fragments[0] = ChartForKlineFragment.newInstance(str, i);
        this.fragments[1] = ChartForDepthFragment.newInstance(str);
    }

    private Fragment getFragment(int i) {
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
}
