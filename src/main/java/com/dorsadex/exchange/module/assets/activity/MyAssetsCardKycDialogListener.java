/*
 * Runs when the user confirms a KYC prompt and opens the next KYC screen based on the signed-in
 * member's id-document state, and for some states the survey state too. The document state string
 * is first mapped to a number, and that number then selects either KYCNewActivity or
 * KYCStep3Activity with a step argument. Cancelling does nothing.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.kyc.activity.KYCNewActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCStep3Activity;

class MyAssetsCardKycDialogListener implements BaseDialogFragment.DialogFragmentResultListener {

    final MyAssetsCardActivity activity;

    MyAssetsCardKycDialogListener(MyAssetsCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... extras) {
        int idDocState;
        // The mapping is verifying 0, rejected 1, unverified 2, survey 3 and prohibited 4. Any
        // other state gives -1, and no screen opens.
        switch (MemberSession.getInstance().getMember().getId_document_state()) {
            case "verifying":
                idDocState = 0;
                break;
            case "survey":
                idDocState = 3;
                break;
            case "rejected":
                idDocState = 1;
                break;
            case "unverified":
                idDocState = 2;
                break;
            case "prohibited":
                idDocState = 4;
                break;
            default:
                idDocState = -1;
                break;
        }
        switch (idDocState) {
            case 0:
                // For verifying, a survey that is initial or submitting restarts at
                // KYCNewActivity. A rejected survey opens step 3 with 4, and any other survey
                // state opens it with 1.
                if (MemberSession.getInstance().getMember().getSurvey_state().equals("initial") || MemberSession.getInstance().getMember().getSurvey_state().equals("submitting")) {
                    KYCNewActivity.start(activity);
                } else {
                    if (MemberSession.getInstance().getMember().getSurvey_state().equals("rejected")) {
                        KYCStep3Activity.start(activity, 4);
                    } else {
                        KYCStep3Activity.start(activity, 1);
                    }
                }
                break;
            case 1:
                if (MemberSession.getInstance().getMember().getSurvey_state().equals("initial") || MemberSession.getInstance().getMember().getSurvey_state().equals("submitting")) {
                    KYCNewActivity.start(activity);
                } else {
                    if (MemberSession.getInstance().getMember().getSurvey_state().equals("rejected")) {
                        KYCStep3Activity.start(activity, 4);
                    } else {
                        // Same as case 0, except the fallback argument is 3 instead of 1.
                        KYCStep3Activity.start(activity, 3);
                    }
                }
                break;
            case 2:
            // Unverified and survey both go straight to KYCNewActivity without checking the survey
            // state.
            case 3:
                KYCNewActivity.start(activity);
                break;
            case 4:
                KYCStep3Activity.start(activity, 5);
                break;
            default:
        }
    }

    @Override
    public void cancel(String... extras) {

    }
}
