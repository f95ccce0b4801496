/*
 * Stand-in for the exchange backend (can't be had here): the trading endpoints of the stand-in
 * server. Orders are placed on the Store's order book (funds locked, matched by price and time,
 * settled with the member's fee rates, less what a fee voucher pays, in AT under AT deduction) and
 * cancelled one by one or all at once; each change is
 * pushed on the member's private channel (order, account) and the market's channel (depth, trades).
 * Condition (stop-limit) orders wait aside until the last price reaches their trigger, then are
 * placed; history/trades lists one order's trades; member_vouchers the member's fee vouchers.
 */
package exchangeserver;

final class TradeRoutes {

    private TradeRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        server.route("POST", "v1/order_bids", r -> store.placeOrder(r.member(), r.required("market"), "bid",
                r.required("ord_type"), r.param("price"), r.required("volume")));
        server.route("POST", "v1/order_asks", r -> store.placeOrder(r.member(), r.required("market"), "ask",
                r.required("ord_type"), r.param("price"), r.required("volume")));
        server.route("POST", "v1/orders/cancel", r -> {
            Store.Member member = r.member();
            Long id = r.longParam("id");
            if (id == null) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Missing parameter id");
            }
            return store.cancelOrder(member, id);
        });
        server.route("POST", "v1/orders/clear", r -> store.clearOrders(r.member()));

        // ---- condition (stop-limit) orders ----
        server.route("POST", "v1/condition_orders", r -> store.createConditionOrder(r.member(), r.required("market"),
                r.required("side"), r.required("ord_type"), r.required("direction"), r.required("trigger_price"),
                r.param("price"), r.required("volume"), r.intParam("condition_type", 1)));
        server.route("GET", "v1/condition_orders/current", r -> conditions(store, r, true));
        server.route("GET", "v1/condition_orders/history", r -> conditions(store, r, false));
        server.route("POST", "v1/condition_orders/cancel", r -> {
            Store.Member member = r.member();
            Long id = r.longParam("id");
            if (id == null) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Missing parameter id");
            }
            return store.cancelConditionOrders(member, id).get(0);
        });
        server.route("POST", "v1/condition_orders/clear", r -> store.cancelConditionOrders(r.member(), null));
        server.route("GET", "v1/member_vouchers", r -> store.memberVouchers(r.member()));
        server.route("GET", "v1/history/trades", r -> {
            Store.Member member = r.member();
            Long orderId = r.longParam("order_id");
            if (orderId == null) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Missing parameter order_id");
            }
            int page = r.intParam("page", 1);
            int pageSize = r.intParam("page_size", 20);
            if (page < 1 || pageSize < 1) {
                throw ApiError.business(ApiError.BAD_PARAMS, "page and page_size must be 1 or more");
            }
            return store.orderTrades(member, orderId, page, pageSize);
        });
    }

    private static Object conditions(Store store, ExchangeServer.Request r, boolean current) throws ApiError {
        Store.Member member = r.member();
        int page = r.intParam("page", 1);
        int pageSize = r.intParam("page_size", 20);
        if (page < 1 || pageSize < 1) {
            throw ApiError.business(ApiError.BAD_PARAMS, "page and page_size must be 1 or more");
        }
        Long type = r.longParam("condition_type");
        return store.conditionOrders(member, current, r.param("market_code"), r.longParam("begin_time"),
                r.longParam("end_time"), type == null ? null : type.intValue(), page, pageSize);
    }
}
