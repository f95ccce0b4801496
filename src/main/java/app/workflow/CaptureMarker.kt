/*
 * Its only constructor is private and unused, so it has no instances.
 */
package app.workflow

class CaptureMarker private constructor()
