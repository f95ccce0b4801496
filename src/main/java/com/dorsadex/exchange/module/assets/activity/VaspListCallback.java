/*
 * Fills VASPSelectActivity from a loaded VASP list, storing the result in the activity's vaspList
 * and switching between its adapter rows and its empty view.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.bean.NotabeneVASP;

import java.util.List;

class VaspListCallback implements ResponseCallback<List<NotabeneVASP>> {
    final VASPSelectActivity activity;

    VaspListCallback(VASPSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<NotabeneVASP> vaspMap) {
        activity.vaspList = vaspMap;
        // An empty result clears the adapter and shows the empty view; otherwise the rows are
        // replaced. The loading dialog closes in both cases.
        if (CommonUtils.isEmpty(activity.vaspList)) {
            activity.adapter.clearItems();
            activity.adapter.notifyDataSetChanged();
            activity.vEmpty.setVisibility(View.VISIBLE);
        } else {
            activity.vEmpty.setVisibility(View.GONE);
            activity.adapter.replaceItems(activity.vaspList);
        }
        activity.dismissDialog();
    }

    @Override
    public void onError(ReqError error) {
        activity.dismissDialog();
    }
}
