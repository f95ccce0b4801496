/*
 * Counts bytes as a request body is written. After each write it posts a progress report to the
 * listener through HttpClient.post.
 */
package com.dorsadex.core.network;

import androidx.annotation.NonNull;

import com.dorsadex.core.network.security.ErrorReporter;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class UploadProgressSink extends ForwardingSink {
    long bytesWritten = 0L;
    final ProgressRequestBody requestBody;

    UploadProgressSink(ProgressRequestBody requestBody, Sink delegate) {
        super(delegate);
        this.requestBody = requestBody;
    }

    @Override
    public void write(@NonNull Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        bytesWritten += byteCount;
        if (requestBody.listener != null) {
            requestBody.client.post(() -> {
                try {
                    // The posted task reads bytesWritten when it runs, not when it was posted, so
                    // queued reports can show a later total. Done is true only when the count
                    // equals the content length, so an unknown length of -1 never reports done.
                    requestBody.listener.onProgress(bytesWritten, requestBody.delegate.contentLength(), bytesWritten == requestBody.delegate.contentLength());
                } catch (IOException e) {
                    ErrorReporter.report(e);
                }
            });
        }
    }
}
