/*
 * Binds SelectCoinActivity's views. The constructor looks up the list, index view and search box,
 * and connects a click on the cancel view to a CancelClickListener built from this binding and the
 * activity. unbind sets those fields back to null and removes the click listener. view2131297583
 * is kept only so that listener can be removed.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.kyc.widget.IndexView;

public class SelectCoinActivity_ViewBinding implements Unbinder {
  private SelectCoinActivity target;

  private View view2131297583;

  @UiThread
  public SelectCoinActivity_ViewBinding(final SelectCoinActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexView = Utils.findRequiredViewAsType(source, R.id.m_iv_indexView, "field 'mIndexView'", IndexView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.m_et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_tv_cancel, "method 'onCancelClick'");
    view2131297583 = view;
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCoinActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIndexView = null;
    target.mEtSearch = null;

    view2131297583.setOnClickListener(null);
    view2131297583 = null;
  }
}
