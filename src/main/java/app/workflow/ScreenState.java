package app.workflow;

import org.jetbrains.annotations.NotNull;

/**
 * This result is stateless. Use the shared INSTANCE; the private constructor blocks new copies.
 */
public final class ScreenState extends NavigationResult {
    @NotNull
    public static final ScreenState INSTANCE = new ScreenState();

    private ScreenState() {
        super(null);
    }
}
