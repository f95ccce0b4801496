/*
 * Connects the asset detail activity to its layout: the constructor looks up each view by resource
 * id, stores it in the activity's fields, and attaches debounced click listeners that call
 * onWithDrawClick and onDepositClick. The two clickable views are also kept here, so unbind can
 * detach their listeners after nulling every activity field. Construction must come before any use
 * of those fields. Unbind may run once; a second call throws because target is already null.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class AssetDetailActivity_ViewBinding implements Unbinder {
   private AssetDetailActivity target;
   /**
    * Kept only so unbind can remove the listener, since the activity has no field for these views.
    */
   private View viewWithdraw;
   private View viewDeposit;

   @UiThread
   public AssetDetailActivity_ViewBinding(final AssetDetailActivity target, View source) {
      this.target = target;
      target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ki, "field 'mRecyclerView'", RecyclerView.class);
      target.mTvName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvName'", TextView.class);
      target.mTvFullName = Utils.findRequiredViewAsType(source, R.id.po, "field 'mTvFullName'", TextView.class);
      target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.nd, "field 'mTvAmount'", TextView.class);
      target.mTvLock = Utils.findRequiredViewAsType(source, R.id.nq, "field 'mTvLock'", TextView.class);
      target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mImageIcon'", ImageView.class);
      target.mTvAvailable = Utils.findRequiredViewAsType(source, R.id.nm, "field 'mTvAvailable'", TextView.class);
      target.mTvValuationBtc = Utils.findRequiredViewAsType(source, R.id.nn, "field 'mTvValuationBtc'", TextView.class);
      target.mTvValuationCurrency = Utils.findRequiredViewAsType(source, R.id.no, "field 'mTvValuationCurrency'", TextView.class);
      target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.np, "field 'mTvPrice'", TextView.class);
      target.mTvSuffixAvailable = Utils.findRequiredViewAsType(source, R.id.ny, "field 'mTvSuffixAvailable'", TextView.class);
      target.mTvSuffixLock = Utils.findRequiredViewAsType(source, R.id.qj, "field 'mTvSuffixLock'", TextView.class);
      target.mVValuationContainer = Utils.findRequiredView(source, R.id.i7, "field 'mVValuationContainer'");
      target.mVTradeContainer = Utils.findRequiredView(source, R.id.i3, "field 'mVTradeContainer'");
      target.mVWithdrawContainer = Utils.findRequiredView(source, R.id.i8, "field 'mVWithdrawContainer'");
      target.mVEmptyContainer = Utils.findRequiredView(source, R.id.hv, "field 'mVEmptyContainer'");
      target.mVEmptyWithdraw = Utils.findRequiredView(source, R.id.p8, "field 'mVEmptyWithdraw'");
      target.mVEmptyTrade = Utils.findRequiredView(source, R.id.p7, "field 'mVEmptyTrade'");
      // The description names a method rather than a field because this view is looked up only as
      // a click target.
      viewWithdraw = Utils.findRequiredView(source, R.id.cu, "method 'onWithDrawClick'");
      // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
      // onWithDrawClick once.
      viewWithdraw.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onWithDrawClick();
         }
      });
      viewDeposit = Utils.findRequiredView(source, R.id.c_, "method 'onDepositClick'");
      // The deposit button is wired the same way, calling onDepositClick.
      viewDeposit.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onDepositClick();
         }
      });
   }

   @CallSuper
   public void unbind() {
      AssetDetailActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mTitleBar = null;
         target.mRecyclerView = null;
         target.mTvName = null;
         target.mTvFullName = null;
         target.mTvAmount = null;
         target.mTvLock = null;
         target.mImageIcon = null;
         target.mTvAvailable = null;
         target.mTvValuationBtc = null;
         target.mTvValuationCurrency = null;
         target.mTvPrice = null;
         target.mTvSuffixAvailable = null;
         target.mTvSuffixLock = null;
         target.mVValuationContainer = null;
         target.mVTradeContainer = null;
         target.mVWithdrawContainer = null;
         target.mVEmptyContainer = null;
         target.mVEmptyWithdraw = null;
         target.mVEmptyTrade = null;
         viewWithdraw.setOnClickListener(null);
         viewWithdraw = null;
         viewDeposit.setOnClickListener(null);
         viewDeposit = null;
      }
   }
}
