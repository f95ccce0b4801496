/*
 * Looks up the tvChainItem view in the inflated chain-tab row and assigns it to the holder's
 * field, failing when the view is missing or is not a TextView; unbind then clears that field so
 * the row view can be released.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class WithdrawActivity$ChainKeyHolder_ViewBinding implements Unbinder {
    private WithdrawActivity.ChainKeyHolder target;

    @UiThread
    public WithdrawActivity$ChainKeyHolder_ViewBinding(WithdrawActivity.ChainKeyHolder target, View source) {
        this.target = target;

        target.tvChainItem = Utils.findRequiredViewAsType(source, R.id.tvChainItem, "field 'tvChainItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity.ChainKeyHolder target = this.target;
        // Nulling target before clearing the view makes unbind single-use: a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChainItem = null;
    }
}
