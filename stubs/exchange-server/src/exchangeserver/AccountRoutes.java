/*
 * Stand-in for the exchange backend (can't be had here): the account endpoints (captcha API1
 * answer, sign-up and activation by e-mailed code), computed from the Store and the request. The
 * "e-mail" with an activation code is the server's log line.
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
