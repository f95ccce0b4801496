package com.dorsadex.exchange.fpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.locale.LocaleHelper;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.BuildConfig;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.prefs.AppPrefs;

/**
 * Reports this device's push token (AppPrefs push token) to the server through POST push_device;
 * action 0 registers it for the signed-in member and language, 1 releases it at sign-out. Nothing
 * is sent while no token is stored.
 */
public final class FcmTokenManager {

    private FcmTokenManager() {
    }

    @SuppressLint("HardwareIds")
    public static void reportToken(int action) {
        String token = AppPrefs.getPushToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Context context = AppContext.getContext();
        String guid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        MobileApi.instance.registerPushDevice(guid == null ? "" : guid, token, "android", Build.VERSION.RELEASE,
                        BuildConfig.VERSION_NAME, Build.DEVICE, LocaleHelper.getLanguageTag(), enabled, "fcm", Build.MODEL, action)
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(ReqError error) {
                    }
                });
    }
}
