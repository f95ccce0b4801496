/*
 * Handles one page of PointsSection history for MiningHistoryGameFragment: a success passes the
 * page number and section to the fragment, and both outcomes end the adapter's load-more state.
 */
package com.dorsadex.exchange.module.mining.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.mining.points.PointsSection;

class MiningHistoryGameCallback implements ResponseCallback<PointsSection> {
    final MiningHistoryGameFragment fragment;
    final int page;

    MiningHistoryGameCallback(MiningHistoryGameFragment MiningHistoryGameFragment, int page) {
        this.fragment = MiningHistoryGameFragment;
        this.page = page;
    }

    @Override
    public void onSuccess(PointsSection section) {
        fragment.onHistoryLoaded(page, section);
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onError(ReqError reqError) {
        // Only the loading state is cleared here; the fragment's rows stay as they were.
        fragment.adapter.loadMoreComplete();
    }
}
