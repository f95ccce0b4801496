/*
 * Butter Knife binding for MiningIncomeActivity. The constructor resolves each bound field from
 * the source view, failing on a missing or mistyped view, and attaches the frozen-area click. The
 * lock container is both a field and the onFrozenClick target, so it is looked up once and also
 * kept in lockContainerView. That lets unbind() detach its listener after the activity's fields
 * are cleared.
 */
package com.velravo.exchange.module.mining.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.mining.widget.PercentView;
import com.dorsadex.exchange.R;

public class MiningIncomeActivity_ViewBinding implements Unbinder {
  private MiningIncomeActivity target;

  /**
   * Held apart from the target so unbind can still reach the view after target's field has been
   * nulled.
   */
  private View lockContainerView;

  @UiThread
  public MiningIncomeActivity_ViewBinding(MiningIncomeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    target.mVPMining = Utils.findRequiredViewAsType(source, R.id.ur, "field 'mVPMining'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mw, "field 'mTabLayout'", TabLayout.class);
    View view;
    // Looked up untyped because the field is a plain View; the description names both the field
    // and the method for the failure message.
    view = Utils.findRequiredView(source, R.id.k8, "field 'mVLockContainer' and method 'onFrozenClick'");
    target.mVLockContainer = view;
    lockContainerView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on the
    // main thread, so a burst of taps calls onFrozenClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor's target parameter, not the field, so nulling this.target does not
        // stop it; unbind removes the listener instead.
        target.onFrozenClick();
      }
    });
    target.mTvFrozen = Utils.findRequiredViewAsType(source, R.id.qh, "field 'mTvFrozen'", TextView.class);
    target.mRlSomething = Utils.findRequiredViewAsType(source, R.id.ka, "field 'mRlSomething'", LinearLayout.class);
    target.mRlIncome = Utils.findRequiredViewAsType(source, R.id.k5, "field 'mRlIncome'", RelativeLayout.class);
    target.mRlIncomePercent = Utils.findRequiredViewAsType(source, R.id.k6, "field 'mRlIncomePercent'", LinearLayout.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.sf, "field 'mTvRule'", TextView.class);
    target.mTvTotalAt = Utils.findRequiredViewAsType(source, R.id.nu, "field 'mTvTotalAt'", TextView.class);
    target.mTvTotalMining = Utils.findRequiredViewAsType(source, R.id.re, "field 'mTvTotalMining'", TextView.class);
    target.mLastReceive = Utils.findRequiredViewAsType(source, R.id.qf, "field 'mLastReceive'", TextView.class);
    target.mTotalValuation = Utils.findRequiredViewAsType(source, R.id.td, "field 'mTotalValuation'", TextView.class);
    target.mYesterdayValuation = Utils.findRequiredViewAsType(source, R.id.tz, "field 'mYesterdayValuation'", TextView.class);
    target.mTodayValuation = Utils.findRequiredViewAsType(source, R.id.t_, "field 'mTodayValuation'", TextView.class);
    target.mPercentViewBTC = Utils.findRequiredViewAsType(source, R.id.ua, "field 'mPercentViewBTC'", PercentView.class);
    target.mPercentViewETH = Utils.findRequiredViewAsType(source, R.id.ub, "field 'mPercentViewETH'", PercentView.class);
    target.mPercentViewUSDT = Utils.findRequiredViewAsType(source, R.id.uc, "field 'mPercentViewUSDT'", PercentView.class);
    target.mPercentViewAT = Utils.findRequiredViewAsType(source, R.id.u_, "field 'mPercentViewAT'", PercentView.class);
    target.mTotalATValuation = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTotalATValuation'", TextView.class);
    // Bound as a plain View, so no type check is applied.
    target.mVContainerMining = Utils.findRequiredView(source, R.id.k0, "field 'mVContainerMining'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningIncomeActivity target = this.target;
    // A second unbind() throws; target is nulled before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mVPMining = null;
    target.mTabLayout = null;
    target.mVLockContainer = null;
    target.mTvFrozen = null;
    target.mRlSomething = null;
    target.mRlIncome = null;
    target.mRlIncomePercent = null;
    target.mTvRule = null;
    target.mTvTotalAt = null;
    target.mTvTotalMining = null;
    target.mLastReceive = null;
    target.mTotalValuation = null;
    target.mYesterdayValuation = null;
    target.mTodayValuation = null;
    target.mPercentViewBTC = null;
    target.mPercentViewETH = null;
    target.mPercentViewUSDT = null;
    target.mPercentViewAT = null;
    target.mTotalATValuation = null;
    target.mVContainerMining = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    lockContainerView.setOnClickListener(null);
    lockContainerView = null;
  }
}
