/*
 * Butter Knife binding for HistoryOrderHolder. The constructor finds the seven text views and the
 * root layout of one history row by id and assigns them to the holder's fields, which works
 * because those fields are package-private and this class shares their package. unbind clears
 * them.
 */
package com.velravo.exchange.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class HistoryOrderActivity$HistoryOrderHolder_ViewBinding implements Unbinder {
    private HistoryOrderActivity.HistoryOrderHolder target;

    @UiThread
    public HistoryOrderActivity$HistoryOrderHolder_ViewBinding(HistoryOrderActivity.HistoryOrderHolder target, View source) {
        this.target = target;

        // Each id must match the holder's @BindView id; findRequiredViewAsType fails when the row
        // layout lacks the view or the view has another type.
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.oj, "field 'tvCoin'", TextView.class);
        target.tvMarket = Utils.findRequiredViewAsType(source, R.id.qy, "field 'tvMarket'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.t2, "field 'tvTime'", TextView.class);
        target.tvAvgPrice = Utils.findRequiredViewAsType(source, R.id.s0, "field 'tvAvgPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.rz, "field 'tvPrice'", TextView.class);
        target.tvAmountDone = Utils.findRequiredViewAsType(source, R.id.ne, "field 'tvAmountDone'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.nd, "field 'tvAmount'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.k9, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryOrderActivity.HistoryOrderHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any second unbind throw.
        this.target = null;

        target.tvCoin = null;
        target.tvMarket = null;
        target.tvTime = null;
        target.tvAvgPrice = null;
        target.tvPrice = null;
        target.tvAmountDone = null;
        target.tvAmount = null;
        target.rlRoot = null;
    }
}
