/*
 * Wraps a static FirebaseAnalytics instance that init must set first; until then every logging
 * method sends nothing, and logAndroidDownload also leaves its flag unset. Each event carries a
 * "source" parameter built from the ChannelReader channel, or "abcc" when that is empty, plus
 * "_android", so channel "play" gives "play_android". logAppOpen and the trigger methods set the
 * Firebase user id to the member id when logged in, and drop the event if no member can be loaded.
 * The trigger methods all send "app_trigger" with platform "2" and an event code.
 */
package com.dorsadex.exchange.app;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.util.DateFormats;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class AppAnalytics {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    private static FirebaseAnalytics analytics;

    //初始化
    public static void init(Application application){
        analytics=FirebaseAnalytics.getInstance(application);
        analytics.setAnalyticsCollectionEnabled(true);

    }

    //app 开启次数 -- 每启动一次
    public static void logAppOpen(){
        if(analytics==null){
            return;
        }
        // When logged out the event is still sent, only without a user id.
        MemberSession session = MemberSession.getInstance();
        Members members;
        if(session.isLoggedIn()){
            members=MemberSession.getInstance().getMember();
            if(members==null){
                return;
            }
            analytics.setUserId(members.getMember_id());
        }
        String source=channel.info.reader.util.ChannelReader.getChannel(AppContext.getContext());
        Bundle params = new Bundle();
        params.putString("source",String.format("%s_%s",TextUtils.isEmpty(source)?"abcc":source,"android"));
        analytics.logEvent("app_open",params);
    }
    //android 下载次数
    public static void logAndroidDownload(){
        // The stored flag is checked before the init check and set before the event is sent, so
        // the event is logged at most once while the flag stays set.
        if(AppPrefs.isDownload()){
            return;
        }
        if(analytics==null){
            return;
        }
        AppPrefs.setDownload(true);
        String source=channel.info.reader.util.ChannelReader.getChannel(AppContext.getContext());
        Bundle params = new Bundle();
        params.putString("source",String.format("%s_%s",TextUtils.isEmpty(source)?"abcc":source,"android"));
        analytics.logEvent("app_android_download", params);

    }



    //注册用戶
    public static void logSignUp(){
        // Sends sign_up with only the source parameter and sets no user id.
        if(analytics==null){
            return;
        }
        String source=channel.info.reader.util.ChannelReader.getChannel(AppContext.getContext());
        Bundle params = new Bundle();
        params.putString("source",String.format("%s_%s",TextUtils.isEmpty(source)?"abcc":source,"android"));
        analytics.logEvent("sign_up", params);

    }

    //活跃用户
    public static void logOnlineUser(){
        if(analytics==null){
            return;
        }
        MemberSession session = MemberSession.getInstance();
        if(!session.isLoggedIn()){
            return;
        }
        Members m=MemberSession.getInstance().getMember();
        if(m==null){
            return;
        }
        // Unlike the other methods, this one uses the stored member sn as the user id, not the
        // member id.
        analytics.setUserId(SecurePrefs.getMembersSn());

        // The event is sent once per distinct formatted date string. A value equal to the stored
        // one returns early; otherwise the new value is stored first and then logged.
        String onlineTime= DateFormats.formatDate(System.currentTimeMillis());
        if(onlineTime.equals(AppPrefs.getLastOnlineTime())){
            //已记录过，
            return;
        }
        AppPrefs.setLastOnlineTime(onlineTime);
        String source=channel.info.reader.util.ChannelReader.getChannel(AppContext.getContext());
        Bundle params = new Bundle();
        params.putString("source",String.format("%s_%s",TextUtils.isEmpty(source)?"abcc":source,"android"));
        analytics.logEvent("app_android_online_user", params);
    }



    //触发统计
    public static void logTrigger(int eventCode){
        if(analytics==null){
            return;
        }

        MemberSession session = MemberSession.getInstance();
        Members members;
        if(session.isLoggedIn()){
            members=MemberSession.getInstance().getMember();
            if(members==null){
                return;
            }
            analytics.setUserId(members.getMember_id());
        }
        String source=channel.info.reader.util.ChannelReader.getChannel(AppContext.getContext());
        //我们这边统计事件格式
        // platform//android 是 2
        //event，event_code
        Bundle params = new Bundle();
        params.putString("platform","2");
        params.putString("event_code",String.valueOf(eventCode));
        params.putString("source",String.format("%s_%s",TextUtils.isEmpty(source)?"abcc":source,"android"));
        analytics.logEvent("app_trigger", params);
    }

    //触发统计(参数 has_otc)
    public static void logOtcState(int eventCode){
        // has_otc is "1" when MarketDataManager reports it is initialized and "2" otherwise;
        // login_state below uses the same 1/2 scheme.
        if(MarketDataManager.getInstance().isInitialized()) {
            AppAnalytics.logTriggerWithParam(eventCode,"has_otc","1");
        }
        else {
            AppAnalytics.logTriggerWithParam(eventCode,"has_otc","2");
        }
    }

    //触发统计(参数 login_state,判断是否登录)
    public static void logLoginState(int eventCode){
        if(MemberSession.getInstance().isLoggedIn()) {
            AppAnalytics.logTriggerWithParam(eventCode,"login_state","1");
        }
        else {
            AppAnalytics.logTriggerWithParam(eventCode,"login_state","2");
        }
    }

    //触发统计(参数，按绑定的参数记录)
    public static void logTriggerWithParam(int eventCode,String key,String value){
        if(analytics==null){
            return;
        }
        MemberSession session = MemberSession.getInstance();
        Members members;
        if(session.isLoggedIn()){
            members=MemberSession.getInstance().getMember();
            if(members==null){
                return;
            }
            analytics.setUserId(members.getMember_id());
        }
        String source=channel.info.reader.util.ChannelReader.getChannel(AppContext.getContext());

        //我们这边统计事件格式
        // platform//android 是 2
        //event，event_code
        Bundle params = new Bundle();
        // The custom key is put first, so a key of "platform", "event_code" or "source" is
        // overwritten by the fixed values below.
        params.putString(key,value);
        params.putString("platform","2");
        params.putString("event_code",String.valueOf(eventCode));
        params.putString("source",String.format("%s_%s",TextUtils.isEmpty(source)?"abcc":source,"android"));
        analytics.logEvent("app_trigger", params);
    }



    /**
     * Maps a code to an event code: 12 to 15 give 3203, 16 to 20 give 3210, 21 gives 3220, 22
     * gives 3230, and any other code keeps the default 3202. Code 17, for example, sends 3210
     * through logTrigger.
     */
    public static void logEventCode(int code){
        int eventCode=3202;
        switch (code){
            case 12:
            case 13:
            case 14:
            case 15:
                eventCode=3203;
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                eventCode=3210;
                break;
            case 21:
                eventCode=3220;
                break;
            case 22:
                eventCode=3230;
                break;

        }
        AppAnalytics.logTrigger(eventCode);
    }
}
