/*
 * Abstract base screen for the app. onCreate runs a fixed sequence of setup steps and hands the
 * subclass three hooks: data, layout id, then views. The UI language comes from the stored setting
 * combined with the device language, and is reapplied on resume and before loading text is shown.
 * getResources forces the font scale back to 1 whenever it drifts. One loading dialog at a time is
 * tracked in a field, and it is cancelled on destroy.
 */
package com.velravo.exchange.lib.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velravo.exchange.lib.settings.SettingsStore;
import com.velravo.exchange.lib.utils.LocaleUtils;
import com.dorsadex.exchange.R;

import java.util.Locale;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class FBaseActivity extends SwipeBackActivity {
    protected ViewGroup contentView;
    protected final io.reactivex.b.a compositeDisposable = new io.reactivex.b.a();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The locale is applied before setContentView so inflated text uses it, and
        // ButterKnife.bind must follow setContentView because it looks up views that exist only
        // after inflation.
        super.onCreate(savedInstanceState);
        enableEdgeTracking();
        applyLocale();
        lockPortrait();
        initData();
        setContentView(getLayoutId());
        contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        fitContentToSystemWindows();
        ButterKnife.bind(this);
        initViews();
    }

    protected void fitContentToSystemWindows() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the first child of the content frame is marked to fit system
            // windows. An empty layout leaves a null child, which is skipped.
            View childAt = contentView.getChildAt(0);
            if (childAt != null) {
                childAt.setFitsSystemWindows(true);
            }
        }
    }

    /**
     * 由于SettingsStore.getLanguageSetting();这个0是跟随系统，1是English，2是简体中文，
     * 但只能针对中文还是非中文做翻译，无法获取具体系统设置是繁体中文还是简体中文等等。
     */
    private void applyLocale() {
        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int langSetting =  SettingsStore.getLanguageSetting();
        // Two tables choose the locale. For example, setting 0 gives SIMPLIFIED_CHINESE when the
        // device language is Simplified Chinese and ENGLISH otherwise, and any unknown setting
        // falls back the same way.
        if(LocaleUtils.isSimplifiedChinese(this)){
            switch (langSetting) {
                case 0:
                case 2:
                    config.locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case 1:
                    config.locale = Locale.ENGLISH;
                    break;
                default:
                    config.locale = Locale.SIMPLIFIED_CHINESE;
                    break;
            }
        }else{
            switch (langSetting) {
                case 0:
                case 1:
                    config.locale = Locale.ENGLISH;
                    break;
                case 2:
                    config.locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                default:
                    config.locale = Locale.ENGLISH;
                    break;
            }
        }

        getResources().updateConfiguration(config, dm);
    }

    private void enableEdgeTracking() {
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
    }

    public void lockPortrait(){
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected abstract void initViews();


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here is done only for its side effect: it resets a changed font
        // scale.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // When the font scale is not 1, the whole configuration is replaced with defaults, which
        // resets the user's text size. That also drops the chosen locale, so applyLocale runs
        // afterwards to restore it.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            applyLocale();
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled before the activity tears down, so none stays showing on a
        // destroyed window.
        dismissLoadingDialog();
        super.onDestroy();
        compositeDisposable.a();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLocale();
    }

    protected void showDefaultLoadingDialog() {
        applyLocale();
        showLoadingDialogById(R.string.ii);
    }

    protected void showLoadingDialog(String loadingText) {
        // Any dialog already showing is cancelled first, since replacing the field would otherwise
        // lose the only reference to it.
        dismissLoadingDialog();
        loadingDialog = createLoadingDialog(loadingText);
        loadingDialog.show();
    }

    protected void showLoadingDialogById(int msgId) {
        applyLocale();
        showLoadingDialog(getString(msgId));
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // The field is cleared even when nothing was showing, so calling this repeatedly is
        // harmless.
        loadingDialog = null;
    }

    private Dialog loadingDialog;

    public Dialog createLoadingDialog(String txt) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.ez, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dz);// 加载布局
        TextView tipTextView = v.findViewById(R.id.da);

        tipTextView.setText(txt);

        Dialog loadingDialog = new Dialog(this, R.style.k3);// 创建自定义样式dialog
        // The listener consumes the first back-key press, so the back key does not dismiss the
        // dialog.
        loadingDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }

}
