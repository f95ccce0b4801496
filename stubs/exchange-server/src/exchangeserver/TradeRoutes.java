/*
 * Stand-in for the exchange backend (can't be had here): the trading endpoints of the stand-in
 * server. Orders are placed on the Store's order book (funds locked, matched by price and time,
 * settled with the member's fee rates) and cancelled one by one or all at once; each change is
 * pushed on the member's private channel (order, account) and the market's channel (depth, trades).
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
    }
}
