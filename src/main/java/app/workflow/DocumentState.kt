/*
 * Carries a document UUID as one kind of ResultState.
 */
package app.workflow

class DocumentState(val documentUuid: String) : ResultState()
