/*
 * Static wrappers returning three strings from the native taldavio-lib library, which the static
 * block loads when the class is first initialised, before any native call.
 */
package com.taldavio.encryption;

public class Encryption {

    static
    {
        System.loadLibrary("taldavio-lib");
    }
    public static String getTaldaVioKey()
    {
        return taldavioKey();
    }

    public static String getKey()
    {
        return key();
    }

    public static String getHex()
    {
        return hex();
    }

    public static native String taldavioKey();
    public static native String key();
    public static native String hex();
}
