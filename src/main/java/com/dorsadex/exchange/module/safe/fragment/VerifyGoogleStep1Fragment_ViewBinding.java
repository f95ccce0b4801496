/*
 * Wires step one's download button to onDownloadClick through a DownloadClickListener and removes
 * that wiring on unbind.
 */
package com.dorsadex.exchange.module.safe.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class VerifyGoogleStep1Fragment_ViewBinding implements Unbinder {
    private VerifyGoogleStep1Fragment target;

    private View downloadView;

    @UiThread
    public VerifyGoogleStep1Fragment_ViewBinding(final VerifyGoogleStep1Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnDownload, "method 'onDownloadClick'");
        downloadView = view;
        view.setOnClickListener(new DownloadClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops its references to this binding and to the fragment, so the
        // view no longer keeps them alive.
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
