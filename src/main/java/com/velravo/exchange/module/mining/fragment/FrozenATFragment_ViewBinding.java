/*
 * Copies the five views the dialog reads into its fields when bound, and clears them again on
 * unbind. Each lookup is by id and is required, so ButterKnife throws if the inflated layout lacks
 * a view or holds one of another type.
 */
package com.velravo.exchange.module.mining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class FrozenATFragment_ViewBinding implements Unbinder {

    private FrozenATFragment target;

    @UiThread
    public FrozenATFragment_ViewBinding(FrozenATFragment frozenATFragment, View view) {
        this.target = frozenATFragment;
        frozenATFragment.mTvFrozen1 = Utils.findRequiredViewAsType(view, R.id.pl, "field 'mTvFrozen1'", TextView.class);
        frozenATFragment.mTvFrozen2 = Utils.findRequiredViewAsType(view, R.id.pm, "field 'mTvFrozen2'", TextView.class);
        frozenATFragment.mTvFrozen3 = Utils.findRequiredViewAsType(view, R.id.pn, "field 'mTvFrozen3'", TextView.class);
        frozenATFragment.mLLFrozen2 = Utils.findRequiredViewAsType(view, R.id.hr, "field 'mLLFrozen2'", LinearLayout.class);
        frozenATFragment.mLLFrozen3 = Utils.findRequiredViewAsType(view, R.id.hs, "field 'mLLFrozen3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        FrozenATFragment target1 = this.target;
        if (target1 == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target1.mTvFrozen1 = null;
        target1.mTvFrozen2 = null;
        target1.mTvFrozen3 = null;
        target1.mLLFrozen2 = null;
        target1.mLLFrozen3 = null;
    }
}
