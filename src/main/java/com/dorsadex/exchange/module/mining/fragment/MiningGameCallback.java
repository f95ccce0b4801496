/*
 * Handles one page of VipGroup data for MiningGameFragment: a success passes the page on, ends
 * load-more and hands the same data to the task listener if one is set; both outcomes close the
 * dialog.
 */
package com.dorsadex.exchange.module.mining.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.mining.points.VipGroup;

class MiningGameCallback implements ResponseCallback<VipGroup> {
    final MiningGameFragment fragment;
    final int page;

    MiningGameCallback(MiningGameFragment MiningGameFragment, int page) {
        this.fragment = MiningGameFragment;
        this.page = page;
    }

    @Override
    public void onSuccess(VipGroup vipGroup) {
        fragment.onPageLoaded(page, vipGroup);
        fragment.adapter.loadMoreComplete();
        if (null != fragment.taskListener) {
            fragment.taskListener.onLoaded(vipGroup);
        }
        // Dismissed last, so the dialog stays up until the page and the listener have been
        // handled.
        fragment.dismissDialog();
    }

    @Override
    public void onError(ReqError reqError) {
        fragment.adapter.loadMoreComplete();
        fragment.dismissDialog();
    }
}
