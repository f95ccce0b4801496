/*
 * Backs a fragment pager with one MarKetListFragment per title, each built with a flag for the all
 * type and the ticker list stored under its key. setTickers replaces the map and, outside the all
 * type, rebuilds titles from the zone's symbols in MarketDataManager. updateFragment then pushes
 * the list stored under a page's title into its fragment. Fragments land in fragmentCache both
 * when the pager instantiates them and when getFragment builds them.
 */
package com.dorsadex.exchange.module.market.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.fragment.MarKetListFragment;

import java.util.ArrayList;

public class MarketListPagerAdapter extends FragmentPagerAdapter {
    /**
     * Lists keyed by page title, or by type for the all page; setTickers swaps in the caller's
     * map.
     */
    private ArrayMap<String, ArrayList<Tickers>> tickersMap = new ArrayMap<>();
    private ArrayList<String> titles;
    private SparseArray<MarKetListFragment> fragmentCache;
    private String allTitle;
    private String type;

    public MarketListPagerAdapter(FragmentManager fragmentManager, Context context, String type) {
        super(fragmentManager);
        allTitle = context.getString(R.string.text_main_market_all);
        this.type = type;
        titles = new ArrayList<>();
        // For the all type titles start as the single all title; any other type has no pages until
        // setTickers runs.
        if (type.equals(allTitle)) {
            titles.remove(allTitle);
            titles.add(0, allTitle);
        }
    }

    public void setTickers(ArrayMap<String, ArrayList<Tickers>> tickers) {
        this.tickersMap = tickers;
        // A null or empty map keeps the current titles, yet the pager is still refreshed.
        if (!CommonUtils.isEmpty(tickers) && tickers.size() > 0) {
            if (type.equals(allTitle)) {
                if (!CommonUtils.isEmpty(titles)) {
                    titles.remove(allTitle);
                    titles.add(0, allTitle);
                }
            } else {
                titles = new ArrayList<>(MarketDataManager.getInstance().getSymbolsByZone(type));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment restored from the FragmentManager rather than one
        // from getItem; caching it keeps updateFragment on the page shown.
        Object item = super.instantiateItem(container, position);
        if (item instanceof MarKetListFragment) {
            if (null == fragmentCache) {
                fragmentCache = new SparseArray<>(titles.size());
            }
            fragmentCache.put(position, (MarKetListFragment) item);
        }
        return item;
    }

    private MarKetListFragment getFragment(int position) {
        if (null == fragmentCache) {
            fragmentCache = new SparseArray<>(titles.size());
        }

        if (null == fragmentCache.get(position)) {
            String title = titles.get(position);
            if (type.equals(allTitle)) {
                // For the all type the list comes from the key type rather than the page title.
                MarKetListFragment fragment = MarKetListFragment.newInstance(true, tickersMap.get(type));
                fragmentCache.put(position, fragment);
                return fragment;
            } else {
                MarKetListFragment fragment = MarKetListFragment.newInstance(false, tickersMap.get(title));
                fragmentCache.put(position, fragment);
                return fragment;
            }
        }
        return fragmentCache.get(position);
    }

    public void updateFragment(int position) {
        try {
            MarKetListFragment fragment = getFragment(position);
            if (null == fragment)
                return;
            String title = titles.get(position);
            fragment.updateTickers(tickersMap.get(title));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public BaseFragment getItem(int i) {
        return getFragment(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = titles.get(position);
        // The all title is shown as is; zone keys are upper-cased, e.g. "btc" becomes "BTC".
        String title1 = allTitle.equals(title) ? title : title.toUpperCase();
        return title1;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }
}
