/*
 * Binding for the coin row holder: it fills the icon, name, full name and root view from the
 * inflated row layout, and nulls them on unbind so the holder no longer points at those views.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class SelectCoinActivity$CoinInfoHolder_ViewBinding implements Unbinder {
    private SelectCoinActivity.CoinInfoHolder target;

    @UiThread
    public SelectCoinActivity$CoinInfoHolder_ViewBinding(SelectCoinActivity.CoinInfoHolder target, View source) {
        this.target = target;

        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mImgIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvName'", TextView.class);
        target.mTvFullName = Utils.findRequiredViewAsType(source, R.id.po, "field 'mTvFullName'", TextView.class);
        // mRootView is a plain View, so the untyped findRequiredView is used; it still throws if
        // the id is absent.
        target.mRootView = Utils.findRequiredView(source, R.id.kg, "field 'mRootView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCoinActivity.CoinInfoHolder target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgIcon = null;
        target.mTvName = null;
        target.mTvFullName = null;
        target.mRootView = null;
    }
}
