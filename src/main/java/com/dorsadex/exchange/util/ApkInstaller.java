/*
 * Downloads an update package, opens the system installer for it, and schedules the update check.
 * checkForUpdate waits 1.5 s, asks MobileApi for the android version, and passes the answer to
 * ApkUpdateChecker, which may open ApkUpdateActivity. downloadApk saves the package in an
 * upgrade_apk folder under the app's external files directory, names it from the URL, and reports
 * through the given ProgressCallback. installApk then starts an ACTION_VIEW intent for the
 * finished File. Download and install use the Application from AppContext, not an Activity.
 */
package com.dorsadex.exchange.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.network.HttpClient;
import com.dorsadex.core.network.callback.ProgressCallback;
import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.exchange.module.MobileApi;

import java.io.File;
import java.util.List;

public abstract class ApkInstaller {
    private static String fileNameFromUrl(String url) {
        String fileName = null;
        if (url != null) {
            int fileNamePos = url.lastIndexOf("/");
            int paramsPos = url.lastIndexOf("?");

            if (fileNamePos == -1) {
                fileName = url.substring(0, paramsPos == -1 ? url.length() : paramsPos);
            } else {
                fileName = url.substring(fileNamePos + 1, paramsPos == -1 ? url.length() : paramsPos);
            }

        }
        return fileName;
    }

    public static void downloadApk(String url, ProgressCallback<File> callback) {
        String filename = AppContext.getApplication().getExternalFilesDir("upgrade_apk") + File.separator + fileNameFromUrl(url) + ".apk";
        HttpClient.getInstance().downloadFile(url, filename, false, callback);
    }

    public static void installApk(File file) {
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context, not from an Activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Application app = AppContext.getApplication();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Uri apkUri;
            apkUri = FileProvider.getUriForFile(app, String.format("%s.file_provider", "com.dorsadex.exchange"), file);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Every activity that resolves the intent is granted read and write access to the
            // content Uri before the installer starts.
            List<ResolveInfo> resInfoList = app.getPackageManager().queryIntentActivities(install, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                app.grantUriPermission(resolveInfo.activityInfo.packageName, apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // setFlags replaces the flags set earlier, which is why FLAG_ACTIVITY_NEW_TASK is
            // repeated here.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            app.startActivity(install);
            return;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri apkUri;
            apkUri = FileProvider.getUriForFile(app, String.format("%s.file_provider", "com.dorsadex.exchange"), file);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // The intent starts only when at least one activity resolves it, so no
        // ActivityNotFoundException is thrown when nothing can install the file.
        List<ResolveInfo> list = app.getPackageManager().queryIntentActivities(install, 0);
        if (list.size() > 0) {
            app.startActivity(install);
        }
    }

    public static void checkForUpdate(Context context) {
        // The request runs 1500 ms later through DelayUtil. ApkUpdateChecker keeps the context so
        // it can start ApkUpdateActivity when the response arrives.
        DelayUtil.postDelayed(
                () -> MobileApi.instance.getMobileVersion("android").enqueue(new ApkUpdateChecker(context)
                ),
                1500L
        );
    }
}
