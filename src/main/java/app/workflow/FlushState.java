package app.workflow;

import org.jetbrains.annotations.NotNull;

/**
 * This command is stateless. Use the shared INSTANCE; the private constructor blocks new copies.
 */
public final class FlushState extends NavigationCommand {
  @NotNull
  public static final FlushState INSTANCE = new FlushState();

  private FlushState() {
    super(null);
  }
}
