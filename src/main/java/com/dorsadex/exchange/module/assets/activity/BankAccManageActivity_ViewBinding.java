/*
 * Connects the activity's seven layout views, the title bar, the deposit and withdraw buttons, the
 * account list, the second-KYC panel and its button, and the empty view, to its fields, and later
 * clears them. The constructor finds each view by id inside the source view and assigns it. unbind
 * nulls the stored activity reference first, so a second call throws, then nulls every field.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class BankAccManageActivity_ViewBinding implements Unbinder {
  private BankAccManageActivity target;

  @UiThread
  public BankAccManageActivity_ViewBinding(BankAccManageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if activity_bank_account_manage
    // lacks the id or holds a view of another class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.btnFiatDeposit = Utils.findRequiredViewAsType(source, R.id.btnFiatDeposit, "field 'btnFiatDeposit'", TextView.class);
    target.btnFiatWithdraw = Utils.findRequiredViewAsType(source, R.id.btnFiatWithdraw, "field 'btnFiatWithdraw'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlNeedSecondKYC = Utils.findRequiredViewAsType(source, R.id.rl_need_second_kyc, "field 'mRlNeedSecondKYC'", RelativeLayout.class);
    target.mTvSecondKYC = Utils.findRequiredViewAsType(source, R.id.tvSecondKYC, "field 'mTvSecondKYC'", TextView.class);
    // vEmpty is looked up as a plain View with no type check; the activity only toggles its
    // visibility.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.mTitleBar = null;
    target.btnFiatDeposit = null;
    target.btnFiatWithdraw = null;
    target.mRecyclerView = null;
    target.mRlNeedSecondKYC = null;
    target.mTvSecondKYC = null;
    target.vEmpty = null;
  }
}
