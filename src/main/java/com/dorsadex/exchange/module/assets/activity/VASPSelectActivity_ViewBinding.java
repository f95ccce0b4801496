/*
 * Connects VASPSelectActivity's title bar, list and empty-state view to the inflated layout. It
 * clears them again on unbind, so the activity holds no view references after teardown.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class VASPSelectActivity_ViewBinding implements Unbinder {
  private VASPSelectActivity target;

  @UiThread
  public VASPSelectActivity_ViewBinding(VASPSelectActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // vEmpty is looked up as a plain View with no type check, unlike the two typed lookups above.
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VASPSelectActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.vEmpty = null;
  }
}
