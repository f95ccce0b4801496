/*
 * Identifiable item for proof of address holding only its id, so equality follows that id.
 */
package app.workflow

data class ProofOfAddress(
    override val id: String
) : Identifiable
