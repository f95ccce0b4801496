/*
 * Single shared navigation command, and the private constructor keeps INSTANCE the only one made
 * here.
 */
package app.workflow;

import org.jetbrains.annotations.NotNull;

public final class ResetIdentity extends NavigationCommand2 {
  @NotNull
  public static final ResetIdentity INSTANCE = new ResetIdentity();

  private ResetIdentity() {
    super(null);
  }
}
