package com.velravo.exchange.module.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class ApkUpdateActivity_ViewBinding implements Unbinder {
  private ApkUpdateActivity target;

  private View cancelView;

  private View okView;

  @UiThread
  public ApkUpdateActivity_ViewBinding(final ApkUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.ni, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.nh, "field 'contentTv'", TextView.class);
    target.updateInfoLayout = Utils.findRequiredViewAsType(source, R.id.i5, "field 'updateInfoLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.i6, "field 'progressLayout'", LinearLayout.class);
    target.downloadPb = Utils.findRequiredViewAsType(source, R.id.jg, "field 'downloadPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cs, "method 'cancelClick'");
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ct, "method 'okClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkUpdateActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
