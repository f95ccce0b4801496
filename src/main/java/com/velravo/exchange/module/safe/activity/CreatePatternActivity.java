/*
 * Runs a two-pass lock pattern setup: the user draws a pattern, which is kept in memory only if it
 * has at least five cells, then draws it again to confirm. LockPatternView reports each finished
 * drawing to patternListener, which picks a PatternStatus. showStatus then relabels and recolours
 * patternTv and adjusts the pattern view. A matching second drawing is converted by
 * PatternGeometry and stored through SafePrefs. The pattern flag is then switched on, and the
 * activity finishes with result code 1 and a boolean extra "result" set to true.
 */
package com.velravo.exchange.module.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.prefs.SafePrefs;
import com.velravo.exchange.lib.utils.ToastUtils;
import com.velravo.exchange.lib.uiLib.pattern.util.PatternGeometry;
import com.velravo.exchange.lib.uiLib.pattern.widget.LockPatternView;
import com.velravo.exchange.module.account.UserManager;
import com.velravo.exchange.module.bean.Members;
import com.dorsadex.exchange.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CreatePatternActivity extends FBaseActivity {

    @BindView(R.id.rx)
    TextView patternTv;

    @BindView(R.id.tk)
    TextView textView;

    @BindView(R.id.ja)
    LockPatternView lockPatternView;

    // First pattern drawn; the second drawing must match it
    private List<LockPatternView.Cell> savedPattern = null;

    /**
     * Opens the screen for a result, so the caller can read result code 1 and the "result" extra
     * set in applyLocale; requestCode is passed through unchanged.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CreatePatternActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        // Lets the layout extend behind the status bar while keeping a stable layout as the system
        // bars change.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void initViews() {
        // The greeting is set only when a member is loaded; an empty email gives an empty string
        // rather than a bare "Hi,".
        Members members = UserManager.getInstance().getMembers();
        if (members != null) {
            String email = members.getEmail();
            textView.setText(TextUtils.isEmpty(email) ? "" : "Hi," + email);
        }

        // Attached after the views are bound, because the listener uses lockPatternView and,
        // through showStatus, patternTv.
        lockPatternView.setOnPatternListener(patternListener);
    }

    @OnClick(R.id.oh)
    public void onClose() {
        finish();
    }

    private LockPatternView.OnPatternListener patternListener =
            new LockPatternView.OnPatternListener() {
                @Override
                public void onPatternStart() {
                    // A new stroke cancels any pending delayed clear, such as the 600 ms one from
                    // CONFIRMERROR, so it cannot wipe the drawing in progress. It also returns the
                    // view from ERROR to DEFAULT mode.
                    lockPatternView.cancelClearPattern();
                    lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                }

                @Override
                public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                    // A copy is stored so later changes to the list passed in cannot alter
                    // savedPattern. Example: a four-cell first drawing gives LESSERROR and leaves
                    // savedPattern null, so the next drawing again counts as a first drawing.
                    if (savedPattern == null && pattern.size() >= 5) {
                        savedPattern = new ArrayList<>(pattern);
                        showStatus(PatternStatus.CORRECT, pattern);
                    } else if (savedPattern == null && pattern.size() < 5) {
                        showStatus(PatternStatus.LESSERROR, pattern);
                    } else if (savedPattern != null) {
                        // List.equals compares element by element in order, so the same cells
                        // drawn in another order are a mismatch; savedPattern stays set, so the
                        // user retries only the confirmation.
                        if (savedPattern.equals(pattern)) {
                            showStatus(PatternStatus.CONFIRMCORRECT, pattern);
                        } else {
                            showStatus(PatternStatus.CONFIRMERROR, pattern);
                        }
                    }
                }
            };

    /**
     * Every status first sets patternTv's message and colour from the enum constant; the switch
     * then changes only the pattern view and, on success, saves and closes.
     */
    private void showStatus(PatternStatus status, List<LockPatternView.Cell> pattern) {
        patternTv.setTextColor(getResources().getColor(status.colorRes));
        patternTv.setText(status.messageRes);

        switch (status) {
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
                // A mismatch shows the drawing in ERROR mode and clears it 600 ms later, unless
                // onPatternStart cancels the clear first.
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.clearPatternDelayed(600L);
                break;
            case CONFIRMCORRECT:
                // Saving comes before applyLocale, so the pattern is stored before the enabled
                // flag is set and the result is returned.
                savePattern(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                applyLocale();
                break;
        }
    }

    /**
     * Shows a confirmation toast, switches the pattern flag on in SafePrefs, sets result code 1
     * with "result" true, then finishes.
     */
    private void applyLocale() {
        ToastUtils.showToast(R.string.e8);
        Intent intent = new Intent();
        SafePrefs.setPatternEnabled(true);
        intent.putExtra("result", true);
        setResult(1, intent);
        finish();
    }

    /**
     * The cells become bytes through PatternGeometry and are stored as a UTF-8 decoded string. If
     * the charset lookup throws, the trace is printed, nothing is stored, and showStatus still
     * goes on to applyLocale.
     */
    private void savePattern(List<LockPatternView.Cell> pattern) {
        byte[] hash = PatternGeometry.patternToBytes(pattern);
        try {
            SafePrefs.savePattern(new String(hash, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.au;
    }

    /**
     * Each constant pairs the message shown in patternTv with its text colour; LESSERROR and
     * CONFIRMERROR share one colour and the other three share another.
     */
    private enum PatternStatus {
        DEFAULT(R.string.e1, R.color.d6),
        CORRECT(R.string.e0, R.color.d6),
        LESSERROR(R.string.e2, R.color.eg),
        CONFIRMERROR(R.string.dz, R.color.eg),
        CONFIRMCORRECT(R.string.dy, R.color.d6);

        private PatternStatus(int messageRes, int colorRes) {
            this.messageRes = messageRes;
            this.colorRes = colorRes;
        }

        private int messageRes;
        private int colorRes;
    }
}
