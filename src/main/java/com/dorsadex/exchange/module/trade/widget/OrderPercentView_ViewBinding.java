/*
 * Each of the four buttons is looked up, cast and stored into the target before its click listener
 * is set. All four views are kept so unbind can later detach them.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

/**
 * Binds OrderPercentView's four buttons and their clicks; unbind reverses this.
 */
public class OrderPercentView_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is how a second unbind is detected.
     */
    private OrderPercentView target;

    /**
     * Held only so unbind can remove the click listeners after the target's fields have been
     * cleared.
     */
    private View percent25View;
    private View percent50View;
    private View percent75View;
    private View percent100View;

    @UiThread
    public OrderPercentView_ViewBinding(final OrderPercentView target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws if the id is absent from source, and the
        // description names the field and method for that error. castView likewise throws if the
        // view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_percent_25, "field 'mTvPercent25' and method 'onPercent25Click'");
        target.mTvPercent25 = Utils.castView(view, R.id.tv_percent_25, "field 'mTvPercent25'", TextView.class);
        percent25View = view;
        // The listener is given both this binding and the target.
        view.setOnClickListener(new OrderPercent25ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_percent_50, "field 'mTvPercent50' and method 'onPercent50Click'");
        target.mTvPercent50 = Utils.castView(view, R.id.tv_percent_50, "field 'mTvPercent50'", TextView.class);
        percent50View = view;
        view.setOnClickListener(new OrderPercent50ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_percent_75, "field 'mTvPercent75' and method 'onPercent75Click'");
        target.mTvPercent75 = Utils.castView(view, R.id.tv_percent_75, "field 'mTvPercent75'", TextView.class);
        percent75View = view;
        view.setOnClickListener(new OrderPercent75ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_percent_100, "field 'mTvPercent100' and method 'onPercent100Click'");
        target.mTvPercent100 = Utils.castView(view, R.id.tv_percent_100, "field 'mTvPercent100'", TextView.class);
        percent100View = view;
        view.setOnClickListener(new OrderPercent100ClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPercentView target = this.target;
        // A second unbind fails here instead of clearing things twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are released, so any later unbind hits the check above.
        this.target = null;

        target.mTvPercent25 = null;
        target.mTvPercent50 = null;
        target.mTvPercent75 = null;
        target.mTvPercent100 = null;

        // Removing each listener before dropping the view means the buttons no longer hold
        // listeners that refer to this binding or the target.
        percent25View.setOnClickListener(null);
        percent25View = null;
        percent50View.setOnClickListener(null);
        percent50View = null;
        percent75View.setOnClickListener(null);
        percent75View = null;
        percent100View.setOnClickListener(null);
        percent100View = null;
    }
}
