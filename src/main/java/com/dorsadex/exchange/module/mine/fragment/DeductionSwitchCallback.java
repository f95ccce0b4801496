/*
 * Completes a fee-deduction toggle request: on success it writes the requested state onto the
 * session's member and re-syncs the fragment's switch from that member, and failures are ignored.
 */
package com.dorsadex.exchange.module.mine.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Members;

class DeductionSwitchCallback implements ResponseCallback<String> {
    final TabMineFragment fragment;
    final boolean enabled;

    DeductionSwitchCallback(TabMineFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(String dataStr) {
        MemberSession session = MemberSession.getInstance();
        Members member = session.getMember();

        // Nothing changes if the session has logged out or holds no member by the time the reply
        // arrives.
        if (!session.isLoggedIn()) return;
        if (member == null) return;
        member.setEnable_at_deduction(enabled);
        fragment.switchButton.setChecked(member.isEnable_at_deduction());
    }

    @Override
    public void onError(ReqError error) {

    }
}
