/*
 * Receives the progress and result of a file download. Progress moves the activity's downloadPb
 * bar, a finished file goes to ApkInstaller.installApk, and a failure only logs the throwable's
 * message.
 */
package com.dorsadex.exchange.module.global.activity;

import com.dorsadex.core.network.ApiResponse;
import com.dorsadex.core.network.Call;
import com.dorsadex.core.network.callback.ProgressCallback;
import com.dorsadex.core.util.Logger;
import com.dorsadex.exchange.util.ApkInstaller;

import java.io.File;

class ApkDownloadCallback implements ProgressCallback<File> {
     final ApkUpdateActivity activity;

    ApkDownloadCallback(ApkUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        // A length of zero or less gives no usable ratio, so the bar is left as it is.
        if (contentLength <= 0) {
            return;
        }
        // This is the fraction of bytes read, scaled to a whole percentage below; for example, 512
        // of 2048 bytes gives 0.25 and a bar value of 25.
        double now = (bytesRead * 1.0) / contentLength * 1.0;
        activity.downloadPb.setProgress((int) (now * 100.0));
    }

    @Override
    public void onResponse(Call<File> call, ApiResponse<File> response) {
        File file = response.getBody();
        ApkInstaller.installApk(file);
    }

    @Override
    public void onFailure(Call<File> call, Throwable tr) {
        Logger.log(tr.getMessage());
    }
}
