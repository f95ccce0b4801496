/*
 * Finds step two's QR text and image views in the inflated layout and assigns them to the
 * fragment's fields; unbind clears them.
 */
package com.dorsadex.exchange.module.safe.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class VerifyGoogleStep2Fragment_ViewBinding implements Unbinder {
    private VerifyGoogleStep2Fragment target;

    @UiThread
    public VerifyGoogleStep2Fragment_ViewBinding(VerifyGoogleStep2Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted field name appears in its message.
        target.qrTv = Utils.findRequiredViewAsType(source, R.id.tvQRCodeValue, "field 'qrTv'", TextView.class);
        target.qrIv = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'qrIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyGoogleStep2Fragment target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrTv = null;
        target.qrIv = null;
    }
}
