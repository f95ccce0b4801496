/*
 * Runs the screen where the user draws a new unlock pattern and stores it. initData greets the
 * member by email and attaches the listener, which is built from this activity, to the pattern
 * view. showStatus takes a PatternStep and sets the hint text, its colour and the view's display
 * mode. On CONFIRMCORRECT it saves the confirmed cells through SecurePrefs, turns pattern use on
 * and returns a result to the activity that called start.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.uiLib.pattern.geometry.Geometry;
import com.dorsadex.exchange.uiLib.pattern.widget.LockPatternView;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class CreatePatternActivity extends FBaseActivity {

    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.patternTv)
    TextView patternTv;
    @BindView(R.id.textView)
    TextView textView;

    List<LockPatternView.Cell> pattern = null;

    /**
     * Built when the activity is constructed and holding a reference to it, but it receives events
     * only after initData registers it with the view.
     */
    private final LockPatternView.OnPatternListener patternListener = new CreatePatternCallback(this);

    /**
     * The caller must check for RESULT_FIRST_USER, not RESULT_OK, plus the boolean extra "result".
     * The pattern-use flag is set before finish, so the caller already sees it when the result
     * arrives.
     */
    private void finishWithSuccess() {
        ToastUtils.showToast(R.string.pwd_reset_success);
        Intent intent = new Intent();
        SecurePrefs.setPatternUse(true);
        intent.putExtra("result", true);
        setResult(Activity.RESULT_FIRST_USER, intent);
        finish();
    }

    @Override
    protected void initViews() {
        // Lets the layout draw under the status bar while keeping insets stable, so content does
        // not jump when the system bars change.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void initData() {
        Members members = MemberSession.getInstance().getMember();
        if (members != null) {
            String email = members.getEmail();
            // An empty email clears the greeting. If there is no member, the text from the layout
            // stays as it is.
            textView.setText(TextUtils.isEmpty(email) ? "" : "Hi,".concat(email));
        }
        lockPatternView.setOnPatternListener(patternListener);
    }

    @OnClick(R.id.closeIv)
    public void onClose() {
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_create_pattern;
    }

    /**
     * Each step pairs a hint string resource with a colour resource. Only the two error steps use
     * the red colour.
     */
    enum PatternStep {

        DEFAULT(R.string.create_pattern_un_con, R.color.greytext),
        CORRECT(R.string.create_pattern_con, R.color.greytext),
        LESSERROR(R.string.pattern_need_connect_4, R.color.red1),
        CONFIRMERROR(R.string.pattern_confirm_error, R.color.red1),
        CONFIRMCORRECT(R.string.pattern_confirm_success, R.color.greytext);

        private final int strId;

        private final int colorId;

        PatternStep(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
    }

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, CreatePatternActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Text and colour are applied for every step before the switch. conPattern is read only for
     * CONFIRMCORRECT, so other steps may pass null.
     */
    void showStatus(PatternStep patternStep, List<LockPatternView.Cell> conPattern) {
        patternTv.setTextColor(getResources().getColor(patternStep.colorId));
        patternTv.setText(patternStep.strId);
        switch (patternStep) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The error display is cleared after 600 ms, ready for another attempt.
                lockPatternView.clearPatternAfter(600L);
                break;
            case CONFIRMCORRECT:
                // Saving comes before finishWithSuccess, so the pattern is stored before the
                // result goes back.
                saveGesture(conPattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                finishWithSuccess();
                break;
            default:
                break;
        }
    }


    /**
     * The cells become bytes, and those bytes are decoded as UTF-8 into the string that is stored.
     * UTF-8 is a charset every Java platform must support, so the catch branch is not expected to
     * run.
     */
    private void saveGesture(List<LockPatternView.Cell> conPattern) {
        byte[] bytes = Geometry.toPatternBytes(conPattern);
        try {
            SecurePrefs.setPatternPwd(new String(bytes, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
