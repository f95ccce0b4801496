/*
 * Binds MyAssetsFooterLayout's button field and routes its clicks through OtcButtonClickListener
 * to the layout's onClick. It keeps its own reference to the button view so unbind can remove the
 * listener after clearing the field. A second unbind throws, since target is already null.
 */
package com.dorsadex.exchange.module.assets.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MyAssetsFooterLayout_ViewBinding implements Unbinder {
  private MyAssetsFooterLayout target;

  private View otcButtonView;

  @UiThread
  public MyAssetsFooterLayout_ViewBinding(MyAssetsFooterLayout target, View source) {
    this.target = target;

    View otcButton;

    // findRequiredView throws if the id is missing. castView then checks that the view is an
    // AppCompatButton before storing it.
    target.mOtcBtn = Utils.castView(
      otcButton = Utils.findRequiredView(source, R.id.btn_otc_fiat, "field 'mOtcBtn' and method 'onClick'"),
      R.id.btn_otc_fiat, "field 'mOtcBtn'", AppCompatButton.class
    );

    otcButtonView = otcButton;
    otcButton.setOnClickListener(new OtcButtonClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetsFooterLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOtcBtn = null;

    otcButtonView.setOnClickListener(null);
    otcButtonView = null;
  }
}
