package app.workflow;

import org.jetbrains.annotations.NotNull;

/**
 * Private constructor keeps INSTANCE the only object, so identity comparison is enough.
 */
public final class IdleState extends BaseHolder {
    @NotNull
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(null);
    }
}
