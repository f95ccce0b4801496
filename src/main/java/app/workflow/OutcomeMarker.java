/*
 * Empty marker interface; TerminalOutcome implements it to mark its values as outcomes.
 */
package app.workflow;

public interface OutcomeMarker {
}
