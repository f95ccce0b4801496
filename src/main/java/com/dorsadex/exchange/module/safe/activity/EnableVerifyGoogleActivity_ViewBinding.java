/*
 * Butter Knife binding for EnableVerifyGoogleActivity: besides filling four view fields, it
 * attaches an EnableGoogleClickListener to the next button. unbind removes that listener and nulls
 * the fields.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class EnableVerifyGoogleActivity_ViewBinding implements Unbinder {
  private EnableVerifyGoogleActivity target;

  /**
   * Kept so unbind can clear the click listener even after target.nextBtn has been nulled.
   */
  private View nextBtnView;

  @UiThread
  public EnableVerifyGoogleActivity_ViewBinding(final EnableVerifyGoogleActivity target,
      View source) {
    this.target = target;

    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    target.marketViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'marketViewPager'", CustomViewPager.class);
    target.indexMartTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'indexMartTab'", TabLayout.class);
    View view;
    // The next button is first found as a plain View and then cast for the field, so the same
    // reference can carry the click listener.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new EnableGoogleClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableVerifyGoogleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.marketViewPager = null;
    target.indexMartTab = null;
    target.nextBtn = null;

    // Removing the listener stops the button from calling back into the unbound activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
