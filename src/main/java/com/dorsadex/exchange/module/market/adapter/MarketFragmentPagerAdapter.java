/*
 * Backs a fragment pager with three fixed pages, the all page, "mainstream" and "innovation". Each
 * page is a MarketGlobalIndexFragment built with its key, a flag for the all page, the categories
 * map and the action listener. setTickers and setCategories only store data; updateFragment is
 * what hands the current tickers and categories to one page's fragment. Pages are cached by
 * position whether the pager instantiates them or getFragment builds them. setListener and
 * setCategories must therefore come before a page is first built to reach it at creation.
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
import com.dorsadex.exchange.module.market.fragment.MarKetGlobalListFragment;
import com.dorsadex.exchange.module.market.fragment.MarketGlobalIndexFragment;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

public class MarketFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayMap<String, Tickers> tickersMap = new ArrayMap<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Category map handed to each page at creation and again by updateFragment; setCategories
     * swaps the reference, so pages built earlier see the new map only after updateFragment.
     */
    private TreeMap<String, Set<String>> categories = new TreeMap<>();
    private SparseArray<MarketGlobalIndexFragment> fragmentCache;
    private String allTitle = "";
    private Context context;
    private MarKetGlobalListFragment.OnActionListener listener;

    public MarketFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        allTitle = context.getString(R.string.text_main_market_all);

        titles.clear();
        titles.add(0, allTitle);
        // These keys are not shown to the user; getPageTitle maps them to localized strings.
        titles.add("mainstream");
        titles.add("innovation");

    }

    public void setListener(MarKetGlobalListFragment.OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = titles.get(position);
        String title2;
        if (title.equals(allTitle)) {
            return title;
        }

        switch (title) {
            case "mainstream":
                title2 = context.getString(R.string.text_market_exchanges);
                break;
            case "innovation":
                title2 = context.getString(R.string.text_main_market_innovate);
                break;

            default:
                title2 = title.toUpperCase();
        }

        return title2;
    }

    @Override
    public BaseFragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * Caches the fragment the base class actually returns, which may be one restored from the
     * FragmentManager, so updateFragment reaches the page on screen.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof MarketGlobalIndexFragment) {
            if (null == fragmentCache) {
                fragmentCache = new SparseArray<>(titles.size());
            }
            fragmentCache.put(position, (MarketGlobalIndexFragment) item);
        }
        return item;
    }

    private MarketGlobalIndexFragment getFragment(int position) {
        if (null == fragmentCache) {
            fragmentCache = new SparseArray<>(titles.size());
        }
        if (null == fragmentCache.get(position)) {

            String title = titles.get(position);
            MarketGlobalIndexFragment fragment = MarketGlobalIndexFragment.Companion.newInstance(
                    allTitle.equals(title),
                    title,
                    categories,
                    listener);
            fragmentCache.put(position, fragment);
            return fragment;
        }
        return fragmentCache.get(position);
    }

    public void updateFragment(int position) {
        try {
            MarketGlobalIndexFragment fragment = getFragment(position);

            if (null == fragment) {
                return;
            }

            fragment.updateTickers(tickersMap);
            fragment.setFeeMap(categories);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setTickers(ArrayMap<String, Tickers> tickers) {
        // Entries are copied into the adapter's own map, so later changes to the caller's map are
        // not seen; fragments get the entries only on the next updateFragment.
        tickersMap.clear();
        tickersMap.putAll(tickers);
        notifyDataSetChanged();
    }

    public void setCategories(TreeMap<String, Set<String>> categories) {
        this.categories = categories;
    }

}
