/*
 * Single shared navigation command, and the private constructor keeps INSTANCE the only one made
 * here.
 */
package app.workflow;

import org.jetbrains.annotations.NotNull;

public final class IdleIdentity extends NavigationCommand2 {
  @NotNull
  public static final IdleIdentity INSTANCE = new IdleIdentity();

  private IdleIdentity() {
    super(null);
  }
}
