/*
 * Fetches a URL with OkHttp and writes the body to a local file, delivering an ApiResponse whose
 * body is that File. enqueueRaw and execute both go through save, which copies the headers, turns
 * a non-2xx status or a missing body into a ReqError, and streams into a temporary file before
 * renaming it. enqueue maps the raw result onto a ResponseCallback's success or error.
 * Asynchronous results and progress are posted to the main thread through the client.
 */
package com.dorsadex.core.network;

import androidx.annotation.NonNull;

import com.dorsadex.core.network.callback.RawCallback;
import com.dorsadex.core.network.callback.ResponseCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads a URL into a file. Without overwrite, a file already at the target is delivered as
 * is. The bytes go to "<target>.tmp" first and are renamed when complete, so a file at the target
 * is always whole. Progress, when asked for, is reported on the main thread.
 */
class DownloadCall implements Call<File> {
    final HttpClient client;
    final String url;
    final File target;
    final boolean overwrite;
    final ProgressListener listener;

    DownloadCall(HttpClient client, String url, String fileName, boolean overwrite) {
        this(client, url, fileName, overwrite, null);
    }

    DownloadCall(HttpClient client, String url, String fileName, boolean overwrite, ProgressListener listener) {
        this.client = client;
        this.url = url;
        // The target path is fixed here; its parent directories are created only when a download
        // succeeds.
        this.target = new File(fileName);
        this.overwrite = overwrite;
        this.listener = listener;
    }

    @Override
    public Call<File> enqueue(ResponseCallback<File> callback) {
        // A ReqError on the response goes to onError, otherwise the File goes to onSuccess; a
        // transport failure becomes a ReqError with code 0 and the exception's message.
        enqueueRaw(new RawCallback<File>() {
            @Override
            public void onResponse(Call<File> call, ApiResponse<File> response) {
                if (response.getError() != null) {
                    callback.onError(response.getError());
                } else {
                    callback.onSuccess(response.getBody());
                }
            }

            @Override
            public void onFailure(Call<File> call, Throwable error) {
                callback.onError(new ReqError(error.getMessage()));
            }
        });
        return this;
    }

    @Override
    public void enqueueRaw(RawCallback<File> callback) {
        // Checked before any request is made: an existing regular file skips the network and is
        // reported as a status 200 response with no OkHttp Response behind it.
        if (!overwrite && target.isFile()) {
            ApiResponse<File> existing = new ApiResponse<>(null, 200, null, null, new HashMap<>(), target, null);
            client.post(() -> callback.onResponse(this, existing));
            return;
        }
        client.httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                client.post(() -> callback.onFailure(DownloadCall.this, e));
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) {
                try {
                    ApiResponse<File> result = save(response);
                    client.post(() -> callback.onResponse(DownloadCall.this, result));
                } catch (IOException e) {
                    client.post(() -> callback.onFailure(DownloadCall.this, e));
                }
            }
        });
    }

    @Override
    public ApiResponse<File> execute() {
        try {
            // Runs on the calling thread and posts nothing; a transport error becomes a ReqError
            // with code 0 instead of being thrown.
            return save(client.httpClient.newCall(new Request.Builder().url(url).build()).execute());
        } catch (IOException e) {
            return new ApiResponse<>(null, 0, null, null, new HashMap<>(), null, new ReqError(e.getMessage()));
        }
    }

    private ApiResponse<File> save(Response response) throws IOException {
        Map<String, String> headers = new HashMap<>();
        // Only one value is kept per header name, because response.header returns the last value
        // when a name repeats.
        for (String name : response.headers().names()) {
            headers.put(name, response.header(name));
        }
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                return new ApiResponse<>(response, response.code(), null, null, headers, null,
                        new ReqError(response.code(), response.message()));
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            File tmp = new File(target.getPath() + ".tmp");
            // The body is wrapped only when a listener exists, and each progress report is
            // re-posted to the main thread.
            ResponseBody source = listener == null ? body
                    : new ProgressResponseBody(body, (progress, total, done) -> client.post(() -> listener.onProgress(progress, total, done)));
            try (BufferedSink sink = Okio.buffer(Okio.sink(tmp))) {
                sink.writeAll(source.source());
            }
            // Reads as (exists and delete fails) or rename fails: an old target is removed first
            // because File.renameTo may not replace an existing file, and the rename is not tried
            // at all when that delete fails.
            if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
                throw new IOException("Cannot move download to " + target);
            }
            return new ApiResponse<>(response, response.code(), null, null, headers, target, null);
        }
    }
}
