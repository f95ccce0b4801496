/*
 * Binds a CustomTitleBar to its layout, ButterKnife-style. The constructor looks up the left
 * button, right button and title text under source by id and stores them in the title bar's
 * fields, failing at once if any is missing or of the wrong type. unbind clears the fields again.
 */
package com.dorsadex.exchange.uiLib;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class CustomTitleBar_ViewBinding implements Unbinder {
  private CustomTitleBar target;

  @UiThread
  public CustomTitleBar_ViewBinding(CustomTitleBar target, View source) {
    this.target = target;

    target.titleBarLeftBtn = Utils.findRequiredViewAsType(source, R.id.title_bar_left, "field 'titleBarLeftBtn'", Button.class);
    target.titleBarRightBtn = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRightBtn'", Button.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTitleBar target = this.target;
    // The target is set to null just below, so a second unbind on the same binding throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeftBtn = null;
    target.titleBarRightBtn = null;
    target.titleBarTitle = null;
  }
}
