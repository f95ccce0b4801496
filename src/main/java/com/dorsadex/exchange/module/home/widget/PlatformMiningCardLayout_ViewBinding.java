/*
 * Connects PlatformMiningCardLayout's view fields to the views in its inflated hierarchy using
 * ButterKnife. The constructor looks up each required view by id and assigns it to the card, which
 * PlatformCandleListener and the countdown timers then read. unbind clears every field so the card
 * stops referring to those views.
 */
package com.dorsadex.exchange.module.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.mining.widget.CandleView;

public class PlatformMiningCardLayout_ViewBinding implements Unbinder {
  private PlatformMiningCardLayout target;

  /**
   * Must run on the UI thread; ButterKnife's findRequiredView throws IllegalStateException naming
   * the field when an id is missing from source.
   */
  @UiThread
  public PlatformMiningCardLayout_ViewBinding(PlatformMiningCardLayout target, View source) {
    this.target = target;

    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.place_holder_view, "field 'mPlaceHolderView'");
    // The typed lookup also casts the view to the given class.
    target.mCandleFlagLl = Utils.findRequiredViewAsType(source, R.id.candle_flag_ll, "field 'mCandleFlagLl'", LinearLayout.class);
    target.mLeftLine = Utils.findRequiredView(source, R.id.left_line, "field 'mLeftLine'");
    target.mRightLine = Utils.findRequiredView(source, R.id.right_line, "field 'mRightLine'");
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mCandleView = Utils.findRequiredViewAsType(source, R.id.candle_view, "field 'mCandleView'", CandleView.class);
    target.mServiceChargeTv = Utils.findRequiredViewAsType(source, R.id.service_charge_tv, "field 'mServiceChargeTv'", TextView.class);
    target.mTimeCountDownTv = Utils.findRequiredViewAsType(source, R.id.time_count_down_tv, "field 'mTimeCountDownTv'", TextView.class);
    target.mTimeCountDownLl = Utils.findRequiredViewAsType(source, R.id.time_count_down_ll, "field 'mTimeCountDownLl'", LinearLayout.class);
    target.mMiningReleaseAtTv = Utils.findRequiredViewAsType(source, R.id.mining_release_at_tv, "field 'mMiningReleaseAtTv'", TextView.class);
    target.mMiningReleaseAtPercentTv = Utils.findRequiredViewAsType(source, R.id.mining_release_at_percent_tv, "field 'mMiningReleaseAtPercentTv'", TextView.class);
    target.mMiningCostLl = Utils.findRequiredViewAsType(source, R.id.mining_cost_ll, "field 'mMiningCostLl'", LinearLayout.class);
    target.mMiningReleaseAtLl = Utils.findRequiredViewAsType(source, R.id.mining_release_at_ll, "field 'mMiningReleaseAtLl'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so these fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlatformMiningCardLayout target = this.target;
    // A second call fails because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clear the target before the fields so the fields are cleared only once.
    this.target = null;

    target.mPlaceHolderView = null;
    target.mCandleFlagLl = null;
    target.mLeftLine = null;
    target.mRightLine = null;
    target.mArrowIv = null;
    target.mCandleView = null;
    target.mServiceChargeTv = null;
    target.mTimeCountDownTv = null;
    target.mTimeCountDownLl = null;
    target.mMiningReleaseAtTv = null;
    target.mMiningReleaseAtPercentTv = null;
    target.mMiningCostLl = null;
    target.mMiningReleaseAtLl = null;
  }
}
