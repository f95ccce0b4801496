/*
 * Binds the fragment's view fields and click handlers to views found in the inflated layout, and
 * clears them again. The constructor looks up each required view by id and assigns it to the
 * matching field. For the funds, charge and search views it also keeps the view and sets a
 * debounced click listener that calls the fragment's handler. unbind nulls every field and
 * listener set here; it may run once, and a second call throws.
 */
package com.velravo.exchange.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.youth.banner.Banner;

public class TabHomeFragment_ViewBinding implements Unbinder {
  private TabHomeFragment target;

  private View searchView;

  private View foundsView;

  private View chargeView;

  @UiThread
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    target.marketViewPager = Utils.findRequiredViewAsType(source, R.id.uo, "field 'marketViewPager'", ViewPager.class);
    target.indexMartTab = Utils.findRequiredViewAsType(source, R.id.mu, "field 'indexMartTab'", TabLayout.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.bs, "field 'adBanner'", Banner.class);
    target.ticketViewPager = Utils.findRequiredViewAsType(source, R.id.bt, "field 'ticketViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.br, "field 'indicator'", LinearLayout.class);
    target.assetsRealValueTv = Utils.findRequiredViewAsType(source, R.id.nr, "field 'assetsRealValueTv'", TextView.class);
    target.assetsValueTv = Utils.findRequiredViewAsType(source, R.id.ns, "field 'assetsValueTv'", TextView.class);
    // The funds view is both a field and a click target, so it is found once, cast separately and
    // kept in foundsView for unbind.
    view = Utils.findRequiredView(source, R.id.k3, "field 'foundsLayout' and method 'onFoundsClick'");
    target.foundsLayout = Utils.castView(view, R.id.k3, "field 'foundsLayout'", RelativeLayout.class);
    foundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFoundsClick();
      }
    });
    target.btcTv = Utils.findRequiredViewAsType(source, R.id.o5, "field 'btcTv'", TextView.class);
    target.chargeV = Utils.findRequiredView(source, R.id.oa, "field 'chargeV'");
    view = Utils.findRequiredView(source, R.id.o_, "field 'chargeTv' and method 'onChargeClick'");
    target.chargeTv = view;
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeClick();
      }
    });
    target.recTicketsLayout = Utils.findRequiredView(source, R.id.jm, "field 'recTicketsLayout'");
    // The search view has no field; it is kept only so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.gw, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeFragment target = this.target;
    // Clearing target first makes a repeated call fail at once instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketViewPager = null;
    target.indexMartTab = null;
    target.adBanner = null;
    target.ticketViewPager = null;
    target.indicator = null;
    target.assetsRealValueTv = null;
    target.assetsValueTv = null;
    target.foundsLayout = null;
    target.btcTv = null;
    target.chargeV = null;
    target.chargeTv = null;
    target.recTicketsLayout = null;

    foundsView.setOnClickListener(null);
    foundsView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
