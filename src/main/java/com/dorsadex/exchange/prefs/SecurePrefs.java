/*
 * Static accessors for session and security settings: access and refresh tokens, login flag,
 * member data, and pattern and fingerprint unlock options. All of them use one SecurePreferences
 * store. That store is built once, with a key made by hashing a resource string joined with
 * Security.getSecret(). When the class loads, two more values, the app key and secret, are read
 * through getStored and cached in static fields.
 */
package com.dorsadex.exchange.prefs;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.dorsadex.core.prefs.SecurePreferences;
import com.dorsadex.core.util.HexUtils;
import com.dorsadex.core.util.ResourceUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.libsecurity.Security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressLint("ResourceType")
public abstract class SecurePrefs {

    /**
     * Static fields are initialised in the order written, so this store must stay above appKey and
     * appSecret: their initialisers call getStored and would otherwise find store still null. If
     * the joined text is empty, sha256Hex returns null, and the constructor receives that null.
     */
    protected static final SecurePreferences store = new SecurePreferences(sha256Hex(ResourceUtils.getString(R.string.secure_iv) + Security.getSecret()));
    private static final String appKey = getStored(ResourceUtils.getString(R.string.app_key_));
    private static final String appSecret = getStored(ResourceUtils.getString(R.string.app_secret));

    public static void setLastOpenTime(long timestamp) {
        store.put("last_open_time", timestamp);
    }

    @CheckResult
    public static long getLastOpenTime() {
        return store.getLong("last_open_time");
    }

    public static void setAccessToken(@NonNull String accessToken) {
        store.put("access_token", accessToken);
    }

    @CheckResult
    public static String getAccessToken() {
        return store.getString("access_token");
    }

    public static void setRefreshToken(@NonNull String refreshToken) {
        store.put("refresh_token", refreshToken);
    }

    @CheckResult
    public static String getRefreshToken() {
        return store.getString("refresh_token");
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        store.put("app_is_login", isLoggedIn);
    }

    public static boolean isLoggedIn() {
        return store.getBoolean("app_is_login");
    }

    public static void setMembersJson(@NonNull String json) {
        store.put("members_json", json);
    }

    @CheckResult
    public static String getMembersJson() {
        return store.getString("members_json");
    }

    public static void setMembersSn(@NonNull String sn) {
        store.put("members_sn", sn);
    }

    @CheckResult
    public static String getMembersSn() {
        return store.getString("members_sn");
    }

    public static void setPatternUse(boolean isUse) {
        store.put("pattern_use", isUse);
    }

    public static boolean isPatternUse() {
        return store.getBoolean("pattern_use");
    }

    public static void setPatternPwd(@NonNull String patternPwd) {
        store.put("pattern_pwd", patternPwd);
    }

    @CheckResult
    public static String getPatternPwd() {
        return store.getString("pattern_pwd");
    }

    public static void setFingerUse(boolean isUse) {
        store.put("finger_use", isUse);
    }

    public static boolean isFingerUse() {
        return store.getBoolean("finger_use");
    }

    /**
     * Reads through getRawValue rather than getString. It is called at class load to fill appKey
     * and appSecret, with key names taken from string resources.
     */
    public static String getStored(String key) {
        return store.getRawValue(key);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    /**
     * Returns the SHA-256 digest of the text as a hex string from HexUtils. It returns null when
     * the text is null or empty, or when getInstance throws.
     */
    private static String sha256Hex(String plainText) {
        if (!TextUtils.isEmpty(plainText)) {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("SHA-256");
                md.update(plainText.getBytes());
                return HexUtils.toHex(md.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
