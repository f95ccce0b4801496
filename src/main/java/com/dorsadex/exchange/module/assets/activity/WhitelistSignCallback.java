/*
 * Puts the sign message from the server reply into the add-address screen, or on failure shows the
 * error as a toast and blanks that text; both paths end by hiding the loading indicator.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.WhitelistSignMessage;

class WhitelistSignCallback implements ResponseCallback<WhitelistSignMessage> {
  final AddAddressActivity activity;

  WhitelistSignCallback(AddAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(WhitelistSignMessage data) {
    activity.mTvSgMessage.setText(data.getSign_message());
    activity.hideLoading();
  }

  @Override
  public void onError(ReqError error) {
    String desc = error.getMessage();
    // isEmpty treats both null and "" as empty, so either falls back to the generic
    // sign_message_failed string.
    if(TextUtils.isEmpty(desc)) {
      ToastUtils.show(R.string.sign_message_failed);
    } else {
      ToastUtils.show(desc);
    }
    // Blanking the text keeps a message from an earlier request from staying on screen after a
    // failed one.
    activity.mTvSgMessage.setText("");
    activity.hideLoading();
  }
}
