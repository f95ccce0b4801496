package com.dorsadex.exchange.module;

import android.app.Application;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.network.HttpClient;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.LifecycleHelper;
import com.dorsadex.exchange.interceptor.HeaderInterceptor;
import com.dorsadex.exchange.interceptor.NetworkCheckInterceptor;
import com.dorsadex.exchange.interceptor.TokenRefreshInterceptor;
import com.dorsadex.exchange.module.asset.AreaCodeRepository;
import com.dorsadex.exchange.module.asset.DepositMemos;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.prefs.NightModePrefs;
import com.dorsadex.exchange.startup.ThemeHelper;

/**
 * The application: sets up the shared context, the HTTP client, lifecycle tracking, analytics,
 * attribution, the deposit memos and the stored theme before any screen starts.
 */
public class FApplication extends Application {

    /** The exchange backend used while no host is stored: the stand-in server on this machine. */
    static final String DEFAULT_HOST_URL = "http://127.0.0.1:8080/";

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        String hostUrl = AppPrefs.getHostUrl();
        HttpClient httpClient = HttpClient.getInstance()
                .setBaseUrl(TextUtils.isEmpty(hostUrl) ? DEFAULT_HOST_URL : hostUrl);
        httpClient.addInterceptor(new HeaderInterceptor());
        httpClient.addInterceptor(new TokenRefreshInterceptor());
        httpClient.addInterceptor(new NetworkCheckInterceptor());
        httpClient.setUiPoster(new AppKeyProvider(this));
        LifecycleHelper.register();
        AppAnalytics.init(this);
        AppsFlyerLib.getInstance().registerConversionListener(this, new AttributionListener(this));
        DepositMemos.load();
        AreaCodeRepository.getInstance().loadFromAssets();
        ThemeHelper.changeTheme(this, NightModePrefs.getNightModeStatus(), true);
    }
}
