/*
 * Binds and releases the single text view of a VASP list row. The constructor looks up tv_vasp in
 * the row view and stores it on the holder, and unbind nulls it out.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class VASPSelectActivity$VASPHolder_ViewBinding implements Unbinder {
  private VASPSelectActivity.VASPHolder target;

  @UiThread
  public VASPSelectActivity$VASPHolder_ViewBinding(VASPSelectActivity.VASPHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, so a row layout
    // without a TextView tv_vasp fails here.
    target.tvVASP = Utils.findRequiredViewAsType(source, R.id.tv_vasp, "field 'tvVASP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VASPSelectActivity.VASPHolder target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVASP = null;
  }
}
