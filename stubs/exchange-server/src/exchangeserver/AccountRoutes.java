/*
 * Stand-in for the exchange backend (can't be had here): the account endpoints (captcha API1
 * answer, sign-up and activation by e-mailed code, the second factor at login, the forgotten
 * password reset), computed from the Store and the request. The "e-mail" or "SMS" with a code is
 * the server's log line; codes stay valid for 30 minutes.
 */
package exchangeserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Per store: activation code -> e-mail of the member it activates. */
    private static final Map<Store, Map<String, String>> ACTIVATION_CODES = new WeakHashMap<>();

    /** Per store: "purpose|e-mail" -> codes sent for it (in sending order) -> expiry time. */
    private static final Map<Store, Map<String, Map<String, Long>>> SENT_CODES = new WeakHashMap<>();

    private static final long CODE_TTL_MS = 30 * 60 * 1000L;

    private AccountRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();
        Map<String, String> codes = activationCodes(store);

        // ---- captcha: the Geetest API1 answer the app hands to the captcha SDK ----
        server.route("GET", "v1/geetest_token", r -> {
            JSONObject api1 = new JSONObject(true);
            api1.put("success", 1);
            api1.put("gt", randomHex(16));
            api1.put("challenge", randomHex(16));
            api1.put("new_captcha", true);
            return api1;
        });

        // ---- sign-up and activation ----
        server.route("POST", "v1/signup", r -> {
            String email = r.required("email");
            String password = r.required("password");
            if (!password.equals(r.param("password_confirmation"))) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Password confirmation does not match");
            }
            store.signUp(email, password);
            sendActivationCode(codes, email);
            return "ok";
        });
        server.route("POST", "v1/activation_email", r -> {
            String email = r.required("email");
            codes.values().remove(email);
            sendActivationCode(codes, email);
            return "ok";
        });
        server.route("POST", "v1/activate", r -> {
            String email = codes.remove(r.required("code"));
            if (email == null || !store.activate(email)) {
                throw ApiError.business(ApiError.BAD_PARAMS, "The code is wrong or has expired");
            }
            return "ok";
        });

        // ---- second factor: send an e-mail/SMS code, check a factor (login and other screens) ----
        server.route("POST", "v1/two_factors", r -> {
            Store.Member member = r.member();
            String type = r.required("type");
            synchronized (store) {
                requireFactor(member, type);
            }
            sendCode(store, "two_factor:" + type, member.email, type);
            return "ok";
        });
        server.route("POST", "v1/auth/two_factors", r -> {
            Store.Member member = r.member();
            String type = r.required("type");
            String otp = r.required("otp");
            synchronized (store) {
                checkFactor(store, member, "two_factor", type, otp);
            }
            return "ok";
        });

        // ---- forgotten password: e-mailed code, then the second factor if on, then the new one ----
        server.route("POST", "v1/forget_password", r -> {
            String email = r.required("email");
            if (store.memberByEmail(email) == null) {
                throw ApiError.business(ApiError.NOT_FOUND, "No account with this e-mail");
            }
            sendCode(store, "forget_password", email, "email");
            return "ok";
        });
        server.route("POST", "v1/forget_password_code_email", r -> {
            Store.Member member = memberWithResetCode(store, r.required("email"), r.required("code"));
            synchronized (store) {
                JSONObject factors = new JSONObject(true);
                for (String key : new String[]{"two_factors", "app_two_factor", "sms_two_factor",
                        "email_two_factor", "masked_two_factor_email", "masked_phone_number"}) {
                    factors.put(key, member.profile.get(key));
                }
                return factors;
            }
        });
        server.route("POST", "v1/forget_psw_2fa", r -> {
            Store.Member member = memberWithResetCode(store, r.required("email"), r.required("code"));
            String type = r.required("type");
            synchronized (store) {
                requireFactor(member, type);
            }
            sendCode(store, "forget_2fa:" + type, member.email, type);
            return "ok";
        });
        server.route("POST", "v1/reset_forget_password_email", r -> {
            String code = r.required("code");
            Store.Member member = memberWithResetCode(store, r.required("email"), code);
            String password = r.required("password");
            synchronized (store) {
                if (member.profile.getBooleanValue("two_factors")) {
                    checkFactor(store, member, "forget_2fa", r.required("type"), r.required("otp"));
                }
                member.passwordHash = Store.hash(member.salt, password);
            }
            codes(store).remove("forget_password|" + member.email.toLowerCase());
            return "ok";
        });
    }

    /** The member of this e-mail, when the code is a live password-reset code sent to it. */
    private static Store.Member memberWithResetCode(Store store, String email, String code) throws ApiError {
        Store.Member member = store.memberByEmail(email);
        if (member == null || !codeMatches(store, "forget_password", email, code, false)) {
            throw ApiError.business(ApiError.BAD_PARAMS, "The code is wrong or has expired");
        }
        return member;
    }

    /** The factor ("app", "sms" or "email") must be switched on for the member. */
    static void requireFactor(Store.Member member, String type) throws ApiError {
        String flag = "app".equals(type) ? "app_two_factor" : "sms".equals(type) ? "sms_two_factor"
                : "email".equals(type) ? "email_two_factor" : null;
        if (flag == null) {
            throw ApiError.business(ApiError.BAD_PARAMS, "Unsupported verification type " + type);
        }
        if (!member.profile.getBooleanValue(flag)) {
            throw ApiError.business(SecurityRoutes.TWO_FACTOR_STATE, "This verification type is not enabled");
        }
    }

    /**
     * Checks a second factor: "app" as a TOTP of the bound authenticator secret, "sms"/"email" as
     * a code sent for purpose:type (used up when it matches).
     */
    static void checkFactor(Store store, Store.Member member, String purpose, String type, String otp) throws ApiError {
        requireFactor(member, type);
        boolean ok = "app".equals(type)
                ? member.otpSecret != null && SecurityRoutes.totpMatches(member.otpSecret, otp)
                : codeMatches(store, purpose + ":" + type, member.email, otp, true);
        if (!ok) {
            throw ApiError.business(SecurityRoutes.BAD_OTP, "Incorrect verification code");
        }
    }

    /** Sends (logs) a fresh six-digit code for purpose to the member's e-mail or phone. */
    static String sendCode(Store store, String purpose, String email, String channel) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        Map<String, Long> sent = codes(store).computeIfAbsent(purpose + "|" + email.toLowerCase(),
                k -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
        sent.put(code, System.currentTimeMillis() + CODE_TTL_MS);
        System.out.println("exchange-server: " + ("sms".equals(channel) ? "SMS" : "e-mail") + " code ("
                + purpose + ") for " + email + ": " + code);
        return code;
    }

    /** Whether code is a live code sent for purpose to this e-mail; consume uses all of them up. */
    static boolean codeMatches(Store store, String purpose, String email, String code, boolean consume) {
        Map<String, Long> sent = codes(store).get(purpose + "|" + email.toLowerCase());
        if (sent == null || code == null) {
            return false;
        }
        Long expiry = sent.get(code);
        boolean ok = expiry != null && expiry >= System.currentTimeMillis();
        if (ok && consume) {
            sent.clear();
        }
        return ok;
    }

    /** The code last sent for purpose (e.g. "two_factor:email", "forget_password") to this e-mail, or null. */
    public static String lastCode(Store store, String purpose, String email) {
        Map<String, Long> sent = codes(store).get(purpose + "|" + email.toLowerCase());
        String last = null;
        if (sent != null) {
            synchronized (sent) {
                for (String code : sent.keySet()) {
                    last = code;
                }
            }
        }
        return last;
    }

    private static synchronized Map<String, Map<String, Long>> codes(Store store) {
        return SENT_CODES.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    /** The activation code last e-mailed to this address on this store's server, or null. */
    public static String activationCode(Store store, String email) {
        for (Map.Entry<String, String> e : activationCodes(store).entrySet()) {
            if (e.getValue().equalsIgnoreCase(email)) {
                return e.getKey();
            }
        }
        return null;
    }

    private static synchronized Map<String, String> activationCodes(Store store) {
        return ACTIVATION_CODES.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    private static void sendActivationCode(Map<String, String> codes, String email) {
        String code;
        do {
            code = String.format("%06d", RANDOM.nextInt(1_000_000));
        } while (codes.putIfAbsent(code, email) != null);
        System.out.println("exchange-server: activation code for " + email + ": " + code);
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
