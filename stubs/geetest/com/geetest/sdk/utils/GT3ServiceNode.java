/*
 * Stand-in for the Geetest GT3 SDK's GT3ServiceNode (captcha service, not served and not rebuilt):
 * the service region named in the config; the local stand-in keeps it only as a setting.
 */
package com.geetest.sdk.utils;

public enum GT3ServiceNode {
    NODE_CHINA
}
