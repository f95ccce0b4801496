/*
 * Takes the code for the "app" verification type, either during login or for another caller's
 * verification step. initViews makes the input numeric. It enables confirm on any text, submits by
 * itself at six characters, and shows the email and phone links only for the methods the member
 * has turned on. onLoginClick hands the code to listener directly when loginMode is false, or only
 * after the server accepts it. A host can call refreshCodeInput to re-focus the input after a
 * short delay.
 */
package com.velravo.exchange.module.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.thread.ThreadHelper;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.module.account.UserManager;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;

public class TwoFactorGoogleFragment extends BaseLoginFragment {
	@BindView(R.id.uf)
	InputItemView googleCodeItemView;
	@BindView(R.id.c6)
	Button confirmBtn;

	@BindView(R.id.eb)
	TextView emailTypeTv;
	@BindView(R.id.jc)
	TextView phoneTypeTv;

	/**
	 * Stays false when no argument bundle arrives, which makes onLoginClick skip server
	 * verification.
	 */
	private boolean loginMode;

	public static TwoFactorGoogleFragment newInstance(boolean isLogin) {
		TwoFactorGoogleFragment twoFactorGoogleFragment = new TwoFactorGoogleFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLogin", isLogin);
		twoFactorGoogleFragment.setArguments(bundle);
		return twoFactorGoogleFragment;
	}

	@Override
	protected void readArguments(@Nullable Bundle bundle) {
		if (bundle == null) {
			return;
		}
		loginMode = bundle.getBoolean("isLogin");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.cw;
	}

	@Override
	protected void initViews() {
		// The numeric input type brings up a digit keypad. The six-character check below still
		// counts characters, for example "123456" submits.
		googleCodeItemView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		googleCodeItemView.setOnTextChangedListener(value -> {
			confirmBtn.setEnabled(!TextUtils.isEmpty(value));
			// Submit automatically once a full 6-digit code is entered
			if (!TextUtils.isEmpty(value) && value.length() == 6) {
				onLoginClick();
			}
		});
		Members members = UserManager.getInstance().getMembers();
		if (members != null) {
			emailTypeTv.setVisibility(members.isEmail_two_factor() ? View.VISIBLE : View.GONE);
			phoneTypeTv.setVisibility(members.isSms_two_factor() ? View.VISIBLE : View.GONE);
		}
	}

	public void refreshCodeInput() {
		if (googleCodeItemView == null) {
			return;
		}
		// The field is checked again inside the delayed task, because unbind may null it during
		// the 500 ms wait.
		ThreadHelper.postDelayed(() -> {
			if (googleCodeItemView == null) return;
			googleCodeItemView.requestInputFocus();
		}, 500L);
	}

	@OnClick(R.id.c6)
	public void onLoginClick() {
		KeyboardUtils.hideKeyboard(context);
		if (UserManager.getInstance().getMembers() == null) {
			return;
		}
		String code = googleCodeItemView.getEditText().getText().toString();
		// Outside the login flow the code is handed back without verifying it here
		if (!loginMode) {
			if (listener != null) {
				listener.onVerifyResult(true, "app", code);
			}
			return;
		}
		showLoading(R.string.d6);
		// onVerifyResult is called only on success. Failure just hides the loading indicator and
		// keeps the entered code.
		UserApi.apiManager.verifyCode("app", code)
				.enqueue(new HttpCallback<String>() {
					@Override
					public void onSuccess(String data) {
						hideLoading();
						if (listener != null) {
							listener.onVerifyResult(true, "app", code);
						}
					}

					@Override
					public void onFailure(ReqError error) {
						hideLoading();
					}
				});
	}

	/**
	 * Shown only when SMS two-factor is on; it passes 1, while onEmailType passes 2 and is shown
	 * only for email two-factor.
	 */
	@OnClick(R.id.jc)
	public void onPhoneType(View view) {
		if (listener != null) {
			listener.switchVerifyType(1);
		}
	}

	@OnClick(R.id.eb)
	public void onEmailType(View view) {
		if (listener != null) {
			listener.switchVerifyType(2);
		}
	}
}
