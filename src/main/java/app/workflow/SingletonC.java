package app.workflow;

import org.jetbrains.annotations.NotNull;

public final class SingletonC extends NavigationCommand {
   @NotNull
   public static final SingletonC INSTANCE = new SingletonC();

   /**
    * Private, so INSTANCE stays the only SingletonC; NavigationCommand receives null.
    */
   private SingletonC() {
      super(null);
   }
}
