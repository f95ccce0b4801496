/*
 * Serves the pages of a history pager with one page per title: positions 0 and 2 show deposit
 * history built with different arguments, and position 1 shows withdraw history. Created fragments
 * are remembered through weak references, so repeated getItem calls reuse a live instance.
 * setTitles must run before the pager asks for items, because both the page count and the cache
 * size come from the titles array.
 */
package com.dorsadex.exchange.module.assets.adapter;

import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.assets.fragment.DepositHistoryFragment;
import com.dorsadex.exchange.module.assets.fragment.WithdrawHistoryFragment;

import java.lang.ref.WeakReference;

public class FragmentPagerAdapterImpl extends FragmentPagerAdapter {
    private String[] titles;

    public FragmentPagerAdapterImpl(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public BaseFragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        // With no titles set, the pager reports zero pages.
        return titles == null ? 0 : titles.length;
    }

    /**
     * Weak references let a fragment be garbage-collected once nothing else holds it; after that,
     * createFragment builds a fresh one.
     */
    private SparseArray<WeakReference<BaseFragment>> fragmentCache;

    private BaseFragment createFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new SparseArray<>(titles.length);
        }
        WeakReference<BaseFragment> ref = fragmentCache.get(position);
        if (ref != null && ref.get() != null) {
            return ref.get();
        }
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = DepositHistoryFragment.newInstance(1);
                fragmentCache.put(position, new WeakReference<>(fragment));
                break;
            case 1:
                fragment = WithdrawHistoryFragment.newInstance();
                fragmentCache.put(position, new WeakReference<>(fragment));
                break;
            case 2:
                fragment = DepositHistoryFragment.newInstance(4);
                fragmentCache.put(position, new WeakReference<>(fragment));
                break;
            // Positions above 2 return null and add nothing to the cache.
            default:
                fragment = null;
        }
        return fragment;
    }

}
