/*
 * Wires clicks on view R.id.ca to the fragment's onDownloadClick, and removes that wiring in
 * unbind. unbind may run only once per binding.
 */
package com.velravo.exchange.module.safe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class VerifyGoogleStep1Fragment_ViewBinding implements Unbinder {
  private VerifyGoogleStep1Fragment target;

  private View downloadView;

  @UiThread
  public VerifyGoogleStep1Fragment_ViewBinding(final VerifyGoogleStep1Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.ca, "method 'onDownloadClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener drops the anonymous class's reference to target.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
