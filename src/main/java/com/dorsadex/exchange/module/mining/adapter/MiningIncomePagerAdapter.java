/*
 * Supplies a fixed two-page pager of mining income fragments, with tab titles given by the caller.
 * Fragments are created on demand and cached per position through weak references. A cached
 * fragment is reused while it is still reachable and rebuilt once it has been collected.
 */
package com.dorsadex.exchange.module.mining.adapter;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsadex.exchange.module.mining.fragment.MiningIncomeFragment;

import java.lang.ref.WeakReference;

public class MiningIncomePagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public MiningIncomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private SparseArray<WeakReference<MiningIncomeFragment>> fragmentCache;

    private MiningIncomeFragment getOrCreateFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new SparseArray<>(2);
        }
        if (fragmentCache.get(position) != null && fragmentCache.get(position).get() != null) {
            return fragmentCache.get(position).get();
        } else {
            // Position 0 builds its fragment with argument 2, and position 1 builds its fragment
            // with argument 1.
            MiningIncomeFragment fragment = MiningIncomeFragment.newInstance(position == 0 ? 2 : 1);
            fragmentCache.put(position, new WeakReference<>(fragment));
            return fragment;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // setTitles must be called with at least two entries before the tabs ask for titles, or
        // this lookup throws.
        return titles[position];
    }

    @Override
    public Fragment getItem(int i) {
        return getOrCreateFragment(i);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
