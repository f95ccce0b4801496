/*
 * Binds ChartForKlineFragment's views from a layout root and wires five interval buttons to the
 * fragment's click handlers, then undoes all of it on unbind. The constructor finds each id under
 * source and stores it in the fragment's field. For each button it also keeps a private reference
 * so unbind can detach the listener later. unbind may run once, after construction, and a second
 * call throws. Clicks pass through Butterknife's debouncing listener, which drops quick repeats.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.CustomKLineLayout;

public class ChartForKlineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private ChartForKlineFragment target;

  /**
   * These five button views are kept only so unbind can clear their listeners; the matching
   * TextView fields on the fragment point at the same views.
   */
  private View kLineTimeView;

  private View kLineDayView;

  private View kLineWeekView;

  private View kLineClockView;

  private View kLineMinuteView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws here, with the
   * quoted field text in the message, so the layout must contain all fifteen views.
   */
  @UiThread
  public ChartForKlineFragment_ViewBinding(final ChartForKlineFragment target, View source) {
    this.target = target;

    View view;
    target.mkLineLayout = Utils.findRequiredViewAsType(source, R.id.kline_layout, "field 'mkLineLayout'", CustomKLineLayout.class);
    target.mTvMa7 = Utils.findRequiredViewAsType(source, R.id.tv_ma7, "field 'mTvMa7'", TextView.class);
    target.mTvMa25 = Utils.findRequiredViewAsType(source, R.id.tv_ma25, "field 'mTvMa25'", TextView.class);
    target.mTvMa99 = Utils.findRequiredViewAsType(source, R.id.tv_ma99, "field 'mTvMa99'", TextView.class);
    // The untyped view is fetched first because it serves two roles: cast into the fragment's
    // field and kept as the click target that unbind clears.
    view = Utils.findRequiredView(source, R.id.btn_k_line_time, "field 'mTvKLineTime' and method 'onKLineTimeClick'");
    target.mTvKLineTime = Utils.castView(view, R.id.btn_k_line_time, "field 'mTvKLineTime'", TextView.class);
    kLineTimeView = view;
    // Each listener calls its handler with no arguments, so the fragment is not told which view
    // was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKLineTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_k_line_day, "field 'mTvKLineDay' and method 'onKLineDayClick'");
    target.mTvKLineDay = Utils.castView(view, R.id.btn_k_line_day, "field 'mTvKLineDay'", TextView.class);
    kLineDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKLineDayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_k_line_week, "field 'mTvKLineWeek' and method 'onKLineWeekClick'");
    target.mTvKLineWeek = Utils.castView(view, R.id.btn_k_line_week, "field 'mTvKLineWeek'", TextView.class);
    kLineWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKLineWeekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_k_line_clock, "field 'mTvKLineClock' and method 'onKLineClockClick'");
    target.mTvKLineClock = Utils.castView(view, R.id.btn_k_line_clock, "field 'mTvKLineClock'", TextView.class);
    kLineClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKLineClockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_k_line_minute, "field 'mTvKLineMinute' and method 'onKLineMinuteClick'");
    target.mTvKLineMinute = Utils.castView(view, R.id.btn_k_line_minute, "field 'mTvKLineMinute'", TextView.class);
    kLineMinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKLineMinuteClick();
      }
    });
    target.mainTabGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_group, "field 'mainTabGroup'", RadioGroup.class);
    target.subTabGroup = Utils.findRequiredViewAsType(source, R.id.sub_tab_group, "field 'subTabGroup'", RadioGroup.class);
    target.paramTv1 = Utils.findRequiredViewAsType(source, R.id.param_tv_1, "field 'paramTv1'", TextView.class);
    target.paramTv2 = Utils.findRequiredViewAsType(source, R.id.param_tv_2, "field 'paramTv2'", TextView.class);
    target.paramTv3 = Utils.findRequiredViewAsType(source, R.id.param_tv_3, "field 'paramTv3'", TextView.class);
    target.paramTv4 = Utils.findRequiredViewAsType(source, R.id.param_tv_4, "field 'paramTv4'", TextView.class);
  }

  /**
   * Fragment fields are cleared first and listeners last, so after this any late code in the
   * fragment sees null view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChartForKlineFragment target = this.target;
    // The target is copied to a local and the field is nulled before any work, so a second call
    // throws IllegalStateException instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mkLineLayout = null;
    target.mTvMa7 = null;
    target.mTvMa25 = null;
    target.mTvMa99 = null;
    target.mTvKLineTime = null;
    target.mTvKLineDay = null;
    target.mTvKLineWeek = null;
    target.mTvKLineClock = null;
    target.mTvKLineMinute = null;
    target.mainTabGroup = null;
    target.subTabGroup = null;
    target.paramTv1 = null;
    target.paramTv2 = null;
    target.paramTv3 = null;
    target.paramTv4 = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer reach the fragment.
    kLineTimeView.setOnClickListener(null);
    kLineTimeView = null;
    kLineDayView.setOnClickListener(null);
    kLineDayView = null;
    kLineWeekView.setOnClickListener(null);
    kLineWeekView = null;
    kLineClockView.setOnClickListener(null);
    kLineClockView = null;
    kLineMinuteView.setOnClickListener(null);
    kLineMinuteView = null;
  }
}
