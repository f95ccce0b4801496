package com.dorsadex.core.network.callback;

/**
 * A raw callback that is also told how many bytes of the upload or download have gone through.
 */
public interface ProgressCallback<T> extends RawCallback<T> {

    void onProgress(long progress, long total, boolean done);
}
