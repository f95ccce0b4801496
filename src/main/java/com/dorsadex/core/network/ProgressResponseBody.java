/*
 * Wraps a response body so that reading it reports download progress. Length and type come
 * straight from the delegate. The counting source is created on the first source() call and
 * cached, so later calls keep adding to the same running total. DownloadProgressSource reads this
 * body's listener and delegate to report.
 */
package com.dorsadex.core.network;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    final ResponseBody delegate;
    final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new DownloadProgressSource(this, source);
    }
}
