/*
 * Its only constructor is private, so outside code cannot instantiate it.
 */
package app.workflow

class StaticHolder private constructor()
