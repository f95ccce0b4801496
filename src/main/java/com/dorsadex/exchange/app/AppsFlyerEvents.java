/*
 * Reports sign-up, login and activation to AppsFlyer as the events af_signup, af_login and
 * af_activated, each sent through the shared application context.
 */
package com.dorsadex.exchange.app;

import com.dorsadex.core.app.AppContext;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;

public abstract class AppsFlyerEvents {


    /**
     * 跟踪注册事件
     */
    public static void trackSignUp(){
        // A fresh empty map is built for each call, so these events carry no values.
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(AppContext.getContext(), "af_signup", eventValue);
    }
    /**
     * 跟踪登陆事件
     */
    public static void trackLogin(){
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(AppContext.getContext(), "af_login", eventValue);
    }

    /**
     * 跟踪激活事件
     */
    public static void trackActivated(){
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(AppContext.getContext(), "af_activated", eventValue);
    }








}
