/*
 * Binds MiningGameFragment's list field from its layout and clears it on unbind. The lookup fails
 * if the view is missing or is not a RecyclerView, and a second unbind throws.
 */
package com.dorsadex.exchange.module.mining.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MiningGameFragment_ViewBinding implements Unbinder {
  private MiningGameFragment target;

  @UiThread
  public MiningGameFragment_ViewBinding(MiningGameFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the fragment's reference to the view.
    target.mRecyclerView = null;
  }
}
