/*
 * Connects CreatePatternActivity's annotated fields and its close handler to views found under the
 * given source view, and undoes this in unbind. The constructor looks up each required view by id,
 * casts it to the field's type, and wires the close view to onClose through a debouncing listener.
 * unbind clears the target reference first, then nulls the activity's fields and detaches the
 * click listener.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.pattern.widget.LockPatternView;
import com.dorsadex.exchange.R;

public class CreatePatternActivity_ViewBinding implements Unbinder {
  private CreatePatternActivity target;

  /**
   * Keeps the close view so unbind can remove its click listener.
   */
  private View view2131296818;

  @UiThread
  public CreatePatternActivity_ViewBinding(final CreatePatternActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has the wrong type, and names
    // the field in the message.
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.ja, "field 'lockPatternView'", LockPatternView.class);
    target.patternTv = Utils.findRequiredViewAsType(source, R.id.rx, "field 'patternTv'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tk, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oh, "method 'onClose'");
    view2131296818 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onClose
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePatternActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternView = null;
    target.patternTv = null;
    target.textView = null;

    view2131296818.setOnClickListener(null);
    view2131296818 = null;
  }
}
