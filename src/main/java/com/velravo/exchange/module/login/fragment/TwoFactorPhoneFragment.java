/*
 * Shows the member's masked phone number in a read-only field and takes the code sent by SMS. It
 * uses the same layout id as TwoFactorEmailFragment. The timer control calls sendSmsCode, whose
 * success starts the countdown. Each edit re-checks the confirm button and submits by itself at
 * six characters. onLoginClick passes the code to listener directly when loginMode is false, or
 * after the server verifies it under "sms". The links move to other methods through
 * switchVerifyType.
 */
package com.velravo.exchange.module.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.module.account.UserManager;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.velravo.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.R;

public class TwoFactorPhoneFragment extends BaseLoginFragment {
	@BindView(R.id.t7)
	TextView viewTitleTip;
	@BindView(R.id.ug)
	InputItemView phoneItemView;
	@BindView(R.id.uh)
	InputTimerItemView codeItemView;
	@BindView(R.id.c6)
	Button confirmBtn;

	@BindView(R.id.ff)
	TextView googleTv;
	@BindView(R.id.d6)
	TextView changeTv;

	/**
	 * Stays false when readArguments receives no bundle, so the code is then returned without
	 * server verification.
	 */
	private boolean loginMode;

	public static TwoFactorPhoneFragment newInstance(boolean isLogin) {
		TwoFactorPhoneFragment twoFactorPhoneFragment = new TwoFactorPhoneFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLogin", isLogin);
		twoFactorPhoneFragment.setArguments(bundle);
		return twoFactorPhoneFragment;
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
		return R.layout.cv;
	}

	@Override
	protected void initViews() {
		changeTv.setText(R.string.m7);
		codeItemView.getEditText().setHint(R.string.mw);
		// The timer widget's send action asks for an SMS code. The countdown starts only when
		// sendSmsCode's request succeeds.
		codeItemView.setTimerListener(value -> sendSmsCode());
		codeItemView.setOnTextChangedListener(new InputItemView.TextChangedListener() {
			@Override
			public void onTextChanged2(String value) {
				updateConfirmState();
				// Submit automatically once a full 6-digit code is entered
				if (!TextUtils.isEmpty(value) && value.length() == 6) {
					onLoginClick();
				}
			}
		});
		// With no member, neither the masked number nor the link visibility is set.
		Members members = UserManager.getInstance().getMembers();
		if (members != null) {
			String phoneNum = members.getMasked_phone_number();
			members.getMasked_two_factor_email();
			phoneItemView.getEditText().setText(TextUtils.isEmpty(phoneNum) ? "" : phoneNum);
			// The app link needs app two-factor. The change link needs email two-factor and passes
			// 2, the same value TwoFactorGoogleFragment's email link sends.
			googleTv.setVisibility(members.isApp_two_factor() ? View.VISIBLE : View.GONE);
			changeTv.setVisibility(members.isEmail_two_factor() ? View.VISIBLE : View.GONE);
		}
		viewTitleTip.setText(R.string.m5);
		// The field only displays the masked number: no clear icon, focus, long-press or
		// selection.
		phoneItemView.getClearIv().setVisibility(View.GONE);
		phoneItemView.getEditText().setTextColor(ContextCompat.getColor(context, R.color.b_));
		phoneItemView.getEditText().setFocusable(false);
		phoneItemView.getEditText().setLongClickable(false);
		phoneItemView.getEditText().setTextIsSelectable(false);
		codeItemView.getEditText().setText("");
	}

	public void sendSmsCode() {
		UserApi.apiManager.sendCode("sms", true).enqueue(new HttpCallback<String>() {

			@Override
			public void onSuccess(String data) {
				// unbind nulls codeItemView, and the reply may arrive later, so the callback stops
				// here.
				if (codeItemView == null) {
					return;
				}
				codeItemView.getValidNumTimer().start();
				codeItemView.requestInputFocus();
			}

			@Override
			public void onFailure(ReqError error) {

			}
		});
	}

	private void updateConfirmState() {
		String code = codeItemView.getEditText().getText().toString();
		// Any non-empty text enables confirm; only exactly six characters submits without a tap.
		confirmBtn.setEnabled(!TextUtils.isEmpty(code));
	}

	@OnClick(R.id.d6)
	public void onChangeVerifyType(View view) {
		if (listener != null) {
			listener.switchVerifyType(2);
		}
	}

	@OnClick(R.id.ff)
	public void onGoogleClick() {
		if (listener != null) {
			listener.switchVerifyType(0);
		}
	}

	@OnClick(R.id.c6)
	public void onLoginClick() {
		KeyboardUtils.hideKeyboard(context);
		// With no signed-in member nothing is sent, though the keyboard is already hidden.
		if (UserManager.getInstance().getMembers() == null) {
			return;
		}
		String code = codeItemView.getEditText().getText().toString();
		// Outside the login flow the code is handed back without verifying it here
		if (!loginMode) {
			if (listener != null) {
				listener.onVerifyResult(true, "sms", code);
			}
			return;
		}
		showLoading(R.string.d6);
		// Only a successful reply reaches listener. Failure hides the loading indicator and keeps
		// the code.
		UserApi.apiManager.verifyCode("sms", code)
				.enqueue(new HttpCallback<String>() {
					@Override
					public void onSuccess(String data) {
						hideLoading();
						if (listener != null) {
							listener.onVerifyResult(true, "sms", code);
						}
					}

					@Override
					public void onFailure(ReqError error) {
						hideLoading();
					}
				});

	}
}
