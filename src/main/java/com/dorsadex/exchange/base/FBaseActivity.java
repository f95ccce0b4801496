/*
 * Base activity that wraps the context in the app locale, keeps the font scale at its default,
 * enables swipe-to-close from the left edge, and offers one non-cancellable loading dialog.
 * onCreate runs a fixed order: initExtras, then initViews before the layout is set, then
 * setContentView, the fits-system-windows fix, ButterKnife binding and, last, initData. Rx
 * subscriptions added to disposables are disposed on destroy.
 */
package com.dorsadex.exchange.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.locale.LocaleContextWrapper;
import com.dorsadex.core.locale.LocaleHelper;
import com.dorsadex.exchange.R;

import io.reactivex.disposables.CompositeDisposable;

import me.imid.swipebacklayout.lib.ViewDragHelper;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class FBaseActivity extends SwipeBackActivity {


	private Dialog loadingDialog;
	/**
	 * Read by fitSystemWindows right after setContentView, so it can only be changed from
	 * initExtras or initViews.
	 */
	private boolean fitsSystemWindows = true;
	protected ViewGroup contentView;

	protected final CompositeDisposable disposables = new CompositeDisposable();


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableEdgeTracking();
		initExtras();
		// Runs before setContentView and binding, so bound views are not yet available here.
		initViews();
		setContentView(getLayoutRes());
		//获取控制contentView
		contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
		fitSystemWindows();
		ButterKnife.bind(this);

		initData();
	}

	@Override
	protected void onDestroy() {
		// The dialog is closed before super.onDestroy so its window does not outlive the activity.
		dismissDialog();
		super.onDestroy();
		disposables.dispose();
	}

	protected void initExtras() {

	}

	protected void showDialog(String msg) {
		dismissDialog();
		loadingDialog = createDialog(msg);
		loadingDialog.show();
	}

	/**
	 * Named apart from showDialog(String): Activity.showDialog(int) is final.
	 */
	protected void showLoadingDialog(int stringRes) {
		showDialog(getString(stringRes));
	}

	protected void showDefaultDialog() {
		showLoadingDialog(R.string.common_loading_tip);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		// 字体缩放变化时恢复默认配置
		if (newConfig.fontScale != 1) {
			// The result is ignored; the call matters because getResources resets a non-default
			// font scale.
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 以应用当前配置覆盖，仅保留传入的 {@link Configuration#uiMode}。
	 */
	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		if (overrideConfiguration != null) {
			// Only the incoming uiMode (day or night) is kept; every other setting is copied from
			// the application's configuration.
			int uiMode = overrideConfiguration.uiMode;
			Configuration configuration = AppContext.getContext().getResources().getConfiguration();
			overrideConfiguration.setTo(configuration);
			overrideConfiguration.uiMode = uiMode;
		}
		// A null override is passed on unchanged.
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// The whole configuration is replaced with defaults, not just fontScale; for example, a
		// system font scale of 1.3 ends up as 1.0.
		if (resources.getConfiguration().fontScale != 1) {
			Configuration configuration = new Configuration();
			configuration.setToDefaults();

			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	public  Dialog createDialog(final String msg) {
		View v = LayoutInflater.from(this).inflate(R.layout.f_widget_pop_loading, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		tipTextView.setText(msg);

		final Dialog loadingDialog = new Dialog(this, R.style.loading_dialog_style);
		loadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		// 设置布局
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		loadingDialog.setContentView(layout, linearParams);
		return loadingDialog;
	}

	public void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
		// Clearing the field makes later calls do nothing.
		loadingDialog = null;
	}


	/**
	 * Called from initViews, before the layout is set: false leaves the layout under the status bar.
	 */
	protected void setFitsSystemWindows(boolean fitsSystemWindows) {
		this.fitsSystemWindows = fitsSystemWindows;
	}

	/**
	 * Hides or shows the status bar.
	 */
	protected void setStatusBarVisible(boolean visible) {
		if (visible) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	protected void fitSystemWindows() {
		// Applied only on API 23 and above.
		if (fitsSystemWindows && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View child = contentView.getChildAt(0);
			if (child != null) {
				child.setFitsSystemWindows(true);
			}
		}
	}

	private void enableEdgeTracking() {
		// 目前只支持左滑边滑动关闭。
		getSwipeBackLayout().setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleContextWrapper.wrap(newBase, LocaleHelper.getBaseLocale()));
		// A fresh Configuration has uiMode 0 (undefined), so after the override above everything
		// except uiMode comes from the application configuration.
		applyOverrideConfiguration(new Configuration());
	}

	protected abstract int getLayoutRes();

	protected abstract void initViews();

	protected abstract void initData();
}
