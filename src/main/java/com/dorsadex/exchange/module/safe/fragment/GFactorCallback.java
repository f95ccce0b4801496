/*
 * Receives the two-factor secret for step two and keeps it in the fragment's otpFactor, which the
 * copy button reads. It shows the secret text and then renders the OTP uri as a QR image. The
 * bitmap arrives on the main thread, where it becomes qrBitmap, which the save button uses, and
 * fills qrIv. The subscription joins the fragment's disposables.
 */
package com.dorsadex.exchange.module.safe.fragment;

import android.graphics.Bitmap;

import support.media.qrcode.QrCodeEncoder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.GFactor;

class GFactorCallback implements ResponseCallback<GFactor> {
  final VerifyGoogleStep2Fragment fragment;

  GFactorCallback(VerifyGoogleStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(GFactor t) {
              fragment.otpFactor = t;
              fragment.qrTv.setText(t.getOtp_secret());
              // Encode the OTP uri into a QR bitmap off the main thread
              fragment.disposables.add(Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                  // The side length is 300 dp converted to pixels.
                  Bitmap qr = QrCodeEncoder.createQrCode(t.getOtp_uri(), DisplayUtils.dpToPx(300.0F),
                          fragment.getActivity().getColor(R.color.app_222));
                  // When no bitmap is produced, nothing is emitted, so qrBitmap stays null and the
                  // save button does nothing.
                  if (qr != null) emitter.onNext(qr);
              }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                  @Override
                  public void accept(Bitmap bitmap) {
                      if (bitmap == null) return;
                      fragment.qrBitmap = bitmap;
                      fragment.qrIv.setImageBitmap(bitmap);
                  }
              }));
  }

  @Override
  public void onError(ReqError error) {
      
  }
}
