package app.workflow;

import org.jetbrains.annotations.NotNull;

public final class SingletonD extends StateBase {
   @NotNull
   public static final SingletonD INSTANCE = new SingletonD();

   /**
    * Private, so INSTANCE stays the only SingletonD; StateBase receives null.
    */
   private SingletonD() {
      super(null);
   }
}
