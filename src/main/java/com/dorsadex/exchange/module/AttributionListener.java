/*
 * Listens for install-attribution callbacks and records the media source as the flyer channel in
 * AppPrefs, but only for non-organic installs; the other three callbacks do nothing.
 */
package com.dorsadex.exchange.module;

import android.text.TextUtils;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

/**
 * 归因监听
 */
class AttributionListener implements AppsFlyerConversionListener {

    final FApplication application;

    AttributionListener(FApplication application) {
        this.application = application;
    }


    @Override
    public void onInstallConversionDataLoaded(Map<String, String> map) {
        // Both keys must be present before anything is read. For example, {af_status: "Organic"}
        // stores nothing, and {af_status: "Non-organic", media_source: ""} returns early, so any
        // channel saved earlier is kept.
        if (!CommonUtils.isEmpty(map) && map.containsKey("af_status") && map.containsKey("media_source")) {
            String afStatus = map.get("af_status");
            if ("Non-organic".equals(afStatus)) {
                String media_source = map.get("media_source");
                if (TextUtils.isEmpty(media_source)) {
                    return;
                }
                AppPrefs.setFlyerChannel(media_source);
            }
        }
    }

    @Override
    public void onInstallConversionFailure(String s) {

    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {

    }

    @Override
    public void onAttributionFailure(String s) {

    }
}
