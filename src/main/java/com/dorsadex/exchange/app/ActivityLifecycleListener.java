/*
 * Counts started activities that are not excluded, in the shared LifecycleHelper.startedCount, to
 * detect when the app enters and leaves the foreground. The start that moves the count from 0 to 1
 * refreshes the auth token when a refresh token is stored. It also loads market, asset, account,
 * order and voucher data and opens push and ticker subscriptions, and one second later loads
 * settings and deposit memos and logs analytics. The stop that brings the count back to 0 closes
 * those subscriptions and the push connection. Every counted start also runs the app-lock check.
 */
package com.dorsadex.exchange.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.asset.BankAccountManager;
import com.dorsadex.exchange.module.asset.DepositMemos;
import com.dorsadex.exchange.module.account.manager.AccountManager;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.market.order.OrderManager;
import com.dorsadex.exchange.module.safe.activity.VerifyFingerprintActivity;
import com.dorsadex.exchange.module.safe.activity.VerifyPatternActivity;
import com.dorsadex.exchange.module.voucher.manager.VoucherManager;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.push.PusherClient;

final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {


        // Excluded screens, including the verify screens, are skipped here and in
        // onActivityStopped, so the count stays balanced and opening a verify screen never
        // re-triggers the lock.
        if(LifecycleHelper.isExcludedActivity(activity) ){
            return;
        }
        // Checked before the increment, so the token refresh runs only on the start that moves the
        // count from 0 to 1.
        if(LifecycleHelper.startedCount==0){
            String rf_token=SecurePrefs.getRefreshToken();
            if(!TextUtils.isEmpty(rf_token)){
                //刷新令牌
                MobileApi.instance.refreshAuthToken(rf_token).enqueue(new LoginTokenCallback( this,activity));
            }
        }

        LifecycleHelper.startedCount++;
        if(LifecycleHelper.startedCount == 1) {
            MarketDataManager.getInstance().loadFiatRates();
            MarketDataManager.getInstance().loadTickers();
            AssetCache.getInstance().loadAssets();
            BankAccountManager.getInstance().fetchAccounts(null);
            AccountManager.getInstance().refresh();
            MarketDataManager.getInstance().loadUserData();
            AssetManager.getInstance().subscribe();
            OrderManager.getInstance().start();
            VoucherManager.getInstance().refresh();
            PusherClient.getInstance().connect();
            // The tickers and health-check pushes run while the app is in the foreground.
            MarketDataManager.getInstance().registerTickers();
            MarketDataManager.getInstance().subscribeSettings();
            // onAppStarted runs after 1000 ms and logs the open, download and online-user
            // analytics events.
            DelayUtil.postDelayed(() -> {
                MarketDataManager.getInstance().loadSettings();
                DepositMemos.load();
                LifecycleHelper.onAppStarted();
                }, 1000);
            LifecycleHelper.inForeground=true;
        }

        // The lock check runs when the app enters the foreground; a start within the app only
        // refreshes the open time.
        if(LifecycleHelper.startedCount >= 1) {

            if (!MemberSession.getInstance().isLoggedIn()) {
                return;
            }
            if (SecurePrefs.isPatternUse() || SecurePrefs.isFingerUse()) {
                // Without a recorded open time (zero or less) the lock check ends here, and no
                // time is stored.
                if (SecurePrefs.getLastOpenTime() <= 0) {
                    return;
                }
                //超过 30 分钟才重新验证，否则只刷新时间
                long timeout = (System.currentTimeMillis() - SecurePrefs.getLastOpenTime()) / 1000 / 60;
                if (timeout <= 30 || LifecycleHelper.startedCount > 1) {
                    SecurePrefs.setLastOpenTime(System.currentTimeMillis());
                    return;
                }
                // Pattern wins when both locks are enabled. The open time is not refreshed on this
                // path, and the screen is started from the application context.
                if (SecurePrefs.isPatternUse()) {
                    //手势密码
                    VerifyPatternActivity.start(AppContext.getContext(), 0);
                } else if (SecurePrefs.isFingerUse()) {
                    //指纹
                    VerifyFingerprintActivity.start(AppContext.getContext());
                }
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        if(LifecycleHelper.isExcludedActivity(activity)){
            return;
        }
        // Reaching zero clears the foreground flag and stops only the subscriptions and the push
        // connection, not the data that was loaded.
        LifecycleHelper.startedCount--;
        if(LifecycleHelper.startedCount == 0) {
            LifecycleHelper.inForeground=false;
            MarketDataManager.getInstance().unregisterTickers();
            MarketDataManager.getInstance().unregisterSettings();
            AssetManager.getInstance().unsubscribe();
            OrderManager.getInstance().stop();
            PusherClient.getInstance().disconnect();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


}
