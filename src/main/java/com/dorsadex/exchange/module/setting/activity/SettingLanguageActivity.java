/*
 * Language picker screen. initData marks the row that matches MarketDataManager's current language
 * string as selected. Tapping any of the eleven rows stores a new LocaleHelper locale type,
 * reloads settings and language in MarketDataManager, and reports the push token. It then
 * relaunches MainActivity in a cleared task and finishes this screen.
 * SettingLanguageActivity_ViewBinding fills the fields and routes every row tap to onLanguageClick
 * through LanguageItemClickListener.
 */
package com.dorsadex.exchange.module.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.locale.LocaleHelper;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.fpush.FcmTokenManager;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class SettingLanguageActivity extends FBaseActivity {
    /**
     * Title bar whose left button initData wires to close this screen.
     */
    @BindView(R.id.settings_custom_title_bar)
    CustomTitleBar customTitleBar;

    /**
     * First of eleven language rows. Each row's selected state shows whether it is the current
     * language, and its view id picks the locale type in onLanguageClick.
     */
    @BindView(R.id.setting_cn_tv)
    TextView cnTv;
    @BindView(R.id.setting_tw_tv)
    TextView twTv;
    @BindView(R.id.setting_en_tv)
    TextView enTv;
    @BindView(R.id.setting_ru_tv)
    TextView ruTv;
    @BindView(R.id.setting_tr_tv)
    TextView trTv;
    @BindView(R.id.setting_es_tv)
    TextView esTv;
    @BindView(R.id.setting_ko_tv)
    TextView koTv;
    @BindView(R.id.setting_vi_tv)
    TextView viTv;
    @BindView(R.id.setting_hi_tv)
    TextView hiTv;
    @BindView(R.id.setting_pt_tv)
    TextView ptTv;
    @BindView(R.id.setting_it_tv)
    TextView itTv;


    /**
     * Launches this screen from the given context with no extras. Everything it shows comes from
     * MarketDataManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingLanguageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Left empty; this screen does all its setup in initData.
     */
    @Override
    protected void initViews() {

    }


    /**
     * Wires the back button first, then highlights the row that matches the stored language.
     */
    @Override
    protected void initData() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // Matches the language string exactly and case-sensitively; for example "zh-CN" selects
        // only cnTv and "pt-PT" only ptTv. Any other value hits no case and changes no row. A null
        // value would throw NullPointerException, because a Java String switch calls hashCode on
        // it.
        switch (MarketDataManager.getInstance().getLanguage()) {
            // Each branch sets all eleven rows, so exactly one row ends up selected whatever the
            // earlier state was. Adding a language means adding its row to every branch.
            case "zh-CN":
                cnTv.setSelected(true);
                twTv.setSelected(false);
                enTv.setSelected(false);
                ruTv.setSelected(false);
                trTv.setSelected(false);
                esTv.setSelected(false);
                koTv.setSelected(false);
                viTv.setSelected(false);
                hiTv.setSelected(false);
                ptTv.setSelected(false);
                itTv.setSelected(false);
                break;
            case "zh-TW":
                cnTv.setSelected(false);
                twTv.setSelected(true);
                enTv.setSelected(false);
                ruTv.setSelected(false);
                trTv.setSelected(false);
                esTv.setSelected(false);
                koTv.setSelected(false);
                viTv.setSelected(false);
                hiTv.setSelected(false);
                ptTv.setSelected(false);
                itTv.setSelected(false);
                break;
            case "en":
                cnTv.setSelected(false);
                twTv.setSelected(false);
                enTv.setSelected(true);
                ruTv.setSelected(false);
                trTv.setSelected(false);
                esTv.setSelected(false);
                koTv.setSelected(false);
                viTv.setSelected(false);
                hiTv.setSelected(false);
                ptTv.setSelected(false);
                itTv.setSelected(false);
                break;
            case "ru":
                cnTv.setSelected(false);
                twTv.setSelected(false);
                enTv.setSelected(false);
                ruTv.setSelected(true);
                trTv.setSelected(false);
                esTv.setSelected(false);
                koTv.setSelected(false);
                viTv.setSelected(false);
                hiTv.setSelected(false);
                ptTv.setSelected(false);
                itTv.setSelected(false);
                break;
            case "tr":
                cnTv.setSelected(false);
                twTv.setSelected(false);
                enTv.setSelected(false);
                ruTv.setSelected(false);
                trTv.setSelected(true);
                esTv.setSelected(false);
                koTv.setSelected(false);
                viTv.setSelected(false);
                hiTv.setSelected(false);
                ptTv.setSelected(false);
                itTv.setSelected(false);
                break;
            case "es":
                cnTv.setSelected(false);
                twTv.setSelected(false);
                enTv.setSelected(false);
                ruTv.setSelected(false);
                trTv.setSelected(false);
                esTv.setSelected(true);
                koTv.setSelected(false);
                viTv.setSelected(false);
                hiTv.setSelected(false);
                ptTv.setSelected(false);
                itTv.setSelected(false);
                break;
            case "ko":
                cnTv.setSelected(false);
                twTv.setSelected(false);
                enTv.setSelected(false);
                ruTv.setSelected(false);
                trTv.setSelected(false);
                esTv.setSelected(false);
                koTv.setSelected(true);
                viTv.setSelected(false);
                hiTv.setSelected(false);
                ptTv.setSelected(false);
                itTv.setSelected(false);
                break;
            case "vi":
                cnTv.setSelected(false);
                twTv.setSelected(false);
                enTv.setSelected(false);
                ruTv.setSelected(false);
                trTv.setSelected(false);
                esTv.setSelected(false);
                koTv.setSelected(false);
                viTv.setSelected(true);
                hiTv.setSelected(false);
                ptTv.setSelected(false);
                itTv.setSelected(false);
                break;
            case "hi":
                cnTv.setSelected(false);
                twTv.setSelected(false);
                enTv.setSelected(false);
                ruTv.setSelected(false);
                trTv.setSelected(false);
                esTv.setSelected(false);
                koTv.setSelected(false);
                viTv.setSelected(false);
                hiTv.setSelected(true);
                ptTv.setSelected(false);
                itTv.setSelected(false);
                break;
            // Only this case and the two Chinese ones carry a region suffix. The stored value must
            // equal these strings exactly.
            case "pt-PT":
                cnTv.setSelected(false);
                twTv.setSelected(false);
                enTv.setSelected(false);
                ruTv.setSelected(false);
                trTv.setSelected(false);
                esTv.setSelected(false);
                koTv.setSelected(false);
                viTv.setSelected(false);
                hiTv.setSelected(false);
                ptTv.setSelected(true);
                itTv.setSelected(false);
                break;
            case "it":
                cnTv.setSelected(false);
                twTv.setSelected(false);
                enTv.setSelected(false);
                ruTv.setSelected(false);
                trTv.setSelected(false);
                esTv.setSelected(false);
                koTv.setSelected(false);
                viTv.setSelected(false);
                hiTv.setSelected(false);
                ptTv.setSelected(false);
                itTv.setSelected(true);
                break;
        }


    }

    /**
     * Shared handler for all eleven rows. It maps the tapped row's id to a locale type, then
     * restarts. The types 1 to 11 are each used once, but not in layout order: cnTv gives 2, enTv
     * 1 and koTv 3.
     */
    @OnClick({R.id.setting_cn_tv, R.id.setting_tw_tv, R.id.setting_en_tv, R.id.setting_ru_tv, R.id.setting_tr_tv, R.id.setting_es_tv, R.id.setting_ko_tv, R.id.setting_vi_tv, R.id.setting_hi_tv, R.id.setting_pt_tv, R.id.setting_it_tv})
    public void onLanguageClick(View view) {
        // An id outside these cases leaves the locale type as it was, but the method still goes on
        // to restartMain.
        switch (view.getId()) {
            case R.id.setting_cn_tv:
                LocaleHelper.setLocaleType(2);
                break;
            case R.id.setting_tw_tv:
                LocaleHelper.setLocaleType(4);
                break;
            case R.id.setting_en_tv:
                LocaleHelper.setLocaleType(1);
                break;
            case R.id.setting_ru_tv:
                LocaleHelper.setLocaleType(5);
                break;
            case R.id.setting_tr_tv:
                LocaleHelper.setLocaleType(6);
                break;
            case R.id.setting_es_tv:
                LocaleHelper.setLocaleType(7);
                break;
            case R.id.setting_ko_tv:
                LocaleHelper.setLocaleType(3);
                break;
            case R.id.setting_vi_tv:
                LocaleHelper.setLocaleType(8);
                break;
            case R.id.setting_hi_tv:
                LocaleHelper.setLocaleType(9);
                break;
            case R.id.setting_pt_tv:
                LocaleHelper.setLocaleType(10);
                break;
            case R.id.setting_it_tv:
                LocaleHelper.setLocaleType(11);
                break;

        }

        // Restarts even when the tapped row is already the current language.
        restartMain();

    }

    /**
     * 重启App到MainActivity
     */

    private void restartMain() {

        // Both MarketDataManager calls run only after onLanguageClick has called setLocaleType, so
        // the new type is already stored when they execute. The settings are loaded first.
        MarketDataManager.getInstance().loadSettings();
        MarketDataManager.getInstance().initLanguage();

        // Any exception from reporting the push token is swallowed, so a failed report never
        // blocks the restart.
        try {
            FcmTokenManager.reportToken(0);
        } catch (Exception ignored) {}

        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task before
        // MainActivity starts, so no older screen survives the restart. finish() then ends this
        // one too.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Layout for this screen. It must contain every id that the binding class requires, or binding
     * throws.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting_language;
    }

}
