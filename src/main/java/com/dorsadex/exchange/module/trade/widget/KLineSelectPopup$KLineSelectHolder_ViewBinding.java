package com.dorsadex.exchange.module.trade.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

/**
 * Binds tvKLineType for each grid cell. Id tv_kline_type must be a TextView in layout
 * item_kline_select, or binding throws.
 * Unbinding twice also throws.
 */
public class KLineSelectPopup$KLineSelectHolder_ViewBinding implements Unbinder {
  private KLineSelectPopup.KLineSelectHolder target;

  @UiThread
  public KLineSelectPopup$KLineSelectHolder_ViewBinding(KLineSelectPopup.KLineSelectHolder target,
      View source) {
    this.target = target;

    target.tvKLineType = Utils.findRequiredViewAsType(source, R.id.tv_kline_type, "field 'tvKLineType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineSelectPopup.KLineSelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKLineType = null;
  }
}
