/*
 * Fills each of DepositItemHolder's six view fields by looking up its id in the row view and
 * checking that the found view has the right type. unbind clears the fields and the target, so the
 * holder no longer refers to the views.
 */
package com.velravo.exchange.module.assets.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class DepositItemHolder_ViewBinding implements Unbinder {
  private DepositItemHolder target;

  @UiThread
  public DepositItemHolder_ViewBinding(DepositItemHolder target, View source) {
    this.target = target;

    // Each lookup is required. The quoted field name is the label used in the error raised when
    // the id is absent or the view has the wrong type.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.k9, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.t2, "field 'mTvTime'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.nd, "field 'mTvAmount'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.sr, "field 'mTvStatus'", TextView.class);
    target.mIvICon = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mIvICon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositItemHolder target = this.target;
    // unbind can run only once per binding object; a second call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvAmount = null;
    target.mTvStatus = null;
    target.mIvICon = null;
  }
}
