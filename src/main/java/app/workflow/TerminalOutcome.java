/*
 * Immutable OutcomeMarker that carries one boolean result; equality, hash and text all depend on
 * that boolean alone.
 */
package app.workflow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TerminalOutcome implements OutcomeMarker {
   private final boolean outcome;

   public TerminalOutcome(boolean outcome) {
      this.outcome = outcome;
   }

   public final boolean getOutcome() {
      return this.outcome;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TerminalOutcome)) {
         return false;
      } else {
         TerminalOutcome terminal = (TerminalOutcome)other;
         return this.outcome == terminal.outcome;
      }
   }

   public int hashCode() {
      boolean value = this.outcome;
      boolean result = value;
      if (value) {
         result = true;
      }

      // The hash is 1 for true and 0 for false, so equal instances hash alike.
      return result ? 1 : 0;
   }

   @NotNull
   public String toString() {
      // Produces, for example, Terminal(outcome=true); the label is Terminal, not the class name.
      String text = "Terminal(outcome=";
      boolean value = this.outcome;
      boolean result = value;
      if (value) {
         result = true;
      }

      text = text + result + ')';
      return text;
   }
}
