/*
 * Gives a workflow task the id that completeTask reports it under.
 */
package app.workflow

interface Identifiable {
  val id: String
}
