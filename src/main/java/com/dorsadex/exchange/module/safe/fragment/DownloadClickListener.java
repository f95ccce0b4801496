/*
 * Click listener for step one's download button that passes clicks to the fragment's
 * onDownloadClick; its debouncing base class drops rapid repeat clicks.
 */
package com.dorsadex.exchange.module.safe.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {

  final VerifyGoogleStep1Fragment_ViewBinding binding;
  final VerifyGoogleStep1Fragment fragment;

  DownloadClickListener(VerifyGoogleStep1Fragment_ViewBinding binding, VerifyGoogleStep1Fragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
      this.fragment.onDownloadClick();
  }
}
