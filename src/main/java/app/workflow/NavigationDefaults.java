/*
 * Exposes WorkflowModule.INSTANCE as DEFAULT, a constant that is implicitly public, static and
 * final.
 */
package app.workflow;

import org.jetbrains.annotations.NotNull;

public interface NavigationDefaults {
   @NotNull
   WorkflowModule DEFAULT = WorkflowModule.INSTANCE;
}
