/*
 * Tells whether the signed-in member still needs verification. With no member it answers no. It
 * answers yes when the id-document state is unverified, rejected or survey, or the survey state is
 * initial or submitting.
 */
package com.dorsadex.exchange.module.leverage;

import com.dorsadex.exchange.app.MemberSession;

public abstract class VerificationUtils {
  public static boolean needsVerification() {
    // Returns false when no one is signed in.
    if(MemberSession.getInstance().getMember() == null){
      return false;
    }

    if (MemberSession.getInstance().getMember().getId_document_state().equals("unverified") ||
        MemberSession.getInstance().getMember().getId_document_state().equals("rejected") ||
        MemberSession.getInstance().getMember().getId_document_state().equals("survey") ||
        MemberSession.getInstance().getMember().getSurvey_state().equals("initial") ||
        MemberSession.getInstance().getMember().getSurvey_state().equals("submitting")){
      return true;
    }
    return false;
  }
}
