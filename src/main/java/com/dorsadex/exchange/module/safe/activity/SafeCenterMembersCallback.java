/*
 * Replaces the session's cached member with fresh server data for SafeCenterActivity, then redraws
 * the screen through refreshState.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Members;

class SafeCenterMembersCallback implements ResponseCallback<Members> {
    final SafeCenterActivity activity;

    SafeCenterMembersCallback(SafeCenterActivity safeCenterActivity) {
        this.activity = safeCenterActivity;
    }

    @Override
    public void onSuccess(Members members) {
        // The member is stored before refreshState, so anything it reads from MemberSession is
        // already current. On error the old member is kept.
        MemberSession.getInstance().setMember(members);
        this.activity.refreshState();
    }

    @Override
    public void onError(ReqError reqError) {
    }
}
