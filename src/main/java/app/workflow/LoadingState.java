package app.workflow;

import org.jetbrains.annotations.NotNull;

/**
 * Private constructor keeps INSTANCE the only object, so identity comparison is enough.
 */
public final class LoadingState extends BaseHolder {
    @NotNull
    public static final LoadingState INSTANCE = new LoadingState();

    private LoadingState() {
        super(null);
    }
}
