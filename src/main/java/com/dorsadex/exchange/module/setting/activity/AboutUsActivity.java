package com.dorsadex.exchange.module.setting.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorsadex.exchange.BuildConfig;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.global.dialog.ApkInfoDialog;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

/**
 * About page: the about-the-project web page, and the version row, which shows the app version
 * and opens the version-information dialog. Rows are bound by AboutUsActivity_ViewBinding, whose
 * listeners call onClick.
 */
public class AboutUsActivity extends FBaseActivity {

    CustomTitleBar customTitleBar;
    SettingItemView versionItemView;

    public static void start(Fragment fragment) {
        // The fragment must be attached, or getActivity() returns null.
        Intent intent = new Intent(fragment.getActivity(), AboutUsActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        versionItemView.getMineItemRTv().setText(BuildConfig.VERSION_NAME);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_item_about_project:
                WebViewActivity.start(this, getString(R.string.string_7f1100f4));
                break;
            case R.id.versionTv:
                BaseDialogFragment.show(this, ApkInfoDialog.class);
                break;
            default:
                break;
        }
    }
}
