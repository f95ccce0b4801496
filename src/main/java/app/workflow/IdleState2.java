package app.workflow;

import org.jetbrains.annotations.NotNull;

/**
 * This state is stateless. Use the shared INSTANCE; the private constructor blocks new copies.
 */
public final class IdleState2 extends TaskState {
    @NotNull
    public static final IdleState2 INSTANCE = new IdleState2();

    private IdleState2() {
        super(null);
    }
}
