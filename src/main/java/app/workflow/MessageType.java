/*
 * Analytics message kinds; BaseMessage records one under "type".
 */
package app.workflow;

public enum MessageType {
    alias,
    group,
    identify,
    screen,
    track
}
