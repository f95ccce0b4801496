/*
 * Looks up the six views of one trade-pair row inside that row's view and stores them in the
 * holder's fields, then clears them again in unbind. The constructor fills every field, and unbind
 * may run only once, after which the holder no longer refers to any of its views.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class AssetDetailActivity$TradePairHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks a binding that has already
     * been released.
     */
    private AssetDetailActivity.TradePairHolder target;

    @UiThread
    public AssetDetailActivity$TradePairHolder_ViewBinding(AssetDetailActivity.TradePairHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBaseCoin = Utils.findRequiredViewAsType(source, R.id.tv_base_coin, "field 'tvBaseCoin'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGains = Utils.findRequiredViewAsType(source, R.id.tv_gains, "field 'tvGains'", TextView.class);
        target.tvValuation = Utils.findRequiredViewAsType(source, R.id.tv_market_valuation, "field 'tvValuation'", TextView.class);
        target.vRoot = Utils.findRequiredView(source, R.id.v_root, "field 'vRoot'");
    }

    @CallSuper
    @Override
    public void unbind() {
        AssetDetailActivity.TradePairHolder target = this.target;
        // A second unbind finds target already null and throws rather than clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvBaseCoin = null;
        target.tvPrice = null;
        target.tvGains = null;
        target.tvValuation = null;
        target.vRoot = null;
    }
}
