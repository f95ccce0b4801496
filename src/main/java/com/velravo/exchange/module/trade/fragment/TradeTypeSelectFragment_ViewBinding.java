/*
 * Looks up the three option views by id and gives each a debounced click listener that calls the
 * matching handler on the captured fragment. No fragment field is assigned, so unbind() only has
 * to detach and forget these views.
 */
package com.velravo.exchange.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class TradeTypeSelectFragment_ViewBinding implements Unbinder {
    private TradeTypeSelectFragment target;

    private View marketPriceView;
    private View limitPriceView;
    private View cancelView;

    @UiThread
    public TradeTypeSelectFragment_ViewBinding(final TradeTypeSelectFragment target, View source) {
        this.target = target;

        View view;
        // Binding fails with an exception naming the handler if cq is absent from source, so the
        // dialog layout must contain all three ids.
        view = Utils.findRequiredView(source, R.id.cq, "method 'onMarketPriceClick'");
        marketPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMarketPriceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cp, "method 'onLimitPriceClick'");
        limitPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLimitPriceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.c4, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Guards against a second unbind(), which would otherwise hit views that are already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener matters because it holds the fragment captured at binding time,
        // not the target field that is now null.
        marketPriceView.setOnClickListener(null);
        marketPriceView = null;
        limitPriceView.setOnClickListener(null);
        limitPriceView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
