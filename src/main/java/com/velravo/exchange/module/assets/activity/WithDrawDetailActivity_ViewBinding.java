/*
 * Binds the detail activity's views by resource id and wires three click handlers to its methods;
 * unbind undoes all of it. The constructor looks up each view in the source hierarchy, casting
 * those typed as TextView, ImageView or the title bar, and stores them in the target's fields. The
 * three clickable views are also kept here so that unbind can remove their listeners. unbind works
 * once; a second call throws.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class WithDrawDetailActivity_ViewBinding implements Unbinder {
  private WithDrawDetailActivity target;

  /**
   * Held only so unbind can clear this view's click listener; viewCancel and viewSaveAddress serve
   * the same purpose.
   */
  private View viewTxid;

  private View viewCancel;

  private View viewSaveAddress;

  @UiThread
  public WithDrawDetailActivity_ViewBinding(final WithDrawDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field from the description, if the id is missing or
    // the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mIvCoinIcon'", ImageView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvCoinName'", TextView.class);
    target.mTvCoinFullName = Utils.findRequiredViewAsType(source, R.id.po, "field 'mTvCoinFullName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.ow, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.p0, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.oy, "field 'mTvStatus'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tw, "field 'mTvSum'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.ox, "field 'mTvFee'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.nj, "field 'mTvAmount'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.be, "field 'mTvAddress'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.bf, "field 'mTvTag'", TextView.class);
    target.vTxidContainer = Utils.findRequiredView(source, R.id.hu, "field 'vTxidContainer'");
    // One lookup serves both the field and the click method, so its description names both.
    view = Utils.findRequiredView(source, R.id.p1, "field 'mTvTxid' and method 'onTxidClick'");
    target.mTvTxid = Utils.castView(view, R.id.p1, "field 'mTvTxid'", TextView.class);
    viewTxid = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onTxidClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTxidClick();
      }
    });
    target.vTagContainer = Utils.findRequiredView(source, R.id.ht, "field 'vTagContainer'");
    view = Utils.findRequiredView(source, R.id.o7, "field 'vCancel' and method 'onCancelClick'");
    // vCancel is declared as a plain View, so it needs no cast.
    target.vCancel = view;
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sh, "field 'mTvSaveAddress' and method 'onSaveAddressClick'");
    target.mTvSaveAddress = Utils.castView(view, R.id.sh, "field 'mTvSaveAddress'", TextView.class);
    viewSaveAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable by the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mIvCoinIcon = null;
    target.mTvCoinName = null;
    target.mTvCoinFullName = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvSum = null;
    target.mTvFee = null;
    target.mTvAmount = null;
    target.mTvAddress = null;
    target.mTvTag = null;
    target.vTxidContainer = null;
    target.mTvTxid = null;
    target.vTagContainer = null;
    target.vCancel = null;
    target.mTvSaveAddress = null;

    // Removing listeners drops the anonymous handlers' reference to the activity, which would
    // otherwise stay reachable through these views.
    viewTxid.setOnClickListener(null);
    viewTxid = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSaveAddress.setOnClickListener(null);
    viewSaveAddress = null;
  }
}
