/*
 * Routes a click to the next KYC step based on the current member's states, then closes the
 * activity. An unverified or rejected ID document goes to the ID intro screen. Otherwise the
 * survey state is mapped to a status code, and that code picks the action. With no member the
 * click does nothing and the activity stays open.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Members;

class KycNewActivityClickListener implements View.OnClickListener {
    final KYCNewActivity target;

    KycNewActivityClickListener(KYCNewActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {

        Members user = MemberSession.getInstance().getMember();
        if (user == null) return;

        final String id_document_state = user.getId_document_state();
        final String survey_state = user.getSurvey_state();
        if ("unverified".equals(id_document_state) || "rejected".equals(id_document_state)) {
            // goto id document
            KYCIxsafenIntroActivity.Companion.start(target, false);
        } else {
            //goto survey
            int status;
            // A switch on a String throws NullPointerException when survey_state is null. Unknown
            // values map to -1, which, like 2 and 3, takes no action before finish.
            switch (survey_state) {
                case "initial":
                    status = 0;
                    break;
                case "submitting":
                    status = 1;
                    break;
                case "submitted":
                    status = 2;
                    break;
                case "accepted":
                    status = 3;
                    break;
                case "rejected":
                    status = 4;
                    break;
                default:
                    status = -1;
                    break;
            }

            switch (status) {
                // Both "initial" and "submitting" call syncSessionCookie, while "rejected" opens
                // step 3 with status 4.
                case 0:
                case 1:
                    target.syncSessionCookie();
                    break;
                case 2:
                case 3:
                    break;
                case 4:
                    KYCStep3Activity.start(target, 4);
                    break;
            }

        }
        target.finish();

    }
}
