/*
 * Counts bytes as a response body is read. After every read, on the reading thread, it reports the
 * running total, the delegate's content length and an end flag to the body's listener.
 */
package com.dorsadex.core.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class DownloadProgressSource extends ForwardingSource {
    long bytesRead = 0L;
    final ProgressResponseBody responseBody;

    DownloadProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // End of stream returns -1, which adds nothing but reports done. For example, reads of
        // 8192 bytes and then -1 report 8192 twice, the second time with done true.
        this.bytesRead += bytesRead != -1 ? bytesRead : 0;
        if (responseBody.listener != null) {
            responseBody.listener.onProgress(this.bytesRead, responseBody.delegate.contentLength(), bytesRead == -1);
        }
        return bytesRead;
    }
}
