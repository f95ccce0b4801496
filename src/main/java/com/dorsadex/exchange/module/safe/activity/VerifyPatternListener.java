/*
 * Checks a drawn lock pattern against VerifyPatternActivity's storedPattern and sets the activity
 * state to CORRECT or ERROR. Geometry.matchesPattern makes the comparison.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.text.TextUtils;

import com.dorsadex.exchange.uiLib.pattern.geometry.Geometry;
import com.dorsadex.exchange.uiLib.pattern.widget.LockPatternView;

import java.util.List;

class VerifyPatternListener implements LockPatternView.OnPatternListener {
    final VerifyPatternActivity activity;

    VerifyPatternListener(VerifyPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStarted() {
        // Cancels the delayed clear pending on the view before a new pattern is drawn.
        activity.lockPatternView.cancelDelayedClear();
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // A null pattern leaves the activity state unchanged.
        if (pattern != null) {
            // A null or empty storedPattern is compared as a zero-length array. Otherwise
            // getBytes() converts it with the platform default charset.
            byte[] bytes = TextUtils.isEmpty(activity.storedPattern) ? new byte[0] : activity.storedPattern.getBytes();
            if (Geometry.matchesPattern(pattern, bytes)) {
                activity.applyState(VerifyPatternActivity.PatternStatus.CORRECT);
            } else {
                activity.applyState(VerifyPatternActivity.PatternStatus.ERROR);
            }
        }
    }
}
