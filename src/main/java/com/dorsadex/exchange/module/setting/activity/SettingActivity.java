package com.dorsadex.exchange.module.setting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.dorsadex.core.util.CacheUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.ApkVersion;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.SignOutDialog;
import com.dorsadex.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

/**
 * Settings: appearance, language, display currency, cache size and clearing, about, and sign-out
 * while logged in. The rows are bound by SettingActivity_ViewBinding, whose listeners call onClick.
 */
public class SettingActivity extends FBaseActivity {

    CustomTitleBar customTitleBar;
    SettingItemView nightModeItemView;
    SettingItemView languageItemView;
    SettingItemView currencyView;
    SettingItemView clearCacheItemView;
    SettingItemView aboutItemView;
    Button signOutBtn;

    /**
     * The latest published version, once ApkVersionCallback has loaded it.
     */
    ApkVersion apkVersion;

    public static void start(Fragment fragment) {
        // The fragment must be attached, or getActivity() returns null.
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        clearCacheItemView.getMineItemRTv().setText(CacheUtils.getCacheSize(this));
        signOutBtn.setVisibility(MemberSession.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        signOutBtn.setOnClickListener(v -> {
            BaseDialogFragment dialog = BaseDialogFragment.show(this, SignOutDialog.class);
            if (dialog != null) {
                dialog.setOnDialogFragmentResultListener(new SignOutDialogListener(this));
            }
        });
        MobileApi.instance.getMobileVersion("android").enqueue(new ApkVersionCallback(this));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_item_night_mode:
                SettingAppearanceActivity.Launcher.start(this);
                break;
            case R.id.setting_lang:
                SettingLanguageActivity.start(this);
                break;
            case R.id.setting_currency:
                SettingCurrencyActivity.Launcher.start(this);
                break;
            case R.id.setting_item_clear_cache:
                CacheUtils.clearCache(this);
                clearCacheItemView.getMineItemRTv().setText(CacheUtils.getCacheSize(this));
                break;
            case R.id.setting_item_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            default:
                break;
        }
    }
}
