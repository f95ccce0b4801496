package app.workflow;

import org.jetbrains.annotations.NotNull;

public final class SingletonA extends CaptureCommand {
   @NotNull
   public static final SingletonA INSTANCE = new SingletonA();

   /**
    * Private, so INSTANCE stays the only SingletonA; CaptureCommand receives null.
    */
   private SingletonA() {
      super(null);
   }
}
