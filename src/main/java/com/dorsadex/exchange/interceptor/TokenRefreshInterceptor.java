/*
 * Retries a request once with a new access token when the server answers 401 for a logged-in
 * member. Requests to the auth token endpoint are excluded, so a failing refresh does not trigger
 * another refresh. A static lock serialises refreshes across all instances. Comparing tokens lets
 * a thread that waited on the lock skip the refresh when another request has already replaced the
 * token.
 */
package com.dorsadex.exchange.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorsadex.core.network.ApiResponse;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.AppToken;
import com.dorsadex.exchange.prefs.SecurePrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenRefreshInterceptor implements Interceptor {

    private static final Object refreshLock = new Object();

    /**
     * Runs the refresh call synchronously. A 401 logs the member out, asks for login and yields an
     * empty string, and a missing body also yields one; otherwise both tokens are stored and the
     * stored access token is returned.
     */
    private String refreshToken() {
        ApiResponse<AppToken> response = MobileApi.instance.refreshAuthToken(SecurePrefs.getRefreshToken()).execute();
        if(response.getStatusCode()==401){
            MemberSession.getInstance().logout();
            MemberSession.getInstance().requireLogin();
            return "";
        }
        AppToken appToken = response.getBody();
        if (appToken == null) {
            return "";
        }
        SecurePrefs.setAccessToken(appToken.getToken());
        SecurePrefs.setRefreshToken(appToken.getRefresh_token());
        return SecurePrefs.getAccessToken();
    }

    private boolean isUnauthorized(@NonNull Response response) {
        return response.code() == 401 && !isAuthRequest(response);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        Response response = chain.proceed(original);
        boolean isLoggedIn = MemberSession.getInstance().isLoggedIn();
        if (isUnauthorized(response) && isLoggedIn) {
            // Read before taking the lock, so a different value seen inside means another request
            // refreshed meanwhile.
            String accessToken = SecurePrefs.getAccessToken();
            synchronized (refreshLock) {
                // Only refresh when no other request has replaced the token meanwhile
                String newAccessToken = SecurePrefs.getAccessToken();
                // When no token is stored, no refresh runs, the current token is empty and the
                // original 401 response is returned.
                if (newAccessToken != null && newAccessToken.equals(accessToken)) {
                    // On a failed refresh the original 401 response goes back to the caller still
                    // open.
                    if (TextUtils.isEmpty(refreshToken())) {
                        return response;
                    }
                }

                String currentAccessToken = SecurePrefs.getAccessToken();

                if (!TextUtils.isEmpty(currentAccessToken)) {
                    Request.Builder builder = original.newBuilder();
                    builder.removeHeader("Authorization");
                    builder.addHeader("Authorization", currentAccessToken);
                    // The first response must be closed before proceeding again on the same chain,
                    // or OkHttp rejects the second call.
                    response.close();
                    return chain.proceed(builder.build());
                }
            }

        }
        return response;
    }

    private boolean isAuthRequest(@NonNull Response response) {
        return response.request().url().toString().contains("/api/mobile/v1/auth_token");
    }
}
