/*
 * Lifecycle callback, shared as a lazily created singleton, that tags each created fragment view
 * with the fragment's toString under tag key 0xff000001. A plain view is tagged directly. For a
 * ViewGroup, the recursion tags leaf views and list, grid, spinner and radio-group containers,
 * while other groups, including the root, get no tag.
 */
package com.geetest.taldavio.utils;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

public class DPFragementUtils extends FragmentManager.FragmentLifecycleCallbacks {

    private static volatile DPFragementUtils instance;

    /**
     * Double-checked locking; the volatile field makes the second null check see a fully built
     * instance.
     */
    public static DPFragementUtils getInstance() {
        if (instance == null) {
            synchronized (DPFragementUtils.class) {
                if (instance == null) {
                    instance = new DPFragementUtils();
                }
            }
        }
        return instance;
    }

    private DPFragementUtils() {
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (v == null) {
            return;
        }
        if (v instanceof ViewGroup) {
            tagChildren((ViewGroup) v, f.toString());
        } else {
            v.setTag(0xff000001, f.toString());
        }

    }

    private void tagChildren(ViewGroup v, String flag) {
        try {
            if (TextUtils.isEmpty(flag)) {
                return;
            }
            if (v == null) {
                return;
            }
            for (int i = 0; i < v.getChildCount(); i++) {
                View childAt = v.getChildAt(i);
                // These containers are tagged as a whole, and their children are not visited.
                if (childAt instanceof ListView || childAt instanceof GridView || childAt instanceof Spinner || childAt instanceof RadioGroup) {
                    childAt.setTag(0xff000001, flag);
                } else if (childAt instanceof ViewGroup) {
                    tagChildren((ViewGroup) childAt, flag);
                } else {
                    childAt.setTag(0xff000001, flag);
                }
            }
        } catch (Exception e) {
            // A failure is caught at the level where it happens, so the remaining siblings there
            // are skipped while enclosing levels carry on.
            e.printStackTrace();
        }
    }

}
