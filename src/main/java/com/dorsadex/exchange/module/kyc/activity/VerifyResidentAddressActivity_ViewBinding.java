/*
 * Finds each bound view of VerifyResidentAddressActivity in the source view and assigns it to the
 * activity's fields. It also attaches a SubmitAddressClickListener to the submit button. All
 * lookups run in the constructor, so the layout must already be inflated, and each one throws when
 * its required id is missing or has the wrong type. unbind clears every field and detaches the
 * submit listener, in the reverse role of the constructor.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputCountryItemView;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class VerifyResidentAddressActivity_ViewBinding implements Unbinder {
  private VerifyResidentAddressActivity target;

  private View submitAddressView;

  @UiThread
  public VerifyResidentAddressActivity_ViewBinding(final VerifyResidentAddressActivity target,
                                                   View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.cl_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mTvAddressStatus = Utils.findRequiredViewAsType(source, R.id.tv_address_status, "field 'mTvAddressStatus'", TextView.class);
    target.mICResiCountry = Utils.findRequiredViewAsType(source, R.id.ic_residential_country, "field 'mICResiCountry'", InputCountryItemView.class);
    target.mEtResiAddr = Utils.findRequiredViewAsType(source, R.id.et_residential_addr, "field 'mEtResiAddr'", InputItemView.class);
    target.mEtResiAddr1 = Utils.findRequiredViewAsType(source, R.id.et_residential_addr1, "field 'mEtResiAddr1'", InputItemView.class);
    target.mLlPoaContainer = Utils.findRequiredViewAsType(source, R.id.ll_poa_container, "field 'mLlPoaContainer'", LinearLayout.class);
    target.mRvFileList = Utils.findRequiredViewAsType(source, R.id.rv_file_list, "field 'mRvFileList'", RecyclerView.class);
    target.mTvUploadFileTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_file_title, "field 'mTvUploadFileTitle'", TextView.class);
    target.btnSelectFile = Utils.findRequiredViewAsType(source, R.id.btn_select_file, "field 'btnSelectFile'", ImageButton.class);
    target.mTvUploadFileBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_file_bottom_tip, "field 'mTvUploadFileBottomTip'", TextView.class);
    // The submit view is fetched untyped first, so the same view can be cast into the field and
    // kept for detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit_address, "field 'mTvSubmitAddress' and method 'onAddAccClick'");
    target.mTvSubmitAddress = Utils.castView(view, R.id.tv_submit_address, "field 'mTvSubmitAddress'", TextView.class);
    submitAddressView = view;
    view.setOnClickListener(new SubmitAddressClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyResidentAddressActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvAddressStatus = null;
    target.mICResiCountry = null;
    target.mEtResiAddr = null;
    target.mEtResiAddr1 = null;
    target.mLlPoaContainer = null;
    target.mRvFileList = null;
    target.mTvUploadFileTitle = null;
    target.btnSelectFile = null;
    target.mTvUploadFileBottomTip = null;
    target.mTvSubmitAddress = null;

    // Detaching the listener means a later click on the kept view no longer reaches the activity.
    submitAddressView.setOnClickListener(null);
    submitAddressView = null;
  }
}
