package app.workflow;

import org.jetbrains.annotations.NotNull;

public final class SingletonB extends NavigationCommand {
   @NotNull
   public static final SingletonB INSTANCE = new SingletonB();

   /**
    * Private, so INSTANCE stays the only SingletonB; NavigationCommand receives null.
    */
   private SingletonB() {
      super(null);
   }
}
