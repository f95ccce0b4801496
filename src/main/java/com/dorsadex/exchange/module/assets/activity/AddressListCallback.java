/*
 * Handles the reply to an address list request for AddressMngActivity, writing the result straight
 * into the activity's fields and views.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.bean.WithdrawAddress;

import java.util.Arrays;

class AddressListCallback implements ResponseCallback<WithdrawAddress[]> {
    final AddressMngActivity activity;

    AddressListCallback(AddressMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WithdrawAddress[] addresses) {
        activity.dismissDialog();
        // A null recycler view means the activity's views are already unbound, so nothing below
        // may touch them. The dialog is still dismissed first.
        if (activity.mRecyclerView == null) return;
        // Arrays.asList wraps an array without copying it, so the array is cloned first to keep
        // the activity's list apart from the array the response delivered.
        activity.addresses = Arrays.asList(addresses.clone());
        if (CommonUtils.isEmpty(activity.addresses)) {
            activity.adapter.clearItems();
            activity.adapter.notifyDataSetChanged();
            activity.vEmpty.setVisibility(View.VISIBLE);
        } else {
            activity.vEmpty.setVisibility(View.GONE);
            activity.sortAddresses(activity.addresses);
            activity.adapter.replaceItems(activity.addresses);
        }
    }

    @Override
    public void onError(ReqError error) {
        activity.dismissDialog();
    }
}
