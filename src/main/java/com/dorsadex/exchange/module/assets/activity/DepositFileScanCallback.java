/*
 * Handles the virus scan result for an uploaded deposit receipt. Each returned file's status is
 * checked. "clean" marks the receipt item clean, records the status and sets receiptUploaded.
 * "infected" records the status and marks the item infected. Any other status requests another
 * scan of the same path through scanReceiptFile. An error clears submitting, marks the item failed
 * and shows a toast.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.FileInfo;
import com.dorsadex.exchange.module.bean.Files;

import java.util.List;

class DepositFileScanCallback implements ResponseCallback<FileInfo> {

    final DepositActivity activity;
    /**
     * Path of the uploaded receipt, reused whenever the scan has to be requested again.
     */
    final String filePath;

    DepositFileScanCallback(DepositActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(FileInfo fileInfo) {
        // Example: a one-file reply with status "pending" leads to exactly one more
        // scanReceiptFile(filePath) call. A one-file reply with "clean" sets receiptUploaded to
        // true and requests nothing further.
        List<Files> fileInfoFiles = fileInfo.getFiles();
        for (Files file : fileInfoFiles) {
            // equals is called on the status, so the status string must be non-null.
            if (file.getStatus().equals("clean")) {
                activity. receiptItemView.showClean();
                activity.securityStatus = file.getStatus();
                activity.receiptUploaded = true;
                continue;
            } else if (file.getStatus().equals("infected")) {
                // securityStatus is written on both finished outcomes, but receiptUploaded is set
                // only on the clean branch.
                activity.securityStatus = file.getStatus();
                activity. receiptItemView.showInfected();
                continue;
            } else {
                // Scan not finished yet, check again
                activity.scanReceiptFile(filePath);
            }
        }
    }

    @Override
    public void onError(ReqError e) {
        // Failure resets submitting and shows the receipt as failed; it does not start another
        // scan.
        activity. submitting = false;
        activity. receiptItemView.showFailed();
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.show(e.getMessage());
        } else {
            ToastUtils.show(R.string.ajax_error);
        }
    }
}
