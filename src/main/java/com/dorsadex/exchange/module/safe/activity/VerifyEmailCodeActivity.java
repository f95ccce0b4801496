/*
 * Screen where the user types a six-character code that confirms the withdrawal named by the
 * withdrawId intent extra. initViews reads that id and the session member's email. initData shows
 * the address, watches the input, and starts a 30-minute countdown that drives the resend label.
 * Any input change that leaves six characters sends the code to verifyWithdraw. Replies to the
 * resend and verify calls go to ResendCodeCallback and VerifyEmailCodeCallback, and
 * ResendCountdownCallback receives the timer along with the two label strings.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.core.timer.CountdownBuilder;
import com.dorsadex.core.timer.CountdownTimer;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.widget.VerificationCodeEditText;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class VerifyEmailCodeActivity extends FBaseActivity implements TextWatcher {

    @BindView(R.id.titleBar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.customInput)
    VerificationCodeEditText mCustomInput;
    @BindView(R.id.tv_resend)
    TextView resendTv;

    @BindView(R.id.tv_email)
    TextView emailTv;

    /**
     * Created and started in initData; stopped and set to null in onDestroy.
     */
    CountdownTimer countdownTimer;
    /**
     * Stays empty when no member is in the session, so the email line is formatted with an empty
     * string.
     */
    private String email = "";

    private String withdrawId;

    private void resendCode() {
        MobileApi.instance.resendWithdrawCode(withdrawId).enqueue(new ResendCodeCallback(this));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_verify_email_code;
    }

    @Override
    protected void initViews() {
        withdrawId = this.getIntent().getStringExtra("withdrawId");
        Members member = MemberSession.getInstance().getMember();
        // Without a member, withdrawId has already been read but email keeps its empty default.
        if (member == null)
        {
            return;
        }
        email = member.getEmail();
    }

    @Override
    protected void initData() {
        String mailStr = getString(R.string.email_send_to);
        emailTv.setText(String.format(mailStr, email));

        // Leaving by the back button reports Activity.RESULT_OK to the caller.
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            Intent data = new Intent();
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        mCustomInput.addTextChangedListener(this);
        String gray = getString(R.string.gray);
        String blue = getString(R.string.blue);
        // The label starts at 30:00, which matches the 1800-second countdown below (1800 / 60 = 30
        // minutes). Its two spans take their text from the gray and blue resources.
        String resendStr = String.format("<font color='#97A5B3'>%s</font> %s <font color='#BBBBBB'>%s</font>", gray, "<br>", blue + "30:00");
        resendTv.setText(Html.fromHtml(resendStr));
        resendTv.setEnabled(false);
        resendTv.setOnClickListener((view) -> {
            resendCode();
        });

        CountdownBuilder countdownBuilder = new CountdownBuilder();
        countdownBuilder.setSeconds(1800);
        countdownBuilder.setListener(new ResendCountdownCallback(this,gray,blue));
        countdownTimer = countdownBuilder.build();
        countdownTimer.start();
    }

    public static void start(Activity activity, String withdrawId, int resultCode) {
        Intent intent = new Intent(activity, VerifyEmailCodeActivity.class);
        intent.putExtra("withdrawId",withdrawId);
        // The caller's third argument is used as the request code, so the caller's
        // onActivityResult receives it as requestCode.
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    public void finish() {
        // Hides the keyboard through the code input before the screen closes.
        DialogUtils.hideKeyboard(this, mCustomInput);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.stop();
            countdownTimer = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit that leaves exactly six characters, for example typing the sixth one.
        // A loading dialog is shown before the request is queued.
        if (6 == s.length()) {
            showLoadingDialog(R.string.submitting);
            MobileApi.instance.verifyWithdraw(withdrawId, s.toString()).enqueue(new VerifyEmailCodeCallback(this));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
