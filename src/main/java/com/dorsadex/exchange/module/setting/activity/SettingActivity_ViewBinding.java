/*
 * Binds SettingActivity's views from a source view. The constructor assigns the title bar, five
 * setting rows and the sign-out button into the activity's fields, and gives each row one
 * debounced listener that forwards to SettingActivity.onClick. The row views are also kept here so
 * that unbind can later null the activity's fields and detach those five listeners; unbind works
 * only once.
 */
package com.dorsadex.exchange.module.setting.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private SettingActivity target;

  /**
   * Raw row views, held only so unbind can remove their click listeners after the activity's typed
   * fields have been cleared.
   */
  private View nightModeItem;

  private View languageItem;

  private View currencyItem;

  private View clearCacheItem;

  private View aboutItem;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.settings_custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    // The required lookup throws if the id is missing, and its description string names the field
    // and method in that error. castView then checks that the view is a SettingItemView before
    // storing it.
    view = Utils.findRequiredView(source, R.id.setting_item_night_mode, "field 'nightModeItemView' and method 'onClick'");
    target.nightModeItemView = Utils.castView(view, R.id.setting_item_night_mode, "field 'nightModeItemView'", SettingItemView.class);
    nightModeItem = view;
    view.setOnClickListener(new NightModeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_lang, "field 'languageItemView' and method 'onClick'");
    target.languageItemView = Utils.castView(view, R.id.setting_lang, "field 'languageItemView'", SettingItemView.class);
    languageItem = view;
    view.setOnClickListener(new LanguageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_currency, "field 'currencyView' and method 'onClick'");
    target.currencyView = Utils.castView(view, R.id.setting_currency, "field 'currencyView'", SettingItemView.class);
    currencyItem = view;
    view.setOnClickListener(new CurrencyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_item_clear_cache, "field 'clearCacheItemView' and method 'onClick'");
    target.clearCacheItemView = Utils.castView(view, R.id.setting_item_clear_cache, "field 'clearCacheItemView'", SettingItemView.class);
    clearCacheItem = view;
    view.setOnClickListener(new ClearCacheClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_item_about, "field 'aboutItemView' and method 'onClick'");
    target.aboutItemView = Utils.castView(view, R.id.setting_item_about, "field 'aboutItemView'", SettingItemView.class);
    aboutItem = view;
    view.setOnClickListener(new AboutClickListener(this, target));
    // The sign-out button gets no listener here, so unbind has no listener of its to remove.
    target.signOutBtn = Utils.findRequiredViewAsType(source, R.id.setting_sign_out_btn, "field 'signOutBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.nightModeItemView = null;
    target.languageItemView = null;
    target.currencyView = null;
    target.clearCacheItemView = null;
    target.aboutItemView = null;
    target.signOutBtn = null;

    nightModeItem.setOnClickListener(null);
    nightModeItem = null;
    languageItem.setOnClickListener(null);
    languageItem = null;
    currencyItem.setOnClickListener(null);
    currencyItem = null;
    clearCacheItem.setOnClickListener(null);
    clearCacheItem = null;
    aboutItem.setOnClickListener(null);
    aboutItem = null;
  }
}
