/*
 * Checks an emailed code for one withdrawal. The screen shows the member's email, takes a typed
 * code, and sends it to the server once six characters are entered, returning a success flag to
 * the caller. A resend link stays locked behind a 30-minute countdown that starts when the views
 * are built and restarts after each successful resend. The withdrawal id from the intent is used
 * for both the resend request and the verify request.
 */
package com.velravo.exchange.module.safe.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.countdown.CodeCountDown;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.DateFormatter;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.login.widget.VerificationCodeEditText;
import com.dorsadex.exchange.R;

import java.util.Locale;

public class VerifyEmailCodeActivity extends FBaseActivity implements TextWatcher {
  @BindView(R.id.dl) VerificationCodeEditText mCustomInput;
  @BindView(R.id.dm) CustomTitleBar mTitleBar;

  @BindView(R.id.se) TextView resendTv;
  @BindView(R.id.p5) TextView emailTv;

  /**
   * Created in initViews and cancelled and nulled in onDestroy; the resend callback checks it for
   * null before restarting it.
   */
  private CodeCountDown countDownTimer;

  /**
   * Starts empty so the label still formats when no member data is cached.
   */
  private String emailAddress = "";
  private String withdrawId;

  /**
   * 开启此页面
   *
   * @param activity 上文界面
   */
  public static void start(Activity activity, String withdrawId, int requestCode) {
    Intent intent = new Intent(activity, VerifyEmailCodeActivity.class);
    intent.putExtra("withdrawId", withdrawId);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override protected void initData() {
    withdrawId = getIntent().getStringExtra("withdrawId");
    Members members = UserManager.getInstance().getMembers();
    if (members == null) return;
    emailAddress = members.getEmail();
  }

  /**
   * Hides the keyboard on every way out: the back button, a verified code and any other call to
   * finish.
   */
  @Override public void finish() {
    KeyboardUtils.hideSoftInput(this, mCustomInput);
    super.finish();
  }

  @Override protected int getLayoutId() {
    return R.layout.b9;
  }

  @SuppressLint("StringFormatInvalid") @Override protected void initViews() {
    String format = getString(R.string.me);
    emailTv.setText(String.format(format, emailAddress));

    mTitleBar.getTitleBarLeftBtn().setOnClickListener(
        v -> {
          // Back also returns RESULT_OK, but without the success extra, so callers must read
          // param_verify_success rather than the result code to know the code was verified.
          setResult(Activity.RESULT_OK, new Intent());
          finish();
        });

    mCustomInput.addTextChangedListener(this);

    String prefix = getString(R.string.jq);
    String wstr = getString(R.string.jp);
    // Builds the first label with the full 30:00 before any tick arrives. The middle slot is a
    // line break unless single-line text is set, so the prefix and the timer sit on two lines or
    // on one.
    String s = String.format("<font color='#97A5B3'>%s</font>" + " %s " + "<font color='#BBBBBB'>%s</font>",
        prefix, MarketDataManager.getInstance().isSingleLineText() ? "" : "<br>", wstr + "30:00");
    resendTv.setText(Html.fromHtml(s));
    // Starts disabled, and is enabled only when the countdown finishes or a resend fails.
    resendTv.setEnabled(false);
    resendTv.setOnClickListener(
        v -> applyLocale());

    countDownTimer = new CodeCountDown.CodeCountDownBuilder()
        .setSeconds(30 * 60).setListener(new CodeCountDown.CodeCountDownListener() {

          @Override
          public void onStart() {
            resendTv.setEnabled(false);
          }

          @Override
          public void onTick(int millis) {
            String s = String.format(Locale.getDefault(),
                "<font color='#97A5B3'>%s</font>" + " %s " + "<font color='#BBBBBB'>%s</font> %s",
                prefix, MarketDataManager.getInstance().isSingleLineText() ? "" : "<br>", wstr,
                DateFormatter.formatCountdown(millis));
            resendTv.setText(Html.fromHtml(s));
          }

          @Override
          public void onFinish() {
            resendTv.setEnabled(true);
            String s = String.format(Locale.getDefault(),
                "<font color='#97A5B3'>%s</font>" + " %s " + "<font color='#BBBBBB'>%s</font>",
                prefix, MarketDataManager.getInstance().isSingleLineText() ? "" : "<br>",
                getString(R.string.jt));
            resendTv.setText(Html.fromHtml(s));
          }
        }).build();

    countDownTimer.start();
  }

  /**
   * Resends the code for the same withdrawal. On success it restarts the countdown, whose onStart
   * disables the link again; on failure it re-enables the link so the user can retry.
   */
  private void applyLocale() {
    UserApi.ApiManager.resendWithdrawEmailCode(withdrawId).enqueue(new HttpCallback<String>() {
      @Override public void onSuccess(String o) {
        if (countDownTimer != null) {
          countDownTimer.start();
        }
      }

      @Override public void onError(ReqError error) {
        resendTv.setEnabled(true);
      }
    });
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before,
      int count) {
    // Fires only when the text length is exactly six; shorter or longer input sends nothing, and
    // editing the text back to six characters sends it again.
    if (6 == s.length()) {
      showLoadingDialogById(R.string.d6);
      UserApi.ApiManager.verifyWithdrawEmailCode(withdrawId, s.toString()).enqueue(new HttpCallback<String>() {
        // Only success closes the screen with param_verify_success set; on an error the loading
        // dialog is dismissed and the screen stays open.
        @Override public void onSuccess(String s) {
          dismissLoadingDialog();
          Intent intent = new Intent();
          intent.putExtra("param_verify_success", true);
          setResult(Activity.RESULT_OK, intent);
          finish();
        }

        @Override public void onError(ReqError error) {
          dismissLoadingDialog();
        }
      });
    }
  }

  @Override public void afterTextChanged(Editable s) {

  }

  /**
   * Cancels the countdown so that its listener no longer updates views once the screen is gone.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }
}
