package com.velravo.exchange.module;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.velravo.exchange.lib.http.HttpManager;
import com.velravo.exchange.lib.language.LanguageManager;
import com.velravo.exchange.lib.settings.SettingsStore;
import com.velravo.exchange.lib.utils.LocaleUtils;
import com.velravo.exchange.lib.pusher.PusherManager;
import com.velravo.exchange.module.assets.manager.AssetsManager;
import com.velravo.exchange.module.manager.AccountTracker;
import com.velravo.exchange.module.manager.AppInitializer;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.geetest.deepknow.DPAPI;

import java.util.Locale;

public class FApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run right after super.attachBaseContext, before onCreate uses classes from
        // secondary dex files.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialised before updateLocale, which calls LanguageManager.setLocale.
        LanguageManager.init(this);
        AccountTracker.init(this);
        updateLocale();
        PusherManager.getInstance().start();
        MarketDataManager.getInstance().init();
        AppInitializer.init();
        DPAPI.getInstance(this, null);
        HttpManager.getInstance().setBaseUrl("https://api.exchange.example");
        AssetsManager.init();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    private void updateLocale(){
        Locale locale;
        int setting = SettingsStore.getLanguage();
        // Setting 1 forces English and 2 forces Simplified Chinese. Any other value follows the
        // system: Chinese systems get Simplified Chinese, all others English.
        if(LocaleUtils.isChineseLocale(this)){
            switch(setting){
                case 1:
                    locale = Locale.ENGLISH;
                    break;
                default:
                    locale = Locale.SIMPLIFIED_CHINESE;
            }
        }else{
            switch(setting){
                case 2:
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                default:
                    locale = Locale.ENGLISH;
            }
        }
        LanguageManager.setLocale(locale);
    }
}
