/*
 * Keeps the current member in memory, backed by a JSON copy in SecurePrefs; the logged-in flag
 * itself lives only in SecurePrefs. getMember reloads the member from the stored JSON whenever the
 * cached one is null. Changing the login state through setLoginState also triggers
 * MarketDataManager.loadUserData, and logout uses it.
 */
package com.dorsadex.exchange.app;

import android.app.Activity;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.core.util.Logger;
import com.dorsadex.exchange.module.account.activity.AppTwoFactorActivity;
import com.dorsadex.exchange.module.asset.BankAccountManager;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.prefs.SecurePrefs;

public class MemberSession {

    private Members member;

    public static MemberSession getInstance() {
        return MemberHolder.instance;
    }

    public void setMember(Members member){
        this.member=member;
        // A null member clears only the cache; the stored JSON and sn stay, so the next getMember
        // reloads the old member.
        if(member == null){
            return;
        }
        SecurePrefs.setMembersJson(JsonUtils.toJson(member));
        SecurePrefs.setMembersSn(member.getSn());
    }

    public Members getMember(){
        Logger.log("Member : "+(member!=null?"cached":"stored"));
        if(member==null) {
            member = JsonUtils.fromJson(SecurePrefs.getMembersJson(), Members.class);
        }
        return member;
    }

    public boolean isLoggedIn(){
        return SecurePrefs.isLoggedIn();
    }

    public void logout() {
        this.member=null;
        // The flag is cleared before the tokens and the stored member, so the user-data reload
        // inside setLoginState already sees a logged-out state.
        this.setLoginState(false);
        SecurePrefs.setMembersJson("");
        SecurePrefs.setAccessToken("");
        SecurePrefs.setRefreshToken("");
        MarketDataManager.getInstance().clearSelectedSymbols();
        BankAccountManager.getInstance().clearSelectedAccount();
        BankAccountManager.getInstance().clearAccounts();
    }


    /**
     * Package-private, so the single instance comes from MemberHolder.
     */
    MemberSession() {
    }
    //保存令牌
    public void saveTokens(Members member) {
        // Stores the tokens only; the member, its JSON and the login flag are not touched, and a
        // null member does nothing.
        if (member == null) {
            return;
        }
        SecurePrefs.setAccessToken(member.getToken());
        SecurePrefs.setRefreshToken(member.getRefresh_token());
    }
    //设置登录状态
    public void setLoginState(boolean isSuccess) {
        SecurePrefs.setLoggedIn(isSuccess);
        MarketDataManager.getInstance().loadUserData();
    }


    //是否登录或跳转登录页面
    public boolean requireLogin() {
        // When logged out, opens LoginActivity from the application context and returns false;
        // otherwise returns true.
        if (!SecurePrefs.isLoggedIn()) {
            com.dorsadex.exchange.module.account.activity.LoginActivity.start(AppContext.getContext());
            return false;
        }
        return true;
    }

    //二次验证
    public boolean showTwoFactorVerify(Activity activity, int requestCode) {

        // Logged-out users get false before any member is loaded.
        if (!isLoggedIn()) {
            return false;
        }
        // Reloads the member from storage if needed, so returns false only if none is held. App
        // verification wins over SMS, and SMS over email, passing modes 0, 1 and 2. Returns true
        // only when a verify screen was started.
        Members m=getMember();
        if(m!=null&&m.isTwo_factors()){
            if(m.isApp_two_factor()) {
                AppTwoFactorActivity.start(activity, requestCode, 0);
            }
            else if(m.isSms_two_factor()){
                AppTwoFactorActivity.start(activity, requestCode, 1);
            }
            else if(m.isEmail_two_factor()){
                AppTwoFactorActivity.start(activity, requestCode, 2);
            }
            else{
                return false;
            }
        }
        else{
            return false;
        }
        return true;
    }


}
