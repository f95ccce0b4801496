package app.workflow;

import org.jetbrains.annotations.NotNull;

/**
 * This result is stateless. Use the shared INSTANCE; the private constructor blocks new copies.
 */
public final class FailedState extends NavigationResult {
    @NotNull
    public static final FailedState INSTANCE = new FailedState();

    private FailedState() {
        super(null);
    }
}
