/*
 * Listens to the lock pattern view while a new pattern is set: the first accepted drawing is kept
 * on the activity, and every later drawing is checked against it. Each outcome goes back to the
 * activity through showStatus.
 */
package com.dorsadex.exchange.module.safe.activity;

import com.dorsadex.exchange.uiLib.pattern.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

class CreatePatternCallback implements LockPatternView.OnPatternListener {

    final CreatePatternActivity activity;

    CreatePatternCallback(CreatePatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStarted() {

        // Stops any pending clear of the last drawing and puts the view back in its default
        // display mode, so the new stroke starts from a neutral state.
        activity.lockPatternView.cancelDelayedClear();
        activity.lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {

        // first drawing needs at least 5 cells; the second one must match the first
        if (activity.pattern == null && pattern.size() >= 5) {

            // The copy keeps the stored first drawing apart from the list object passed in. Once
            // activity.pattern is non-null, every later detection takes the confirm branch.
            activity.pattern = new ArrayList<>(pattern);

            activity.showStatus(CreatePatternActivity.PatternStep.CORRECT, pattern);

        } else if (activity.pattern == null && pattern.size() < 5) {

            // activity.pattern stays null here, so after a 4-cell drawing the next attempt is
            // again treated as a first drawing.
            activity.showStatus(CreatePatternActivity.PatternStep.LESSERROR, pattern);

        } else if (activity.pattern != null) {

            // List.equals compares cells in order, so the same cells drawn in another order count
            // as a mismatch.
            if (activity.pattern.equals(pattern)) {
                activity.showStatus(CreatePatternActivity.PatternStep.CONFIRMCORRECT, pattern);
            } else {
                activity.showStatus(CreatePatternActivity.PatternStep.CONFIRMERROR, pattern);
            }

        }

    }

}
