/*
 * Attaches the six views of one file row in the proof-of-address list to a PoAFileHolder's fields,
 * and detaches them again. The constructor looks up each view by id inside the row view and casts
 * it to the field's type. unbind nulls the same six fields and forgets the holder, so it can run
 * only once per binding.
 */
package com.dorsadex.exchange.module.assets.activity;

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

public class AddBankAccountActivity$PoAFileHolder_ViewBinding implements Unbinder {
  private AddBankAccountActivity.PoAFileHolder target;

  /**
   * Each lookup is a required one: if an id is absent from the row layout or has another view
   * type, the call fails and names the quoted field in its message.
   */
  @UiThread
  public AddBankAccountActivity$PoAFileHolder_ViewBinding(AddBankAccountActivity.PoAFileHolder target, View source) {
    this.target = target;

    target.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_file_icon, "field 'ivFileIcon'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.btnDeleteAcc = Utils.findRequiredViewAsType(source, R.id.bt_deleteAcc, "field 'btnDeleteAcc'", ImageButton.class);
    target.mFileStatus = Utils.findRequiredViewAsType(source, R.id.ivFileStatus, "field 'mFileStatus'", ImageView.class);
    target.mFileStatusPro = Utils.findRequiredViewAsType(source, R.id.pb_file_status, "field 'mFileStatusPro'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before the field is cleared, so the six fields can still be
    // nulled through it.
    AddBankAccountActivity.PoAFileHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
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
