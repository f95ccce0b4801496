package com.dorsadex.exchange.module.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.home.fragment.HomeRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One HomeRankFragment per title, the page position being the fragment's rank type. setTickers
 * keeps the list; setCurrentPage hands it to that page, which sorts and shows it.
 */
public class RankPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private int[] titleIds = new int[0];
    private List<Tickers> tickers = new ArrayList<>();
    private final SparseArray<HomeRankFragment> fragmentCache = new SparseArray<>();

    public RankPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setTitleIds(int[] titleIds) {
        this.titleIds = titleIds;
        notifyDataSetChanged();
    }

    public void setTickers(List<Tickers> tickers) {
        this.tickers = tickers == null ? new ArrayList<>() : tickers;
    }

    public void setCurrentPage(int position) {
        if (position < 0 || position >= getCount()) {
            return;
        }
        HomeRankFragment fragment = getFragment(position);
        // A page whose view is not created yet has no list to fill; it is filled once selected.
        if (fragment.getView() == null) {
            return;
        }
        // Each page sorts in place, so it gets its own copy of the list.
        fragment.updateTickets(new ArrayList<>(tickers));
    }

    @Override
    public int getCount() {
        return titleIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titleIds[position]);
    }

    @Override
    public HomeRankFragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof HomeRankFragment) {
            fragmentCache.put(position, (HomeRankFragment) item);
        }
        return item;
    }

    private HomeRankFragment getFragment(int position) {
        HomeRankFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            fragment = HomeRankFragment.newInstance(position, new ArrayList<>(tickers));
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }
}
