/*
 * Stand-in for the exchange backend (can't be had here): the security-centre endpoints of the
 * stand-in server (account profile, Telegram bind code, anti-phishing code, Google Authenticator
 * binding). Authenticator codes are checked as RFC 6238 TOTP (HMAC-SHA1, 30 s steps, 6 digits,
 * one step of clock drift either way) against the member's Base32 secret.
 */
package exchangeserver;

import com.alibaba.fastjson.JSONObject;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class SecurityRoutes {

    static final int BAD_OTP = 2004;
    static final int TWO_FACTOR_STATE = 2005;

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final Pattern ANTI_PHISHING_CODE = Pattern.compile("^[A-Za-z0-9]{4,8}$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private SecurityRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        server.route("GET", "v1/account/me", r -> store.membersJson(r.member()));

        server.route("GET", "v1/telegram_verify_code", r -> {
            Store.Member member = r.member();
            synchronized (store) {
                if (member.telegramVerifyCode == null) {
                    member.telegramVerifyCode = String.format("%06d", RANDOM.nextInt(1000000));
                }
                JSONObject result = new JSONObject(true);
                result.put("verifycode", member.telegramVerifyCode);
                result.put("bind", null);
                return result;
            }
        });

        // Needs a second factor; "app" is checked against the bound authenticator secret.
        server.route("POST", "v1/account/anti_phishing_code", r -> {
            Store.Member member = r.member();
            String type = r.required("type");
            String otp = r.required("otp");
            String code = r.param("code");
            synchronized (store) {
                checkSecondFactor(member, type, otp);
                if (code != null && !ANTI_PHISHING_CODE.matcher(code).matches()) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "The anti-phishing code must be 4 to 8 letters or digits");
                }
                member.profile.put("anti_phishing_code", code == null ? "" : code);
                return member.profile.getString("anti_phishing_code");
            }
        });

        // Offers a fresh secret to bind; replaces any earlier offer.
        server.route("POST", "v1/app_two_factor_otp", r -> {
            Store.Member member = r.member();
            synchronized (store) {
                if (member.otpSecret != null) {
                    throw ApiError.business(TWO_FACTOR_STATE, "Google Authenticator is already bound");
                }
                byte[] key = new byte[20];
                RANDOM.nextBytes(key);
                member.pendingOtpSecret = base32(key);
                JSONObject result = new JSONObject(true);
                result.put("otp_secret", member.pendingOtpSecret);
                result.put("otp_uri", "otpauth://totp/Dorsadex:" + member.email + "?secret="
                        + member.pendingOtpSecret + "&issuer=Dorsadex");
                return result;
            }
        });

        server.route("POST", "v1/app_two_factor", r -> {
            Store.Member member = r.member();
            String action = r.required("auth_action");
            String otp = r.required("otp");
            String password = r.required("password");
            synchronized (store) {
                if (!member.passwordHash.equals(Store.hash(member.salt, password))) {
                    throw ApiError.business(ApiError.BAD_CREDENTIALS, "Incorrect password");
                }
                if ("bind".equals(action)) {
                    if (member.otpSecret != null) {
                        throw ApiError.business(TWO_FACTOR_STATE, "Google Authenticator is already bound");
                    }
                    if (member.pendingOtpSecret == null) {
                        throw ApiError.business(TWO_FACTOR_STATE, "Ask for a secret first");
                    }
                    if (!totpMatches(member.pendingOtpSecret, otp)) {
                        throw ApiError.business(BAD_OTP, "Incorrect verification code");
                    }
                    member.otpSecret = member.pendingOtpSecret;
                    member.pendingOtpSecret = null;
                    member.profile.put("app_two_factor", true);
                } else if ("unbind".equals(action)) {
                    checkSecondFactor(member, "app", otp);
                    member.otpSecret = null;
                    member.profile.put("app_two_factor", false);
                } else {
                    throw ApiError.business(ApiError.BAD_PARAMS, "Unknown auth_action " + action);
                }
                member.profile.put("two_factors", member.profile.getBooleanValue("app_two_factor")
                        || member.profile.getBooleanValue("sms_two_factor")
                        || member.profile.getBooleanValue("email_two_factor"));
                return action;
            }
        });
    }

    /** Only the authenticator ("app") is a second factor this stand-in can check. */
    private static void checkSecondFactor(Store.Member member, String type, String otp) throws ApiError {
        if (!"app".equals(type)) {
            throw ApiError.business(ApiError.BAD_PARAMS, "Unsupported verification type " + type);
        }
        if (member.otpSecret == null) {
            throw ApiError.business(TWO_FACTOR_STATE, "Google Authenticator is not bound");
        }
        if (!totpMatches(member.otpSecret, otp)) {
            throw ApiError.business(BAD_OTP, "Incorrect verification code");
        }
    }

    static boolean totpMatches(String secret, String otp) {
        long step = System.currentTimeMillis() / 30000;
        for (long s = step - 1; s <= step + 1; s++) {
            if (totp(secret, s).equals(otp)) {
                return true;
            }
        }
        return false;
    }

    /** RFC 6238 / RFC 4226: HMAC-SHA1 of the big-endian step counter, dynamically truncated. */
    static String totp(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(secret), "HmacSHA1"));
            byte[] counter = new byte[8];
            for (int i = 7; i >= 0; i--) {
                counter[i] = (byte) step;
                step >>>= 8;
            }
            byte[] h = mac.doFinal(counter);
            int offset = h[h.length - 1] & 0x0f;
            int binary = ((h[offset] & 0x7f) << 24) | ((h[offset + 1] & 0xff) << 16)
                    | ((h[offset + 2] & 0xff) << 8) | (h[offset + 3] & 0xff);
            return String.format("%06d", binary % 1000000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base32(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            out.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        }
        return out.toString();
    }

    private static byte[] unbase32(String text) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : text.toUpperCase().toCharArray()) {
            int v = BASE32.indexOf(c);
            if (v < 0) {
                continue;
            }
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }
}
