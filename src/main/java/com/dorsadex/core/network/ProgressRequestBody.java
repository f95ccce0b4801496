package com.dorsadex.core.network;

import androidx.annotation.NonNull;

import com.dorsadex.core.network.callback.ProgressCallback;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a body so that uploads report progress. The length and type come straight from the
 * delegate.
 */
class ProgressRequestBody extends RequestBody {
    final RequestBody delegate;
    final ProgressCallback listener;
    final HttpClient client;
    private BufferedSink bufferedSink;

    ProgressRequestBody(RequestBody delegate, ProgressCallback listener, HttpClient client) {
        this.delegate = delegate;
        this.listener = listener;
        this.client = client;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // Each write wraps the sink it is given, so a body written again (a retry or a redirect)
        // reaches the new sink and its progress counts from zero.
        bufferedSink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(bufferedSink);
        // Bytes stay in the buffer until flushed, so without this the transport and the progress
        // count would lag behind.
        bufferedSink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new UploadProgressSink(this, sink);
    }
}
