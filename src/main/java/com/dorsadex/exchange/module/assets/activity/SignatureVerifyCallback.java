/*
 * Handles the reply to a signature check on the add-address screen by setting the activity's
 * signatureVerified flag and the sign-message field's editability together, so the two always
 * agree.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.InputType;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.SignatureVerifyResult;

class SignatureVerifyCallback implements ResponseCallback<SignatureVerifyResult> {
  final AddAddressActivity activity;

  SignatureVerifyCallback(AddAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(SignatureVerifyResult data) {
    // On success the field is locked: it cannot take focus by key or by touch, and TYPE_NULL keeps
    // the soft keyboard from opening. The button then reads done in green.
    activity.signatureVerified = true;
    activity.mEtSgSignMessage.setFocusable(false);
    activity.mEtSgSignMessage.setFocusableInTouchMode(false);
    activity.mEtSgSignMessage.setInputType(InputType.TYPE_NULL);
    activity.mTvBtnVerifySign.setText(R.string.done);
    activity.mTvBtnVerifySign.setTextColor(activity.getColor(R.color.txt_green));
  }

  @Override
  public void onError(ReqError error) {
    // Any error, whatever its content, restores editing with plain text input and the blue verify
    // label so the user can retry; the error itself is not shown.
    activity.signatureVerified = false;
    activity.mEtSgSignMessage.setFocusable(true);
    activity.mEtSgSignMessage.setFocusableInTouchMode(true);
    activity.mEtSgSignMessage.setInputType(InputType.TYPE_CLASS_TEXT);
    activity.mTvBtnVerifySign.setText(R.string.verify);
    activity.mTvBtnVerifySign.setTextColor(activity.getColor(R.color.txt_blue));
  }
}
