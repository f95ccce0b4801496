package app.workflow;

import org.jetbrains.annotations.NotNull;

/**
 * This result is stateless. Use the shared INSTANCE; the private constructor blocks new copies.
 */
public final class ReadyState extends NavigationResult {
    @NotNull
    public static final ReadyState INSTANCE = new ReadyState();

    private ReadyState() {
        super(null);
    }
}
