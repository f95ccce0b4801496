/*
 * Stand-in for the exchange backend (can't be had here): the security-centre endpoints of the
 * stand-in server (account profile, Telegram bind code and unbinding, anti-phishing code, Google
 * Authenticator binding, SMS/e-mail factors bound and unbound by a sent code, the login password
 * change, the password check). A phone is kept with its country's dialling code (libphonenumber's,
 * for the ISO code the app sends). SMS and e-mail codes are the server's log lines (AccountRoutes). Authenticator codes are checked as RFC 6238 TOTP (HMAC-SHA1, 30 s steps, 6 digits,
 * one step of clock drift either way) against the member's Base32 secret.
 */
package exchangeserver;

import com.alibaba.fastjson.JSONObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityRoutes {

    static final int BAD_OTP = 2004;
    static final int TWO_FACTOR_STATE = 2005;

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final Pattern ANTI_PHISHING_CODE = Pattern.compile("^[A-Za-z0-9]{4,8}$");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Per store: member e-mail -> the Telegram account bound through the bot ({platform_first_name, platform_last_name}). */
    private static final Map<Store, Map<String, JSONObject>> TELEGRAM_BINDS = new WeakHashMap<>();
    /** Per store: member e-mail -> the Telegram verify code handed out to that member. */
    private static final Map<Store, Map<String, String>> TELEGRAM_CODES = new WeakHashMap<>();
    /** Per store: "member e-mail|type" -> the address (e-mail, or country + phone) a bind code went to. */
    private static final Map<Store, Map<String, String>> PENDING_ADDRESSES = new WeakHashMap<>();

    private SecurityRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        server.route("GET", "v1/account/me", r -> store.membersJson(r.member()));

        server.route("GET", "v1/telegram_verify_code", r -> {
            Store.Member member = r.member();
            synchronized (store) {
                JSONObject bind = telegramBinds(store).get(member.email);
                if (bind != null) {
                    // Bound: no code to send to the bot (the app reads an empty code as bound).
                    JSONObject result = new JSONObject(true);
                    result.put("verifycode", "");
                    result.put("bind", bind);
                    return result;
                }
                if (member.telegramVerifyCode == null) {
                    member.telegramVerifyCode = String.format("%06d", RANDOM.nextInt(1000000));
                    telegramCodes(store).put(member.email, member.telegramVerifyCode);
                }
                JSONObject result = new JSONObject(true);
                result.put("verifycode", member.telegramVerifyCode);
                result.put("bind", null);
                return result;
            }
        });

        server.route("GET", "v1/unbind_telegram", r -> {
            Store.Member member = r.member();
            if (telegramBinds(store).remove(member.email) == null) {
                throw ApiError.business(TWO_FACTOR_STATE, "No Telegram account is bound");
            }
            return "ok";
        });

        // ---- login password change: old password, the second factor when on, the new one twice ----
        server.route("POST", "v1/reset_password", r -> {
            Store.Member member = r.member();
            String password = r.required("password");
            synchronized (store) {
                if (!member.passwordHash.equals(Store.hash(member.salt, r.param("old_password")))) {
                    throw ApiError.business(ApiError.BAD_CREDENTIALS, "Incorrect password");
                }
                if (!password.equals(r.param("password_confirmation"))) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "Password confirmation does not match");
                }
                if (member.profile.getBooleanValue("two_factors")) {
                    checkSecondFactor(store, member, r.required("type"), r.required("otp"));
                }
                member.passwordHash = Store.hash(member.salt, password);
                return "ok";
            }
        });

        // ---- password check before a lock setting changes on the device ----
        server.route("POST", "v1/check_password", r -> {
            Store.Member member = r.member();
            synchronized (store) {
                if (!member.passwordHash.equals(Store.hash(member.salt, r.required("password")))) {
                    throw ApiError.business(ApiError.BAD_CREDENTIALS, "Incorrect password");
                }
            }
            return "ok";
        });

        // ---- SMS / e-mail factor: a code to the (new or bound) address, then confirm with it ----
        server.route("POST", "v1/verify_two_factor", r -> {
            Store.Member member = r.member();
            String action = r.required("auth_action");
            String type = r.required("type");
            if (!"sms".equals(type) && !"email".equals(type)) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Unsupported verification type " + type);
            }
            String address;
            synchronized (store) {
                boolean on = member.profile.getBooleanValue(type + "_two_factor");
                if ("bind".equals(action)) {
                    if (on) {
                        throw ApiError.business(TWO_FACTOR_STATE, "This verification type is already enabled");
                    }
                    address = "email".equals(type) ? r.required("email")
                            : "+" + dialCode(r.required("country")) + " " + r.required("phone_number");
                    pendingAddresses(store).put(member.email + "|" + type, address);
                } else if ("unbind".equals(action)) {
                    if (!member.passwordHash.equals(Store.hash(member.salt, r.param("password")))) {
                        throw ApiError.business(ApiError.BAD_CREDENTIALS, "Incorrect password");
                    }
                    if (!on) {
                        throw ApiError.business(TWO_FACTOR_STATE, "This verification type is not enabled");
                    }
                    address = "email".equals(type) ? member.profile.getString("masked_two_factor_email")
                            : member.profile.getString("masked_phone_number");
                } else {
                    throw ApiError.business(ApiError.BAD_PARAMS, "Unknown auth_action " + action);
                }
            }
            System.out.println("exchange-server: " + type + " factor " + action + " code goes to " + address);
            AccountRoutes.sendCode(store, "verify:" + type, member.email, type);
            return "ok";
        });
        server.route("POST", "v1/confirm_two_factor", r -> {
            Store.Member member = r.member();
            String action = r.required("auth_action");
            String type = r.required("type");
            String otp = r.required("otp");
            synchronized (store) {
                if (r.param("password") != null
                        && !member.passwordHash.equals(Store.hash(member.salt, r.param("password")))) {
                    throw ApiError.business(ApiError.BAD_CREDENTIALS, "Incorrect password");
                }
                String address = pendingAddresses(store).get(member.email + "|" + type);
                if ("bind".equals(action) && address == null) {
                    throw ApiError.business(TWO_FACTOR_STATE, "Ask for a code first");
                }
                if (!"bind".equals(action) && !"unbind".equals(action)) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "Unknown auth_action " + action);
                }
                if (!AccountRoutes.codeMatches(store, "verify:" + type, member.email, otp, true)) {
                    throw ApiError.business(BAD_OTP, "Incorrect verification code");
                }
                boolean bind = "bind".equals(action);
                member.profile.put(type + "_two_factor", bind);
                if (bind) {
                    pendingAddresses(store).remove(member.email + "|" + type);
                    member.profile.put("email".equals(type) ? "masked_two_factor_email" : "masked_phone_number",
                            mask(address));
                }
                updateTwoFactors(member);
                return action;
            }
        });

        // Needs a second factor; "app" is checked against the bound authenticator secret.
        server.route("POST", "v1/account/anti_phishing_code", r -> {
            Store.Member member = r.member();
            String type = r.required("type");
            String otp = r.required("otp");
            String code = r.param("code");
            synchronized (store) {
                checkSecondFactor(store, member, type, otp);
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
                    checkSecondFactor(store, member, "app", otp);
                    member.otpSecret = null;
                    member.profile.put("app_two_factor", false);
                } else {
                    throw ApiError.business(ApiError.BAD_PARAMS, "Unknown auth_action " + action);
                }
                updateTwoFactors(member);
                return action;
            }
        });
    }

    /** two_factors is on while any factor is on. */
    private static void updateTwoFactors(Store.Member member) {
        member.profile.put("two_factors", member.profile.getBooleanValue("app_two_factor")
                || member.profile.getBooleanValue("sms_two_factor")
                || member.profile.getBooleanValue("email_two_factor"));
    }

    /** The dialling code of a country (ISO 3166 alpha-2); unknown ones are refused. */
    private static int dialCode(String country) throws ApiError {
        int code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(country.toUpperCase());
        if (code == 0) {
            throw ApiError.business(ApiError.BAD_PARAMS, "Unknown country " + country);
        }
        return code;
    }

    /** Masks an address as the app shows it: the first two characters, then stars, then the domain or last digits. */
    private static String mask(String address) {
        int at = address.indexOf('@');
        if (at >= 0) {
            return address.substring(0, Math.min(2, at)) + "***" + address.substring(at);
        }
        return address.substring(0, Math.min(address.length(), address.indexOf(' ') + 1)) + "****"
                + address.substring(Math.max(0, address.length() - 4));
    }

    /**
     * The Telegram bot's side: a user sent it this verify code, so the member who was given the
     * code gets that Telegram account bound. False when no member has the code.
     */
    public static boolean telegramBotReceived(Store store, String verifyCode, String firstName, String lastName) {
        String email = null;
        synchronized (store) {
            for (Map.Entry<String, String> e : telegramCodes(store).entrySet()) {
                if (e.getValue().equals(verifyCode)) {
                    email = e.getKey();
                }
            }
        }
        Store.Member member = email == null ? null : store.memberByEmail(email);
        if (member == null) {
            return false;
        }
        synchronized (store) {
            // The code is used up; after an unbind the member is given a new one.
            member.telegramVerifyCode = null;
            telegramCodes(store).remove(member.email);
        }
        JSONObject bind = new JSONObject(true);
        bind.put("platform_first_name", firstName);
        bind.put("platform_last_name", lastName);
        telegramBinds(store).put(member.email, bind);
        return true;
    }

    private static synchronized Map<String, JSONObject> telegramBinds(Store store) {
        return TELEGRAM_BINDS.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    private static synchronized Map<String, String> telegramCodes(Store store) {
        return TELEGRAM_CODES.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    private static synchronized Map<String, String> pendingAddresses(Store store) {
        return PENDING_ADDRESSES.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    /** The authenticator ("app"), or an SMS/e-mail code sent by v1/two_factors. */
    private static void checkSecondFactor(Store store, Store.Member member, String type, String otp) throws ApiError {
        if (!"app".equals(type)) {
            AccountRoutes.checkFactor(store, member, "two_factor", type, otp);
            return;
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
