/*
 * Single shared idle task state, and the private constructor keeps INSTANCE the only one made
 * here.
 */
package app.workflow;

import org.jetbrains.annotations.NotNull;

public final class IdleTaskState extends TaskState {
    @NotNull
    public static final IdleTaskState INSTANCE = new IdleTaskState();

    private IdleTaskState() {
        super(null);
    }
}
