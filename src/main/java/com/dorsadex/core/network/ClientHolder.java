/*
 * Holds the single HttpClient, built once when the JVM initializes this class.
 */
package com.dorsadex.core.network;

abstract class ClientHolder {
    static final HttpClient client = new HttpClient();
}
