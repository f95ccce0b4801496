/*
 * Stand-in for the exchange backend (can't be had here): the asset endpoints (currency detail,
 * deposit addresses), computed from the Store's currency config and the member's state.
 */
package exchangeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

final class AssetRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AssetRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        // one currency's config; a chain code (usdt-trc20) answers with its currency's config
        server.route("GET", "v2/currency/detail", r -> currency(store, r.required("code")));

        // the member's deposit address for a currency or chain: made on first ask, then the same
        server.route("GET", "v1/deposit_address", r -> {
            Store.Member member = r.member();
            String code = r.required("currency");
            JSONObject currency = currency(store, code);
            if (currency.getBooleanValue("fiat") || !currency.getBooleanValue("depositable")) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Deposits of " + code + " are not open");
            }
            synchronized (store) {
                JSONObject wallet = member.depositAddresses.get(code);
                if (wallet == null) {
                    wallet = new JSONObject(true);
                    wallet.put("account_id", member.id);
                    wallet.put("currency", code);
                    wallet.put("deposit_address", newAddress(code, currency));
                    wallet.put("memo", currency.getBooleanValue("require_memo")
                            ? String.valueOf(100000000L + RANDOM.nextInt(900000000)) : "");
                    member.depositAddresses.put(code, wallet);
                }
                return wallet;
            }
        });
    }

    /** The currency whose code or one of whose chain codes is the given code, with that code. */
    static JSONObject currency(Store store, String code) throws ApiError {
        for (JSONObject c : store.currencies()) {
            if (code.equals(c.getString("code"))) {
                return c;
            }
            JSONArray chains = c.getJSONArray("chains");
            for (int i = 0; chains != null && i < chains.size(); i++) {
                if (code.equals(chains.getJSONObject(i).getString("code"))) {
                    c.put("code", code);
                    c.put("currency", code);
                    return c;
                }
            }
        }
        throw ApiError.business(ApiError.NOT_FOUND, "No currency " + code);
    }

    /** A fresh address in the chain's style: bech32-like for btc, TRON base58-like, else 0x + 40 hex. */
    private static String newAddress(String code, JSONObject currency) {
        if ("btc".equals(currency.getString("currency")) && "btc".equals(code)) {
            return "bc1q" + random("023456789acdefghjklmnpqrstuvwxyz", 38);
        }
        if (code.endsWith("trc20")) {
            return "T" + random("123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz", 33);
        }
        return "0x" + random("0123456789abcdef", 40);
    }

    private static String random(String alphabet, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
