/*
 * Connects SplashActivity to its layout. The constructor looks up two required views by id, the
 * bottom image and the GIF view, and stores them in the activity's fields. unbind clears those
 * fields again, so they can be read only between the two calls.
 */
package com.dorsadex.exchange.module.main.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashBottomIv = Utils.findRequiredViewAsType(source, R.id.splash_bottom, "field 'splashBottomIv'", ImageView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.splash_top, "field 'gifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already null and fails loudly instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashBottomIv = null;
    target.gifImageView = null;
  }
}
