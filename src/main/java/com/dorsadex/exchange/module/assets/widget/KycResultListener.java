/*
 * Handles the confirm button of the identity-check notice dialog by opening the verification
 * screen that matches the member's document and survey states. Cancel does nothing. The document
 * state is first mapped to a small code. That code and the survey state then choose between
 * KYCNewActivity and KYCStep3Activity with a step argument. Both states are read from
 * MemberSession at click time, not when the dialog was created.
 */
package com.dorsadex.exchange.module.assets.widget;

import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.kyc.activity.KYCNewActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCStep3Activity;

class KycResultListener implements BaseDialogFragment.DialogFragmentResultListener {
    final MyAssetsEmptyLayout layout;

    KycResultListener(MyAssetsEmptyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void confirm(String... data) {
        String documentState = MemberSession.getInstance().getMember().getId_document_state();

        // -1 stays for any document state not listed, including "verified", and then no screen
        // opens.
        int state = -1;

        switch (documentState) {
            case "verifying":
                state = 0;
                break;
            case "rejected":
                state = 1;
                break;
            case "unverified":
                state = 2;
                break;
            case "survey":
                state = 3;
                break;
            case "prohibited":
                state = 4;
                break;
        }

        switch (state) {
            // Verifying: a survey still "initial" or "submitting" starts the flow in
            // KYCNewActivity. A "rejected" survey goes to KYCStep3Activity with 4, and any other
            // survey state passes 1.
            case 0:
                if (MemberSession.getInstance().getMember().getSurvey_state().equals("initial") || MemberSession.getInstance().getMember().getSurvey_state().equals("submitting")) {
                    KYCNewActivity.start(layout.getContext());
                } else if (MemberSession.getInstance().getMember().getSurvey_state().equals("rejected")) {
                    KYCStep3Activity.start(layout.getContext(), 4);
                } else {
                    KYCStep3Activity.start(layout.getContext(), 1);
                }
                break;
            // Rejected documents follow the same survey checks as verifying. Only the last branch
            // differs, passing 3 instead of 1.
            case 1:
                if (MemberSession.getInstance().getMember().getSurvey_state().equals("initial")
                        || MemberSession.getInstance().getMember().getSurvey_state().equals("submitting")) {
                    KYCNewActivity.start(layout.getContext());
                } else if (MemberSession.getInstance().getMember().getSurvey_state().equals("rejected")) {
                    KYCStep3Activity.start(layout.getContext(), 4);
                } else {
                    KYCStep3Activity.start(layout.getContext(), 3);
                }
                break;
            case 2:
            case 3:
                KYCNewActivity.start(layout.getContext());
                break;
            // Prohibited members always get KYCStep3Activity with 5, whatever the survey state.
            case 4:
                KYCStep3Activity.start(layout.getContext(), 5);
                break;
        }
    }

    @Override
    public void cancel(String... data) {

    }
}
