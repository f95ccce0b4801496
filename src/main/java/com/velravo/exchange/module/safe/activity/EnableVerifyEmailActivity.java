/*
 * Screen that lets a signed-in user add an email address as a second verification factor. The user
 * types an address and taps send to request a code for it from UserApi, then types that code. The
 * confirm button is enabled only while the address passes PasswordUtils.isValidEmail and the code
 * field is non-empty. Submitting calls verifyBindCode; on success it sets the email two-factor
 * flag on the Members object cached by UserManager and closes the screen. Typing a sixth code
 * character while the button is enabled submits without a tap.
 */
package com.velravo.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.timer.CodeCountDown;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.util.PasswordUtils;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.velravo.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.R;

/**
 * 开启邮箱验证
 */

public class EnableVerifyEmailActivity extends FBaseActivity {
    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;
    @BindView(R.id.ue)
    InputItemView emailItemView;
    @BindView(R.id.uh)
    InputTimerItemView inputTimerItemView;
    @BindView(R.id.c6)
    Button confirmBtn;
    @BindView(R.id.tt)
    TextView warnTv;

    /**
     * Launches the screen with a plain intent and no extras; the only outside state it reads is
     * the Members object from UserManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EnableVerifyEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // The warning resource goes through Html.fromHtml, so any markup in it shows as formatting
        // instead of literal tags.
        String str = getString(R.string.md);
        warnTv.setText(Html.fromHtml(str));

        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // Every edit to either field re-runs enableEdgeTracking, so the error text and the confirm
        // button's state always reflect both fields together.
        emailItemView.setOnTextChangedListener(new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String s) {
                enableEdgeTracking();
            }
        });
        inputTimerItemView.setOnTextChangedListener(new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String s) {
                enableEdgeTracking();
                // Auto-submit happens when the code is exactly 6 characters and enableEdgeTracking
                // has just enabled the button, meaning the address is valid and the code is
                // non-empty. A 5-character code never triggers it, and a 7th character does not
                // submit again.
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() == 6 && confirmBtn.isEnabled()) {
                        applyLocale();
                    }
                }
            }
        });
        inputTimerItemView.setTimerListener(new InputTimerItemView.TimerListener() {
            @Override
            public void onSendClick(CodeCountDown codeCountDown) {
                // Sending checks only that the trimmed address is non-empty. The isValidEmail rule
                // that gates the confirm button does not gate the send.
                String email = emailItemView.getEditText().getText().toString();
                if (TextUtils.isEmpty(email.trim())) {
                    emailItemView.setErrorText(getString(R.string.gl));
                    return;
                }
                // Without a cached user there is nothing to compare the address against, so the
                // send is dropped quietly and the countdown never starts.
                Members userInfo = UserManager.getInstance().getMembers();
                if (userInfo == null) {
                    return;
                }
                // An address equal to the one already on the account is refused with a warning
                // toast. The comparison is exact, so a change of letter case or surrounding spaces
                // passes.
                if (email.equals(userInfo.getEmail())) {
                    ToastUtils.showWarning(R.string.mc);
                    return;
                }
                // The countdown starts only after the server accepts the request; onError does
                // nothing here.
                UserApi.apiManager.sendBindCode("bind", "email", email)
                        .subscribe(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String retData) {
                                codeCountDown.start();
                            }

                            @Override
                            public void onError(ReqError reqError) {

                            }
                        });
            }
        });
        confirmBtn.setOnClickListener(v -> applyLocale());
    }

    /**
     * Shows a loading dialog, which both callbacks dismiss, and sends the code field's text with
     * the "bind"/"email" pair; the address itself is not sent again. On success, later reads of
     * UserManager's Members see email verification as on.
     */
    private void applyLocale() {
        showLoadingDialogById(R.string.d6);
        String code = inputTimerItemView.getEditText().getText().toString();
        UserApi.apiManager.verifyBindCode("bind", "email", code)
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String retData) {
                        dismissLoadingDialog();
                        Members userInfo = UserManager.getInstance().getMembers();
                        // If the cached user is gone, the dialog is already dismissed but the
                        // screen stays open and no toast appears.
                        if (userInfo == null) {
                            return;
                        }
                        userInfo.setEmail_two_factor(true);
                        ToastUtils.showSuccess(R.string.e8);
                        finish();
                    }

                    @Override
                    public void onError(ReqError reqError) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * An address that fails isValidEmail shows R.string.gl only when it is non-empty, so an empty
     * field shows no error but still keeps the button disabled. The code field only has to be
     * non-empty here; its length is not checked.
     */
    private void enableEdgeTracking() {
        String text = emailItemView.getEditText().getText().toString();
        boolean emailOK = PasswordUtils.isValidEmail(text);
        if (!emailOK && !TextUtils.isEmpty(text)) {
            emailItemView.setErrorText(getString(R.string.gl));
        } else {
            emailItemView.setErrorText("");
        }
        String text2 = inputTimerItemView.getEditText().getText().toString();
        confirmBtn.setEnabled(emailOK && !TextUtils.isEmpty(text2));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ba;
    }

    @Override
    protected void initData() {

    }

    /**
     * Hides the soft keyboard before closing. Both the title-bar back button and a successful
     * verify leave the screen through this method.
     */
    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }
}
