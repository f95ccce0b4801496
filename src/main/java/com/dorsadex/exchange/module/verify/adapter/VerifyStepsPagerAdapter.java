/*
 * Pager adapter for a three-step verification flow. The page count and titles come from the title
 * id array given to setTitleIds, while positions 0 to 2 each map to one step fragment. Created
 * fragments are cached through weak references, so a page is returned again while still alive and
 * rebuilt after it has been collected.
 */
package com.dorsadex.exchange.module.verify.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorsadex.exchange.module.safe.fragment.BaseVerifyGoogleFragment;
import com.dorsadex.exchange.module.safe.fragment.VerifyGoogleStep1Fragment;
import com.dorsadex.exchange.module.safe.fragment.VerifyGoogleStep2Fragment;
import com.dorsadex.exchange.module.safe.fragment.VerifyGoogleStep3Fragment;

import java.lang.ref.WeakReference;

public class VerifyStepsPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    /**
     * While null the adapter reports zero pages; a position past 2 yields a null fragment.
     */
    private int[] titleIds;

    private SparseArray<WeakReference<BaseVerifyGoogleFragment>> fragments;

    public VerifyStepsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    private BaseVerifyGoogleFragment createFragment(final int position) {
        if (fragments == null) {
            fragments = new SparseArray<>(3);
        }
        // Reuses the fragment only if both the cache entry and its referent still exist.
        if (fragments.get(position) != null && fragments.get(position).get() != null) {
            return fragments.get(position).get();
        }
        BaseVerifyGoogleFragment fragment = null;
        // Any other position leaves fragment null, and that null is still cached under the
        // position.
        switch (position) {
            case 0:
                fragment = VerifyGoogleStep1Fragment.resetVisibilityFlags();
                break;
            case 1:
                fragment = VerifyGoogleStep2Fragment.resetVisibilityFlags();
                break;
            case 2:
                fragment = VerifyGoogleStep3Fragment.resetVisibilityFlags();
                break;
        }
        fragments.put(position, new WeakReference<BaseVerifyGoogleFragment>(fragment));
        return fragment;
    }

    public void setTitleIds(int[] titleIds) {
        this.titleIds = titleIds;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titleIds is null or the position is outside the array; getCount keeps the
        // pager inside that range.
        return context.getString(titleIds[position]);
    }

    @Override
    public BaseVerifyGoogleFragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        // Zero until setTitleIds is called.
        return titleIds != null ? titleIds.length : 0;
    }
}
