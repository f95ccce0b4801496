/*
 * Abstract BaseMessage subclass whose constructor passes seven nulls and false to BaseMessage.
 */
package app.workflow;

public abstract class AbstractBaseA extends BaseMessage {

   protected AbstractBaseA() {
      super(null, null, null, null, null,
            null, null, false);
   }
}
