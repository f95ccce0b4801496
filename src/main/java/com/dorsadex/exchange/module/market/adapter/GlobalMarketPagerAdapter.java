/*
 * Backs a fragment pager with one MarKetGlobalListFragment per title, and gives each page the
 * ticker list stored under its key in tickersMap. setTickers replaces the map and, outside the all
 * type, rebuilds the titles from the zone's symbols in MarketDataManager; updateFragment then
 * pushes a page's list into its fragment. fragmentCache is filled both when the pager instantiates
 * a page and when getFragment builds one, so later updates reach the fragment on screen.
 * setListener has to run before pages are built, since the listener is handed over only at
 * creation.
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
import com.dorsadex.exchange.module.market.fragment.MarKetGlobalListFragment;

import java.util.ArrayList;

public class GlobalMarketPagerAdapter extends FragmentPagerAdapter {

    /**
     * Ticker lists keyed by page title, or by type for the all page; setTickers replaces the whole
     * map.
     */
    private ArrayMap<String, ArrayList<Tickers>> tickersMap = new ArrayMap<>();
    private ArrayList<String> titles;
    private SparseArray<MarKetGlobalListFragment> fragmentCache;
    private String allTitle;
    private String type;
    private MarKetGlobalListFragment.OnActionListener listener;

    public GlobalMarketPagerAdapter(FragmentManager fragmentManager, Context context, String type) {
        super(fragmentManager);
        allTitle = context.getString(R.string.text_main_market_all);
        this.type = type;
        titles = new ArrayList<>();
        // For the all type the pager starts with one page, the all title; any other type has no
        // pages until setTickers fills titles.
        if (type.equals(allTitle)) {
            titles.remove(allTitle);
            titles.add(0, allTitle);
        }
    }

    public void setListener(MarKetGlobalListFragment.OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * The base class may hand back a fragment it restored from the FragmentManager instead of
     * calling getItem, so the returned one is cached to keep updateFragment aimed at the live
     * page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof MarKetGlobalListFragment) {
            if (null == fragmentCache) {
                fragmentCache = new SparseArray<>(titles.size());
            }
            fragmentCache.put(position, (MarKetGlobalListFragment) item);
        }
        return item;
    }

    private MarKetGlobalListFragment getFragment(int position) {
        if (null == fragmentCache) {
            fragmentCache = new SparseArray<>(titles.size());
        }

        if (null == fragmentCache.get(position)) {
            if (null == fragmentCache.get(position)) {
                String title = titles.get(position);
                // In the all type the page reads the list stored under type, not under its title.
                if (type.equals(allTitle)) {
                    MarKetGlobalListFragment fragment = MarKetGlobalListFragment.newInstance(true, tickersMap.get(type), listener);
                    fragmentCache.put(position, fragment);
                    return fragment;
                } else {
                    MarKetGlobalListFragment fragment = MarKetGlobalListFragment.newInstance(false, tickersMap.get(title), listener);
                    fragmentCache.put(position, fragment);
                    return fragment;
                }
            }
        }
        return fragmentCache.get(position);
    }

    public void updateFragment(int position) {
        try {
            MarKetGlobalListFragment fragment = getFragment(position);
            if (null == fragment)
                return;
            String title = titles.get(position);
            // The list is looked up by the page title; a missing key passes null to the fragment.
            fragment.updateTickers(tickersMap.get(title));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void setTickers(ArrayMap<String, ArrayList<Tickers>> tickers) {
        this.tickersMap = tickers;
        // A null or empty map leaves titles as they were, but the pager is still told to refresh.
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
    public BaseFragment getItem(int i) {
        return getFragment(i);
    }

    @Override
    public int getCount() {
        return titles != null ? titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = titles.get(position);
        // The all title keeps its localized form; other keys are upper-cased, e.g. "usdt" becomes
        // "USDT".
        String title1 = allTitle.equals(title) ? title : title.toUpperCase();
        return title1;
    }

}
