/*
 * Single shared workflow state: the private constructor leaves INSTANCE as the only object and
 * passes null to the parent constructor.
 */
package app.workflow;

import org.jetbrains.annotations.NotNull;

public final class DoneState extends NavigationCommand2 {
    @NotNull
    public static final DoneState INSTANCE = new DoneState();

    private DoneState() {
        super(null);
    }
}
