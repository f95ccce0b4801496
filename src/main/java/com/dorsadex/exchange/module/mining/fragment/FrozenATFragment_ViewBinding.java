/*
 * Binds FrozenATFragment's five view fields to views in its inflated layout and clears them again
 * on unbind. The constructor resolves each id against the source view and fails if a view is
 * absent or of the wrong type. unbind nulls the fields so the fragment stops holding the views.
 */
package com.dorsadex.exchange.module.mining.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class FrozenATFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private FrozenATFragment target;

    @UiThread
    public FrozenATFragment_ViewBinding(FrozenATFragment target, View source) {
        this.target = target;

        target.mTvFrozen1 = Utils.findRequiredViewAsType(source, R.id.mining_at_des1,
            "field 'mTvFrozen1'", TextView.class);
        target.mTvFrozen2 = Utils.findRequiredViewAsType(source, R.id.mining_at_des2,
            "field 'mTvFrozen2'", TextView.class);
        target.mTvFrozen3 = Utils.findRequiredViewAsType(source, R.id.mining_at_des3,
            "field 'mTvFrozen3'", TextView.class);
        target.mLLFrozen2 = Utils.findRequiredViewAsType(source, R.id.mining_at_des_layout2,
            "field 'mLLFrozen2'", LinearLayout.class);
        target.mLLFrozen3 = Utils.findRequiredViewAsType(source, R.id.mining_at_des_layout3,
            "field 'mLLFrozen3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrozenATFragment target = this.target;
        // A second unbind throws, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFrozen1 = null;
        target.mTvFrozen2 = null;
        target.mTvFrozen3 = null;
        target.mLLFrozen2 = null;
        target.mLLFrozen3 = null;
    }
}
