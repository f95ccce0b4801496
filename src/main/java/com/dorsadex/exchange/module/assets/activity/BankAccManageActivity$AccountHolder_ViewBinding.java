/*
 * Connects the six views of one bank-account row to the fields of an AccountHolder, and later
 * clears them. The constructor looks up each view by id inside the row's root view and stores it
 * on the holder. unbind nulls the stored holder reference before clearing its fields, so a second
 * unbind call throws.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class BankAccManageActivity$AccountHolder_ViewBinding implements Unbinder {
  private BankAccManageActivity.AccountHolder target;

  @UiThread
  public BankAccManageActivity$AccountHolder_ViewBinding(BankAccManageActivity.AccountHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the row layout or the view has another class, so the item_bank_account layout must keep
    // these ids and widget types.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankAccNo = Utils.findRequiredViewAsType(source, R.id.tvBankAccNo, "field 'tvBankAccNo'", TextView.class);
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tvHolderName, "field 'tvHolderName'", TextView.class);
    target.tvAccStatus = Utils.findRequiredViewAsType(source, R.id.tvAccStatus, "field 'tvAccStatus'", TextView.class);
    target.btnDeleteAcc = Utils.findRequiredViewAsType(source, R.id.btnDeleteAcc, "field 'btnDeleteAcc'", ImageButton.class);
    // vRoot is looked up as a plain View with no type check; the activity uses it as the whole
    // row's click target.
    target.vRoot = Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccManageActivity.AccountHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.tvBankName = null;
    target.tvBankAccNo = null;
    target.tvHolderName = null;
    target.tvAccStatus = null;
    target.btnDeleteAcc = null;
    target.vRoot = null;
  }
}
