/*
 * Stand-in for the exchange backend (can't be had here): the Mine tab's and settings' endpoints of
 * the stand-in server: the AT fee-deduction switch (as the site config allows it) and the push
 * device registrations, each computed from the Store's state and the request.
 */
package exchangeserver;

import com.alibaba.fastjson.JSONObject;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        server.route("POST", "v1/account/enable_at_deduction", r -> {
            Store.Member member = r.member();
            boolean enable = Boolean.parseBoolean(r.required("enable_at_deduction"));
            if (enable && !"true".equals(store.siteConfig().get("enable_at_deduction"))) {
                throw ApiError.business(ApiError.BAD_PARAMS, "AT fee deduction is not offered");
            }
            synchronized (store) {
                member.profile.put("enable_at_deduction", enable);
            }
            return "ok";
        });

        // action 0 registers the device token (for the signed-in member, if any), 1 releases it.
        server.route("POST", "v1/push_device", r -> {
            String token = r.required("deviceId");
            int action = r.intParam("action", 0);
            if (action == 1) {
                store.pushDevices.remove(token);
                return "ok";
            }
            JSONObject device = new JSONObject(true);
            device.put("device_id", r.param("device_id"));
            device.put("system", r.param("system"));
            device.put("app_version", r.param("app_version"));
            device.put("lang", r.param("lang"));
            device.put("accept_language", r.acceptLanguage);
            device.put("push_enabled", Boolean.parseBoolean(r.param("push_enabled")));
            device.put("push_type", r.param("push_type"));
            device.put("member", r.authorization == null || r.authorization.isEmpty() ? null : r.member().email);
            store.pushDevices.put(token, device);
            return "ok";
        });
    }
}
