/*
 * Butter Knife view binding for DepthChartDetailActivity. The constructor looks up each annotated
 * view by id in the source view and writes it into the activity's fields, failing if one is
 * missing or of the wrong type. It also wires the exit button to onExitClick through a debouncing
 * listener, and unbind clears all of this once.
 */
package com.velravo.exchange.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.depthview.DepthView;

public class DepthChartDetailActivity_ViewBinding implements Unbinder {
    private DepthChartDetailActivity target;

    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View exitView;

    @UiThread
    public DepthChartDetailActivity_ViewBinding(final DepthChartDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mDepthView = Utils.findRequiredViewAsType(source, R.id.dt, "field 'mDepthView'", DepthView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.rz, "field 'mTvPrice'", TextView.class);
        target.mTvCurrencyPrice = Utils.findRequiredViewAsType(source, R.id.op, "field 'mTvCurrencyPrice'", TextView.class);
        target.mTvGains = Utils.findRequiredViewAsType(source, R.id.ps, "field 'mTvGains'", TextView.class);
        target.mTvPriceHigh = Utils.findRequiredViewAsType(source, R.id.s2, "field 'mTvPriceHigh'", TextView.class);
        target.mTvPriceLow = Utils.findRequiredViewAsType(source, R.id.s4, "field 'mTvPriceLow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gu, "method 'onExitClick'");
        exitView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one it has
        // accepted, so a double tap calls onExitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DepthChartDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw instead of running twice. The
        // activity's listeners check mDepthView and mTvPrice for null after this.
        this.target = null;

        target.mDepthView = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvCurrencyPrice = null;
        target.mTvGains = null;
        target.mTvPriceHigh = null;
        target.mTvPriceLow = null;

        exitView.setOnClickListener(null);
        exitView = null;
    }
}
