package com.dorsadex.exchange.fpush;

import androidx.annotation.NonNull;

import com.dorsadex.exchange.prefs.AppPrefs;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Where Firebase Cloud Messaging hands the app this device's new push token: it is stored (AppPrefs
 * push token) and reported to the server through FcmTokenManager.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        AppPrefs.setPushToken(token);
        FcmTokenManager.reportToken(0);
    }
}
