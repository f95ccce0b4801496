/*
 * Shows the member's masked two-factor email in a read-only field and takes the code sent to that
 * email. initViews wires the code field. Its timer control calls sendEmailCode, which starts the
 * countdown once the server accepts the request. Each edit re-checks the confirm button and
 * submits by itself at exactly six characters. onLoginClick either hands the code straight to
 * listener (loginMode false) or verifies it with the server first. The two links move to other
 * verification fragments through switchVerifyType.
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

public class TwoFactorEmailFragment extends BaseLoginFragment {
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
	 * Stays false when readArguments gets no bundle, so such a fragment hands codes back without
	 * verifying them.
	 */
	private boolean loginMode;

	/**
	 * Stores the flag under "isLogin", the key readArguments reads back, so the two strings must
	 * match.
	 */
	public static TwoFactorEmailFragment newInstance(boolean isLogin) {
		TwoFactorEmailFragment twoFactorEmailFragment = new TwoFactorEmailFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLogin", isLogin);
		twoFactorEmailFragment.setArguments(bundle);
		return twoFactorEmailFragment;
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
		changeTv.setText(R.string.m8);
		codeItemView.getEditText().setHint(R.string.m9);
		// The timer widget's send action asks for a new email code. The countdown starts only in
		// sendEmailCode's success callback, so a failed request leaves it idle.
		codeItemView.setTimerListener(value -> sendEmailCode());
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
		// With no member, the masked email and the link visibility are never set, and the links
		// keep whatever visibility the layout gives them.
		Members members = UserManager.getInstance().getMembers();
		if (members != null) {
			members.getMasked_phone_number();
			String email = members.getMasked_two_factor_email();
			phoneItemView.getEditText().setText(TextUtils.isEmpty(email) ? "" : email);
			// The app link appears only when app two-factor is on. The change link appears only
			// when SMS two-factor is on, and it passes 1 to switchVerifyType.
			googleTv.setVisibility(members.isApp_two_factor() ? View.VISIBLE : View.GONE);
			changeTv.setVisibility(members.isSms_two_factor() ? View.VISIBLE : View.GONE);
		}
		viewTitleTip.setText(R.string.m3);
		// The field only displays the masked email: the clear icon is hidden, and focus,
		// long-press and selection are off, so it cannot be edited.
		phoneItemView.getClearIv().setVisibility(View.GONE);
		phoneItemView.getEditText().setTextColor(ContextCompat.getColor(context, R.color.b_));
		phoneItemView.getEditText().setFocusable(false);
		phoneItemView.getEditText().setLongClickable(false);
		phoneItemView.getEditText().setTextIsSelectable(false);
		codeItemView.getEditText().setText("");
	}

	public void sendEmailCode() {
		UserApi.apiManager.sendCode("email", true).enqueue(new HttpCallback<String>() {

			@Override
			public void onSuccess(String data) {
				// The reply can arrive after unbind has nulled the bound views, so the callback
				// returns instead of using a cleared field.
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
		// Any non-empty text enables the button; for example, "123" enables it, while only
		// "123456" submits by itself.
		confirmBtn.setEnabled(!TextUtils.isEmpty(code));
	}

	@OnClick(R.id.d6)
	public void onChangeVerifyType(View view) {
		if (listener != null) {
			listener.switchVerifyType(1);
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
		// With no signed-in member nothing is submitted, although the keyboard has already been
		// hidden.
		if (UserManager.getInstance().getMembers() == null) {
			return;
		}
		String code = codeItemView.getEditText().getText().toString();
		// Outside the login flow the code is handed back without verifying it here
		if (!loginMode) {
			if (listener != null) {
				listener.onVerifyResult(true, "email", code);
			}
			return;
		}
		showLoading(R.string.d6);
		// In login mode the code goes to the server first. Only success reaches listener; failure
		// just removes the loading indicator and leaves the code in place.
		UserApi.apiManager.verifyCode("email", code)
				.enqueue(new HttpCallback<String>() {
					@Override
					public void onSuccess(String data) {
						hideLoading();
						if (listener != null) {
							listener.onVerifyResult(true, "email", code);
						}
					}

					@Override
					public void onFailure(ReqError error) {
						hideLoading();
					}
				});


	}
}
