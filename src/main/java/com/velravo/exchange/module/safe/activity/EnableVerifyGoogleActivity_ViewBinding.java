/*
 * Fills the pager activity's four view fields and connects the next button's click to onNextClick
 * through a DebouncingOnClickListener, which ignores clicks that arrive in quick succession. The
 * button's View is kept so unbind can remove that listener as well as nulling the fields.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.uiLib.CustomViewPager;
import com.dorsadex.exchange.R;

public class EnableVerifyGoogleActivity_ViewBinding implements Unbinder {
  private EnableVerifyGoogleActivity target;

  /**
   * Held apart from target.nextBtn because unbind clears the target's fields but still needs this
   * view to detach the click listener.
   */
  private View nextBtnView;

  @UiThread
  public EnableVerifyGoogleActivity_ViewBinding(EnableVerifyGoogleActivity target, View source) {
    this.target = target;

    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
    target.marketViewPager = Utils.findRequiredViewAsType(source, R.id.uo, "field 'marketViewPager'", CustomViewPager.class);
    target.indexMartTab = Utils.findRequiredViewAsType(source, R.id.mu, "field 'indexMartTab'", TabLayout.class);
    View view;
    // Looks the button up once as a plain View for the listener, then casts it for the field. The
    // description string covers both uses in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.c3, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = Utils.castView(view, R.id.c3, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableVerifyGoogleActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.marketViewPager = null;
    target.indexMartTab = null;
    target.nextBtn = null;

    // Removing the listener stops a late click from calling onNextClick on an activity whose view
    // fields are already null.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
