/*
 * Connects OpenOrderFragment's five view fields to the fragment layout and routes clicks on
 * tv_his_order to onHistoryClick and on tv_cancel_all to onCancelAllClick. unbind releases the
 * fields, detaches both click listeners and must be called only once.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.kyleduo.switchbutton.SwitchButton;

public class OpenOrderFragment_ViewBinding implements Unbinder {
  private OpenOrderFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View hisOrderView;

  private View cancelAllView;

  @UiThread
  public OpenOrderFragment_ViewBinding(final OpenOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // mVEmpty is declared as a plain View, so no cast is needed.
    target.mVEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'mVEmpty'");
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.swich_btn, "field 'mSwitchBtn'", SwitchButton.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    // A single lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_his_order, "field 'mTvHisOrder' and method 'onHistoryClick'");
    target.mTvHisOrder = Utils.castView(view, R.id.tv_his_order, "field 'mTvHisOrder'", TextView.class);
    hisOrderView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so repeated taps do not open the history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick();
      }
    });
    // tv_cancel_all has no field in the fragment and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_cancel_all, "method 'onCancelAllClick'");
    cancelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenOrderFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mVEmpty = null;
    target.mSwitchBtn = null;
    target.mTvLimit = null;
    target.mTvHisOrder = null;

    hisOrderView.setOnClickListener(null);
    hisOrderView = null;
    cancelAllView.setOnClickListener(null);
    cancelAllView = null;
  }
}
