/*
 * Stand-in for the exchange backend (can't be had here): the endpoint table of the stand-in
 * server, "METHOD path" (relative to /api/mobile/) -> handler, each computing its answer from the
 * Store and the request. Field names follow the app's beans (module/bean/*). Later issues add
 * their endpoints here the same way.
 */
package exchangeserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

final class Routes {

    private Routes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        // ---- start-up ----
        server.route("GET", "v1/timestamp",
                r -> Collections.singletonMap("timestamp", System.currentTimeMillis()));
        server.route("GET", "v1/site_config/general", r -> store.siteConfig());
        server.route("GET", "v1/policy_risk", r -> store.policyRisk());
        server.route("GET", "v2/currencies", r -> store.currencies());
        server.route("GET", "v1/mobile_version", r -> {
            JSONObject version = store.mobileVersion(r.required("system"));
            if (version == null) {
                throw ApiError.business(ApiError.NOT_FOUND, "No version for system " + r.param("system"));
            }
            return version;
        });

        // ---- session (login's captcha "token" is the local captcha stand-in's and is accepted) ----
        server.route("POST", "v1/login", r -> store.login(r.required("email"), r.required("password")));
        server.route("POST", "v1/auth_token", r -> store.refresh(r.param("refresh_token")));

        // ---- member data ----
        server.route("GET", "v1/markets", r -> store.markets());
        server.route("POST", "v1/file", r -> {
            byte[] document = r.files.get("document");
            if (document == null) {
                throw ApiError.business(ApiError.BAD_PARAMS, "document is required");
            }
            return store.upload(r.member(), r.required("prefix"), r.param("document"), document);
        });
        server.route("GET", "v1/favorite_markets", r -> store.favorites(r.member()));
        server.route("GET", "v2/account/balances", r -> store.balances(r.member()));
        server.route("GET", "v1/fiat/member/banks", r -> store.banks(r.member(), r.param("currency_code")));
        server.route("GET", "v1/history/orders", r -> {
            Store.Member member = r.member();
            int page = r.intParam("page", 1);
            int pageSize = r.intParam("page_size", 20);
            if (page < 1 || pageSize < 1) {
                throw ApiError.business(ApiError.BAD_PARAMS, "page and page_size must be 1 or more");
            }
            return store.orderHistory(member, r.param("state"), r.param("side"), r.param("market"),
                    r.longParam("from"),
                    "yes".equals(r.param("no_canceled")), "yes".equals(r.param("no_wait")), page, pageSize);
        });

        // ---- push channel: authorise the member's own private channel ----
        server.route("POST", "v1/pusher/auth", r -> {
            Store.Member member = r.member();
            String channel = r.required("channel_name");
            if (!channel.equals(Store.privateChannel(member))) {
                throw ApiError.business(ApiError.CHANNEL_FORBIDDEN, "Channel " + channel + " is not yours");
            }
            return Collections.singletonMap("auth", store.channelAuth(r.required("socket_id"), channel));
        });
        MarketRoutes.register(server);
        AccountRoutes.register(server);
        SecurityRoutes.register(server);
        TradeRoutes.register(server);
        AssetRoutes.register(server);
        ChartRoutes.register(server);
        MineRoutes.register(server);
        MiningRoutes.register(server);
        KycRoutes.register(server);
        WorkflowRoutes.register(server);
    }
}
