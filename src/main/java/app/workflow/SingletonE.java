/*
 * Single shared ErrorCommand made with a null argument; the private constructor leaves INSTANCE as
 * the only object.
 */
package app.workflow;

import org.jetbrains.annotations.NotNull;

public final class SingletonE extends ErrorCommand {
   @NotNull
   public static final SingletonE INSTANCE = new SingletonE();

   private SingletonE() {
      super(null);
   }
}
