/*
 * Connects an ApkUpdateActivity to its inflated layout. The constructor looks up five views by ID
 * and stores them in the activity's fields, then wires the cancel and OK buttons to listeners
 * built from this binding and the activity. unbind reverses that work, nulling the activity's
 * fields and the held button references. The constructor has to run before the activity touches
 * its bound views, and unbind only after that.
 */
package com.dorsadex.exchange.module.global.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class ApkUpdateActivity_ViewBinding implements Unbinder {
  private ApkUpdateActivity target;

  /**
   * Kept so unbind can detach the click listener. It is null after unbind.
   */
  private View cancelView;

  private View okView;

  @UiThread
  public ApkUpdateActivity_ViewBinding(final ApkUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view has another type. The quoted
    // name goes into that error's message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_apk_update_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_apk_update_content, "field 'contentTv'", TextView.class);
    target.updateInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_update_info, "field 'updateInfoLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.ll_update_progress, "field 'progressLayout'", LinearLayout.class);
    target.downloadPb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'downloadPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_update_cancel, "method 'cancelClick'");
    cancelView = view;
    // The debouncing listeners drop rapid repeat clicks, so one tap cannot start two downloads.
    view.setOnClickListener(new ApkUpdateCancelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_update_ok, "method 'okClick'");
    okView = view;
    view.setOnClickListener(new ApkUpdateOkClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkUpdateActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so the null check above catches a second call.
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.updateInfoLayout = null;
    target.progressLayout = null;
    target.downloadPb = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
