/*
 * Message channel values; BaseMessage's constructor records mobile under "channel".
 */
package app.workflow;

public enum Channel {
    browser,
    mobile,
    server
}
