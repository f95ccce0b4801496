/*
 * Exposes a secret string produced by the native security library.
 */
package com.dorsadex.libsecurity;

public class Security {
    static {
        System.loadLibrary("security");  //表示加载的动态库的名称
    }

    public static native String getSecret();
}
