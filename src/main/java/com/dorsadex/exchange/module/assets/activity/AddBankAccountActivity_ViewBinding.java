/*
 * Connects the add-bank-account screen's layout to AddBankAccountActivity by looking up each view
 * by id from source, storing it in the activity's fields and attaching the add-account click
 * handler, and it releases all of this in unbind. Each lookup through Utils.findRequiredViewAsType
 * fails at construction if the id is absent or the view has another type, so the layout and the
 * fields must stay in step. The add-account view is also kept in viewAddBankAcc so unbind can
 * detach its listener. unbind may run only once, because a second call finds target already
 * cleared and throws IllegalStateException.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputCountryItemView;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class AddBankAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null in unbind, and that null is how a repeated
   * unbind is detected.
   */
  private AddBankAccountActivity target;

  /**
   * Held separately so unbind can remove the click listener after target.mTvAddBankAcc has already
   * been nulled.
   */
  private View viewAddBankAcc;

  @UiThread
  public AddBankAccountActivity_ViewBinding(final AddBankAccountActivity target, View source) {
    this.target = target;

    // Reused because the add-account view needs a field cast and a click listener, not just a
    // typed lookup.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mLlBankInfoEnter = Utils.findRequiredViewAsType(source, R.id.ll_bank_info_enter, "field 'mLlBankInfoEnter'", LinearLayout.class);
    target.mLlCreateBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_create_bank_info, "field 'mLlCreateBankInfo'", LinearLayout.class);
    target.mLlIBAN = Utils.findRequiredViewAsType(source, R.id.ll_IBAN, "field 'mLlIBAN'", LinearLayout.class);
    target.mEtIBAN = Utils.findRequiredViewAsType(source, R.id.et_IBAN, "field 'mEtIBAN'", InputItemView.class);
    target.mEtSwiftCode = Utils.findRequiredViewAsType(source, R.id.et_swift_code, "field 'mEtSwiftCode'", InputItemView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'mTvBankBranch'", TextView.class);
    target.mTvBankAddress = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'mTvBankAddress'", TextView.class);
    target.mTvBankCity = Utils.findRequiredViewAsType(source, R.id.tv_bank_city, "field 'mTvBankCity'", TextView.class);
    target.mICBankCountry = Utils.findRequiredViewAsType(source, R.id.ic_bank_country, "field 'mICBankCountry'", InputCountryItemView.class);
    target.mTvBankSwift = Utils.findRequiredViewAsType(source, R.id.tv_bank_swift, "field 'mTvBankSwift'", TextView.class);
    target.mTvBankIBAN = Utils.findRequiredViewAsType(source, R.id.tv_bank_IBAN, "field 'mTvBankIBAN'", TextView.class);
    target.mEtBankDistrict = Utils.findRequiredViewAsType(source, R.id.et_bank_district, "field 'mEtBankDistrict'", InputItemView.class);
    target.mEtBeneName = Utils.findRequiredViewAsType(source, R.id.et_bene_name, "field 'mEtBeneName'", InputItemView.class);
    target.mEtBeneAcc = Utils.findRequiredViewAsType(source, R.id.et_bene_acc, "field 'mEtBeneAcc'", InputItemView.class);
    target.mEtBeneIBAN = Utils.findRequiredViewAsType(source, R.id.et_bene_IBAN, "field 'mEtBeneIBAN'", InputItemView.class);
    target.mEtRoutingNum = Utils.findRequiredViewAsType(source, R.id.et_routing_num, "field 'mEtRoutingNum'", InputItemView.class);
    target.mEtBeneAddr = Utils.findRequiredViewAsType(source, R.id.et_bene_addr, "field 'mEtBeneAddr'", InputItemView.class);
    target.mEtBeneDistrict = Utils.findRequiredViewAsType(source, R.id.et_bene_district, "field 'mEtBeneDistrict'", InputItemView.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", InputItemView.class);
    target.mICSelectCountry = Utils.findRequiredViewAsType(source, R.id.ic_select_country, "field 'mICSelectCountry'", InputCountryItemView.class);
    target.mEtPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'mEtPostalCode'", InputItemView.class);
    target.mRvFileList = Utils.findRequiredViewAsType(source, R.id.rv_file_list, "field 'mRvFileList'", RecyclerView.class);
    target.mTvUploadFileTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_file_title, "field 'mTvUploadFileTitle'", TextView.class);
    target.btnSelectFile = Utils.findRequiredViewAsType(source, R.id.btn_select_file, "field 'btnSelectFile'", ImageButton.class);
    target.mTvUploadFileBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_file_bottom_tip, "field 'mTvUploadFileBottomTip'", TextView.class);
    // The untyped lookup comes first so the same view can be cast into the field and given the
    // listener. The description names both the field and the method, so a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_add_bank_acc, "field 'mTvAddBankAcc' and method 'onAddAccClick'");
    target.mTvAddBankAcc = Utils.castView(view, R.id.tv_add_bank_acc, "field 'mTvAddBankAcc'", TextView.class);
    viewAddBankAcc = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first is
    // handled, so a double tap does not call onAddAccClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAccClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before the views are nulled, so any later call sees null and
    // throws instead of clearing twice.
    AddBankAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLlBankInfoEnter = null;
    target.mLlCreateBankInfo = null;
    target.mLlIBAN = null;
    target.mEtIBAN = null;
    target.mEtSwiftCode = null;
    target.mTvBankName = null;
    target.mTvBankBranch = null;
    target.mTvBankAddress = null;
    target.mTvBankCity = null;
    target.mICBankCountry = null;
    target.mTvBankSwift = null;
    target.mTvBankIBAN = null;
    target.mEtBankDistrict = null;
    target.mEtBeneName = null;
    target.mEtBeneAcc = null;
    target.mEtBeneIBAN = null;
    target.mEtRoutingNum = null;
    target.mEtBeneAddr = null;
    target.mEtBeneDistrict = null;
    target.mEtCity = null;
    target.mICSelectCountry = null;
    target.mEtPostalCode = null;
    target.mRvFileList = null;
    target.mTvUploadFileTitle = null;
    target.btnSelectFile = null;
    target.mTvUploadFileBottomTip = null;
    target.mTvAddBankAcc = null;

    // Removing the listener drops the anonymous handler's reference to the activity, so the bound
    // view no longer keeps it alive.
    viewAddBankAcc.setOnClickListener(null);
    viewAddBankAcc = null;
  }
}
