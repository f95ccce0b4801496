/*
 * Handles the scan status of an uploaded proof-of-address file for AddBankAccountActivity. The
 * activity's currentIndex already points one past the file being checked, so entry currentIndex -
 * 1 of fileList gets the status. The adapter is then refreshed before uploadNext moves on. Errors
 * only show a toast, and the chain stops there.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.FileInfo;
import com.dorsadex.exchange.module.bean.Files;
import com.dorsadex.exchange.module.bean.PoAFileModel;

import java.util.List;

class AddBankAccountFileInfoCallback implements ResponseCallback<FileInfo> {

    final AddBankAccountActivity activity;
    /**
     * This is the path list that is handed back to uploadFiles when a status is neither clean nor
     * infected, so the same paths are submitted again.
     */
    final List fileList;

    AddBankAccountFileInfoCallback(AddBankAccountActivity activity, List fileList) {
        this.activity = activity;
        this.fileList = fileList;
    }

    @Override
    public void onSuccess(FileInfo data) {
        List<Files> files = data.getFiles();
        // Clean or infected marks that entry, sets poaChecked, clears pending paths and uploads the
        // next file of the selection. Any other status calls uploadFiles again.
        for (Files f : files) {
            if (f.getStatus().equals("clean")) {
                ((PoAFileModel) activity.fileList.get(activity.currentIndex - 1)).setStatus("clean");
                activity.fileAdapter.replaceItems(activity.fileList);
                activity.poaChecked = true;
                activity.filePaths.clear();
                // The whole returned list is added, not just the entry f.
                activity.files.addAll(files);
                activity.uploadNext();
            } else if (f.getStatus().equals("infected")) {
                ((PoAFileModel) activity.fileList.get(activity.currentIndex - 1)).setStatus("infected");
                activity.poaChecked = true;
                activity.filePaths.clear();
                activity.fileAdapter.replaceItems(activity.fileList);
                activity.uploadNext();
            } else {
                activity.uploadFiles(fileList);
            }
        }
    }

    @Override
    public void onError(ReqError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(error.getMessage());
        } else {
            ToastUtils.show(R.string.text_error_server_connect);
        }
    }
}
