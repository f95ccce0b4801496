/*
 * Abstract BaseMessage subclass whose constructor passes seven nulls and false to BaseMessage.
 */
package app.workflow;

public abstract class AbstractBaseB extends BaseMessage {

   protected AbstractBaseB() {
      super(null, null, null, null, null,
            null, null, false);
   }
}
