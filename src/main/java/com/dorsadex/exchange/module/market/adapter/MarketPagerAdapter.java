/*
 * Backs a fragment pager with three fixed pages, the all page, "mainstream" and "innovation", each
 * a MarketIndexFragment built from its key, a flag for the all page and the categories map.
 * setTickers and setCategories only store data. updateFragment hands the stored tickers and
 * categories to one page's fragment through reloadTickers and setFeeMap. Fragments are cached by
 * position both when the pager instantiates them and when getFragment builds them. setCategories
 * must run before a page is first built for that page to get the map at creation.
 */
package com.dorsadex.exchange.module.market.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.market.fragment.MarketIndexFragment;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

public class MarketPagerAdapter extends FragmentPagerAdapter {
    private ArrayMap<String, Tickers> tickersMap = new ArrayMap<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Swapped by setCategories; pages built before the swap keep the old map until updateFragment
     * passes the new one.
     */
    private TreeMap<String, Set<String>> categories = new TreeMap<>();
    private SparseArray<MarketIndexFragment> fragmentCache;
    private String allTitle = "";
    private Context context;

    public MarketPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        allTitle = context.getString(R.string.text_main_market_all);

        titles.clear();
        titles.add(0, allTitle);
        titles.add("mainstream");
        titles.add("innovation");

    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The all title is returned unchanged, the two fixed keys map to localized strings, and
        // any other key would be upper-cased.
        String title = titles.get(position);
        if (title.equals(allTitle)) {
            return title;
        }
        String title2 = null;
        switch (title) {
            case "mainstream":
                title2 = context.getString(R.string.text_market_exchanges);
                return title2;
            case "innovation":
                title2 = context.getString(R.string.text_main_market_innovate);
                return title2;
            default:
                title2 = title.toUpperCase();
        }

        return title2;
    }

    @Override
    public BaseFragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Caches the fragment the base class actually returns, possibly one restored from the
        // FragmentManager, so updates reach the page on screen.
        Object item = super.instantiateItem(container, position);
        if (item instanceof MarketIndexFragment) {
            if (null == fragmentCache) {
                fragmentCache = new SparseArray<>(titles.size());
            }
            fragmentCache.put(position, (MarketIndexFragment) item);
        }
        return item;
    }

    private MarketIndexFragment getFragment(int position) {
        if (null == fragmentCache) {
            fragmentCache = new SparseArray<>(titles.size());
        }
        if (null == fragmentCache.get(position)) {

            String title = titles.get(position);
            MarketIndexFragment fragment =
                    MarketIndexFragment.Factory.newInstance(
                            allTitle.equals(title),
                            title,
                            categories);
            fragmentCache.put(position, fragment);
            return fragment;
        }
        return fragmentCache.get(position);
    }

    public void updateFragment(int position) {
        try {
            MarketIndexFragment fragment = getFragment(position);

            if (null == fragment) {
                return;
            }

            fragment.reloadTickers(tickersMap);
            fragment.setFeeMap(categories);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setTickers(ArrayMap<String, Tickers> tickers) {
        // Entries are copied into the adapter's own map; fragments see them only after
        // updateFragment.
        if (tickersMap != null) {
            tickersMap.clear();
        }
        tickersMap.putAll(tickers);
        notifyDataSetChanged();
    }

    public void setCategories(TreeMap<String, Set<String>> categories) {
        this.categories = categories;
    }
}
