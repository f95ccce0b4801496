/*
 * Binds the five text views and the root view of one trade-pair grid row by looking each up by
 * resource id in the inflated row, and clears them again on unbind. The constructor must run
 * before the holder's fields are read. Unbind may run only once: a second call finds target
 * already null and throws.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class AssetDetailActivity$TradePairHolder_ViewBinding implements Unbinder {
   /**
    * Holder whose fields are filled; unbind sets it to null, which is how a repeated unbind is
    * detected.
    */
   private AssetDetailActivity.TradePairHolder target;

   @UiThread
   public AssetDetailActivity$TradePairHolder_ViewBinding(AssetDetailActivity.TradePairHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType throws, naming the field, if the id is absent from the row or the
      // view is not a TextView.
      target.tvName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'tvName'", TextView.class);
      target.tvBaseCoin = Utils.findRequiredViewAsType(source, R.id.o2, "field 'tvBaseCoin'", TextView.class);
      target.tvPrice = Utils.findRequiredViewAsType(source, R.id.rz, "field 'tvPrice'", TextView.class);
      target.tvGains = Utils.findRequiredViewAsType(source, R.id.ps, "field 'tvGains'", TextView.class);
      target.tvValuation = Utils.findRequiredViewAsType(source, R.id.tn, "field 'tvValuation'", TextView.class);
      target.vRoot = Utils.findRequiredView(source, R.id.k9, "field 'vRoot'");
   }

   @CallSuper
   public void unbind() {
      AssetDetailActivity.TradePairHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvName = null;
         target.tvBaseCoin = null;
         target.tvPrice = null;
         target.tvGains = null;
         target.tvValuation = null;
         target.vRoot = null;
      }
   }
}
