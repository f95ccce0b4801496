/*
 * Abstract BaseMessage subclass whose constructor passes seven nulls and false to BaseMessage.
 */
package app.workflow;

public abstract class AbstractBaseC extends BaseMessage {

   protected AbstractBaseC() {
      super(null, null, null, null,
            null, null, null, false);
   }
}
