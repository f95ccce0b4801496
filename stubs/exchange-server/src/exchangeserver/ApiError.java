/*
 * Stand-in for the exchange backend (can't be had here): a failed request of the stand-in server.
 * It is answered with the error envelope {"error": {"code": <int>, "message": "<text>"}}, with
 * HTTP 200 for business errors and HTTP 401 for a missing/expired access token or a bad refresh
 * token (the app's TokenRefreshInterceptor and RefreshTokenCallback act on those).
 */
package exchangeserver;

public class ApiError extends Exception {

    /** Error codes (the app itself knows 2001 = refresh token invalid, logout). */
    public static final int BAD_PARAMS = 1001;
    public static final int NOT_FOUND = 1004;
    public static final int REFRESH_TOKEN_INVALID = 2001;
    public static final int ACCESS_TOKEN_INVALID = 2002;
    public static final int BAD_CREDENTIALS = 2003;
    public static final int CHANNEL_FORBIDDEN = 3001;

    final int httpStatus;
    final int code;

    ApiError(int httpStatus, int code, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }

    static ApiError business(int code, String message) {
        return new ApiError(200, code, message);
    }

    static ApiError unauthorized(int code, String message) {
        return new ApiError(401, code, message);
    }
}
