/*
 * ButterKnife binding for step 1: the constructor finds every required form view in the layout and
 * assigns it to the activity's fields, and attaches a debouncing click listener to the next button
 * that calls onNextClick. A missing required view makes the lookup throw with the quoted field
 * description in its message. unbind clears all eleven fields and the listener, and can run only
 * once.
 */
package com.velravo.exchange.module.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.auth.widget.IdAuthItemView;
import com.velravo.exchange.module.global.widget.InputPhoneItemView;
import com.dorsadex.exchange.R;

public class IdAuthStep1Activity_ViewBinding implements Unbinder {
  private IdAuthStep1Activity target;

  private View nextBtnView;

  @UiThread
  public IdAuthStep1Activity_ViewBinding(final IdAuthStep1Activity target, View source) {
    this.target = target;

    View view;
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    target.countryItemView = Utils.findRequiredViewAsType(source, R.id.bh, "field 'countryItemView'", IdAuthItemView.class);
    target.firstNameItemView = Utils.findRequiredViewAsType(source, R.id.bi, "field 'firstNameItemView'", IdAuthItemView.class);
    target.lastNameItemView = Utils.findRequiredViewAsType(source, R.id.bk, "field 'lastNameItemView'", IdAuthItemView.class);
    target.identifyNumItemView = Utils.findRequiredViewAsType(source, R.id.bj, "field 'identifyNumItemView'", IdAuthItemView.class);
    target.genderRG = Utils.findRequiredViewAsType(source, R.id.fc, "field 'genderRG'", RadioGroup.class);
    // rlGender is declared as a plain View, so it is found without a type cast.
    target.rlGender = Utils.findRequiredView(source, R.id.k4, "field 'rlGender'");
    target.phoneItemView = Utils.findRequiredViewAsType(source, R.id.ug, "field 'phoneItemView'", InputPhoneItemView.class);
    // The next button is both a field and a click target, so it is found once as a View, kept in
    // nextBtnView for unbind, and then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.c3, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = Utils.castView(view, R.id.c3, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // Clicks that follow too quickly are ignored, so a burst of taps starts step 2 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    target.maleBtn = Utils.findRequiredViewAsType(source, R.id.jk, "field 'maleBtn'", RadioButton.class);
    target.femaleBtn = Utils.findRequiredViewAsType(source, R.id.jj, "field 'femaleBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdAuthStep1Activity target = this.target;
    // target doubles as the already-unbound marker; a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.countryItemView = null;
    target.firstNameItemView = null;
    target.lastNameItemView = null;
    target.identifyNumItemView = null;
    target.genderRG = null;
    target.rlGender = null;
    target.phoneItemView = null;
    target.nextBtn = null;
    target.maleBtn = null;
    target.femaleBtn = null;

    // The anonymous listener captured the activity, so detaching it drops that reference along
    // with the cleared fields.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
