package app.workflow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SuccessResult extends ScreenNavigation {
    private final int resultCode;

    public SuccessResult(int resultCode) {
        super(null);
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        // Equality and hash use only resultCode, so two instances with the same code are
        // interchangeable, for example as map keys.
        SuccessResult successResult = (SuccessResult) obj;
        return getResultCode() == successResult.getResultCode();
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(getResultCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "Success(resultCode=" + getResultCode() + ")";
    }
}
