/*
 * Handles the reply to a member-info request from TabMineFragment, storing the returned member in
 * MemberSession and then refreshing the fragment.
 */
package com.dorsadex.exchange.module.mine.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Members;

class MineMembersCallback implements ResponseCallback<Members> {
    final TabMineFragment fragment;

    MineMembersCallback(TabMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Members data) {
        // Reset on success and on error alike, so the flag never stays set after a reply arrives.
        fragment.requestSent = false;

        MemberSession.getInstance().setMember(data);

        // Refresh info
        fragment.refreshInfo();
    }

    @Override
    public void onError(ReqError error) {
        fragment.requestSent = false;
    }
}
