/*
 * Shared static state for ActivityLifecycleListener: the started-activity count, the foreground
 * flag, the exclusion test and the analytics run after the app enters the foreground. register
 * adds a new listener on each call, and every listener updates the same count.
 */
package com.dorsadex.exchange.app;

import android.app.Activity;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.exchange.module.main.activity.SplashActivity;
import com.dorsadex.exchange.module.safe.activity.VerifyFingerprintActivity;
import com.dorsadex.exchange.module.safe.activity.VerifyPatternActivity;
import com.dorsadex.exchange.module.safe.activity.VerifyPwdActivity;

public abstract class LifecycleHelper {
    static int startedCount;
    public static boolean inForeground;

    static void onAppStarted(){
        refreshAppData();
    }

    public static void register() {
        AppContext.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    private static void refreshAppData(){
        AppAnalytics.logAppOpen();
        AppAnalytics.logAndroidDownload();
        AppAnalytics.logOnlineUser();

    }

    /**
     * Any activity whose class is in the account activity package counts as excluded, as do the
     * splash screen and the three verify screens.
     */
    static boolean isExcludedActivity(Activity activity){
        return  activity.getClass().getPackage().getName().equals("com.dorsadex.exchange.module.account.activity")
            ||  activity instanceof SplashActivity
            ||  activity instanceof VerifyPatternActivity
            ||  activity instanceof VerifyFingerprintActivity
             || activity instanceof VerifyPwdActivity;
    }
}
