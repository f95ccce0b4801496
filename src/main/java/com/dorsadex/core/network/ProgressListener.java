/*
 * Receives the bytes handled so far, the expected total and a completion flag.
 */
package com.dorsadex.core.network;

interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
