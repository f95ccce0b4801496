/*
 * Task state marking completion that records whether the applicant was cleared, and two instances
 * are equal exactly when that flag matches.
 */
package app.workflow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Finished extends TaskState {
    private final boolean applicantCleared;

    @Override
    @NotNull
    public String toString() {
        return "Finished(applicantCleared=" + this.applicantCleared + ")";
    }

    @Override
    public int hashCode() {
        int result = this.applicantCleared ? 1 : 0;
        // Gives 1 for a cleared applicant and 0 otherwise, which agrees with equals.
        return result != 0 ? 1 : result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once, and otherwise only another Finished with the
        // same flag is equal, so null fails.
        if (this != other) {
            if (other instanceof Finished) {
                Finished that = (Finished)other;
                if (this.applicantCleared == that.applicantCleared) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public Finished(boolean applicantCleared) {
        super(null);
        this.applicantCleared = applicantCleared;
    }
}
