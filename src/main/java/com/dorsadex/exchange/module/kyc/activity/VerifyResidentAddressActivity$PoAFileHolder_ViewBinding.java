/*
 * Looks up the six views of one file row inside the row's item view and stores them in the
 * matching PoAFileHolder fields, so bindViewHolder in the activity can fill them in. The lookups
 * run in the constructor, so the row layout must already be inflated. unbind clears the same six
 * fields again and releases the holder.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class VerifyResidentAddressActivity$PoAFileHolder_ViewBinding implements Unbinder {
  private VerifyResidentAddressActivity.PoAFileHolder target;

  @UiThread
  public VerifyResidentAddressActivity$PoAFileHolder_ViewBinding(
      VerifyResidentAddressActivity.PoAFileHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type;
    // the quoted string names the field in that error.
    target.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_file_icon, "field 'ivFileIcon'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.btnDeleteAcc = Utils.findRequiredViewAsType(source, R.id.btn_delete_account, "field 'btnDeleteAcc'", ImageButton.class);
    target.mFileStatus = Utils.findRequiredViewAsType(source, R.id.file_status, "field 'mFileStatus'", ImageView.class);
    target.mFileStatusPro = Utils.findRequiredViewAsType(source, R.id.file_status_progress, "field 'mFileStatusPro'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyResidentAddressActivity.PoAFileHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFileIcon = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.btnDeleteAcc = null;
    target.mFileStatus = null;
    target.mFileStatusPro = null;
  }
}
