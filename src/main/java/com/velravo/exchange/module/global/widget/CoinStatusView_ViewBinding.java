/*
 * Connects a CoinStatusView to its child views by id and later disconnects it. The constructor
 * fills the view's four TextView fields from source. unbind clears those fields and drops the
 * target so both objects can be released.
 */
package com.velravo.exchange.module.global.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class CoinStatusView_ViewBinding implements Unbinder {
    private CoinStatusView target;

    @UiThread
    public CoinStatusView_ViewBinding(CoinStatusView target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not a
        // TextView, and names the field in the message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvName'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.ps, "field 'mTvChange'", TextView.class);
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.rz, "field 'mTvRate'", TextView.class);
        target.mValuation = Utils.findRequiredViewAsType(source, R.id.tn, "field 'mValuation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinStatusView target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvChange = null;
        target.mTvRate = null;
        target.mValuation = null;
    }
}
