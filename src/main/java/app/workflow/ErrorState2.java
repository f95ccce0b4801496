package app.workflow;

import org.jetbrains.annotations.NotNull;

/**
 * Private constructor keeps INSTANCE the only object, so identity comparison is enough.
 */
public final class ErrorState2 extends BaseHolder {
    @NotNull
    public static final ErrorState2 INSTANCE = new ErrorState2();

    private ErrorState2() {
        super(null);
    }
}
