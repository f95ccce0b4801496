/*
 * Attaches click handlers for the four precision options, each calling the matching
 * onPrecision…Click method on OrderPrecisionSelectFragment. No fields of the fragment are filled
 * here; the fragment finds the same views itself through rootView. The four views are kept in
 * fields so unbind can remove their listeners, and unbind can run only once.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class OrderPrecisionSelectFragment_ViewBinding implements Unbinder {
  private OrderPrecisionSelectFragment target;

  /**
   * Each of these four fields holds one option view, solely so unbind can clear its listener.
   */
  private View viewPrecisionOne;

  private View viewPrecisionTwo;

  private View viewPrecisionThree;

  private View viewPrecisionFour;

  @UiThread
  public OrderPrecisionSelectFragment_ViewBinding(final OrderPrecisionSelectFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if tv_precision_one is absent from source, and the message names
    // onPrecisionOneClick.
    view = Utils.findRequiredView(source, R.id.tv_precision_one, "method 'onPrecisionOneClick'");
    viewPrecisionOne = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls the handler, and
    // its dismiss, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrecisionOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_precision_two, "method 'onPrecisionTwoClick'");
    viewPrecisionTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrecisionTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_precision_three, "method 'onPrecisionThreeClick'");
    viewPrecisionThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrecisionThreeClick();
      }
    });
    // tv_precision_four maps to onPrecisionFourClick, which reports position 3 to the fragment's
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_precision_four, "method 'onPrecisionFourClick'");
    viewPrecisionFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrecisionFourClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because no fragment fields were bound, there are none to null; unbind only clears the target
    // and the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners releases the fragment captured by the four anonymous handlers.
    viewPrecisionOne.setOnClickListener(null);
    viewPrecisionOne = null;
    viewPrecisionTwo.setOnClickListener(null);
    viewPrecisionTwo = null;
    viewPrecisionThree.setOnClickListener(null);
    viewPrecisionThree = null;
    viewPrecisionFour.setOnClickListener(null);
    viewPrecisionFour = null;
  }
}
