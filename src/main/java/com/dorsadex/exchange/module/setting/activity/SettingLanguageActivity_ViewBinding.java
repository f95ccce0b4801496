/*
 * Binds SettingLanguageActivity's views. The constructor looks up the title bar and eleven
 * language rows, stores each row in the activity's field and in a private copy, and gives each row
 * its own LanguageItemClickListener that calls onLanguageClick. unbind reverses this once: it
 * clears the activity's twelve fields and removes the eleven listeners, and a second call throws.
 */
package com.dorsadex.exchange.module.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class SettingLanguageActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is null after unbind, which is how unbind detects a repeat call.
   */
  private SettingLanguageActivity target;

  /**
   * Untyped copies of the eleven row views, for example cnView holds the view also stored in cnTv.
   * They are kept only so unbind can detach the listeners after the activity's fields are nulled.
   */
  private View cnView;

  private View twView;

  private View enView;

  private View ruView;

  private View trView;

  private View esView;

  private View koView;

  private View viView;

  private View hiView;

  private View ptView;

  private View itView;

  /**
   * Runs on the UI thread. Every lookup is required, so a layout missing any of the twelve ids
   * throws here, and the description string names the affected field and method.
   */
  @UiThread
  public SettingLanguageActivity_ViewBinding(final SettingLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.settings_custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    // Each row repeats the same four steps in order: find the raw view, cast it to TextView for
    // the activity's field, save it for unbind, then give it a fresh listener.
    view = Utils.findRequiredView(source, R.id.setting_cn_tv, "field 'cnTv' and method 'onLanguageClick'");
    target.cnTv = Utils.castView(view, R.id.setting_cn_tv, "field 'cnTv'", TextView.class);
    cnView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_tw_tv, "field 'twTv' and method 'onLanguageClick'");
    target.twTv = Utils.castView(view, R.id.setting_tw_tv, "field 'twTv'", TextView.class);
    twView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_en_tv, "field 'enTv' and method 'onLanguageClick'");
    target.enTv = Utils.castView(view, R.id.setting_en_tv, "field 'enTv'", TextView.class);
    enView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_ru_tv, "field 'ruTv' and method 'onLanguageClick'");
    target.ruTv = Utils.castView(view, R.id.setting_ru_tv, "field 'ruTv'", TextView.class);
    ruView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_tr_tv, "field 'trTv' and method 'onLanguageClick'");
    target.trTv = Utils.castView(view, R.id.setting_tr_tv, "field 'trTv'", TextView.class);
    trView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_es_tv, "field 'esTv' and method 'onLanguageClick'");
    target.esTv = Utils.castView(view, R.id.setting_es_tv, "field 'esTv'", TextView.class);
    esView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_ko_tv, "field 'koTv' and method 'onLanguageClick'");
    target.koTv = Utils.castView(view, R.id.setting_ko_tv, "field 'koTv'", TextView.class);
    koView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_vi_tv, "field 'viTv' and method 'onLanguageClick'");
    target.viTv = Utils.castView(view, R.id.setting_vi_tv, "field 'viTv'", TextView.class);
    viView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_hi_tv, "field 'hiTv' and method 'onLanguageClick'");
    target.hiTv = Utils.castView(view, R.id.setting_hi_tv, "field 'hiTv'", TextView.class);
    hiView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_pt_tv, "field 'ptTv' and method 'onLanguageClick'");
    target.ptTv = Utils.castView(view, R.id.setting_pt_tv, "field 'ptTv'", TextView.class);
    ptView = view;
    // Every row uses LanguageItemClickListener, which calls onLanguageClick, the method every row
    // is bound to.
    view.setOnClickListener(new LanguageItemClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_it_tv, "field 'itTv' and method 'onLanguageClick'");
    target.itTv = Utils.castView(view, R.id.setting_it_tv, "field 'itTv'", TextView.class);
    itView = view;
    view.setOnClickListener(new LanguageItemClickListener(this, target));
  }

  /**
   * target is read and cleared first, so a repeat call throws before any field is touched. The
   * saved row copies are then used to remove the listeners and are dropped afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.cnTv = null;
    target.twTv = null;
    target.enTv = null;
    target.ruTv = null;
    target.trTv = null;
    target.esTv = null;
    target.koTv = null;
    target.viTv = null;
    target.hiTv = null;
    target.ptTv = null;
    target.itTv = null;

    // Clearing each listener means the views no longer hold a LanguageItemClickListener, and with
    // it no reference to this binding or the activity.
    cnView.setOnClickListener(null);
    cnView = null;
    twView.setOnClickListener(null);
    twView = null;
    enView.setOnClickListener(null);
    enView = null;
    ruView.setOnClickListener(null);
    ruView = null;
    trView.setOnClickListener(null);
    trView = null;
    esView.setOnClickListener(null);
    esView = null;
    koView.setOnClickListener(null);
    koView = null;
    viView.setOnClickListener(null);
    viView = null;
    hiView.setOnClickListener(null);
    hiView = null;
    ptView.setOnClickListener(null);
    ptView = null;
    itView.setOnClickListener(null);
    itView = null;
  }
}
