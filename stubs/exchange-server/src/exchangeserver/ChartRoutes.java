/*
 * Stand-in for the exchange backend (can't be had here): the market detail endpoints of the
 * stand-in server, computed from the Store's trades and open orders: the k-line of a market
 * (candles per period built from its trades), its order book and its latest trades. The trades
 * and depth pushes per market go out from the Store on every match and cancel.
 */
package exchangeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ChartRoutes {

    /** Latest trades sent by market/detail. */
    private static final int DETAIL_TRADES = 50;

    private ChartRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        // Rows [start time in seconds, open, high, low, close, volume], oldest first, one per period
        // that has trades; the last `limit` of them.
        server.route("GET", "v1/kline", r -> {
            Store.Market market = market(store, r.required("market"));
            int limit = r.intParam("limit", 1000);
            int period = r.intParam("period", 1);
            if (limit < 1 || period < 1) {
                throw ApiError.business(ApiError.BAD_PARAMS, "limit and period must be 1 or more");
            }
            long periodSeconds = period * 60L;
            TreeMap<Long, double[]> candles = new TreeMap<>();
            synchronized (store) {
                for (JSONObject t : store.trades) {
                    if (!market.id.equals(t.getString("market"))) {
                        continue;
                    }
                    long start = t.getLongValue("created_at") / periodSeconds * periodSeconds;
                    double price = t.getDoubleValue("price");
                    double volume = t.getDoubleValue("volume");
                    double[] c = candles.get(start);
                    if (c == null) {
                        candles.put(start, new double[] {price, price, price, price, volume});
                    } else {
                        c[1] = Math.max(c[1], price);
                        c[2] = Math.min(c[2], price);
                        c[3] = price;
                        c[4] += volume;
                    }
                }
            }
            List<Object[]> rows = new ArrayList<>();
            for (Map.Entry<Long, double[]> e : candles.entrySet()) {
                double[] c = e.getValue();
                rows.add(new Object[] {e.getKey(), c[0], c[1], c[2], c[3], c[4]});
            }
            return rows.subList(Math.max(0, rows.size() - limit), rows.size());
        });

        // The order book: bids best first, asks highest first (the app reverses them).
        server.route("GET", "v1/depth.json", r -> {
            Store.Market market = market(store, r.required("market"));
            JSONObject depth = store.depth(market);
            JSONArray asks = new JSONArray(new ArrayList<>(depth.getJSONArray("asks")));
            Collections.reverse(asks);
            JSONObject book = new JSONObject(true);
            book.put("asks", asks);
            book.put("bids", depth.getJSONArray("bids"));
            book.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return book;
        });

        // The latest trades, newest first, as JSON text under "trades" (the trades push's fields).
        server.route("GET", "v1/market/detail", r -> {
            Store.Market market = market(store, r.required("market"));
            List<JSONObject> latest = new ArrayList<>();
            synchronized (store) {
                for (int i = store.trades.size() - 1; i >= 0 && latest.size() < DETAIL_TRADES; i--) {
                    JSONObject t = store.trades.get(i);
                    if (market.id.equals(t.getString("market"))) {
                        JSONObject trade = new JSONObject(true);
                        trade.put("tid", t.get("tid"));
                        trade.put("type", "bid".equals(t.getString("side")) ? "buy" : "sell");
                        trade.put("price", t.get("price"));
                        trade.put("amount", t.get("volume"));
                        trade.put("date", t.get("created_at"));
                        latest.add(trade);
                    }
                }
            }
            return Collections.singletonMap("trades", JSON.toJSONString(latest));
        });
    }

    private static Store.Market market(Store store, String marketId) throws ApiError {
        Store.Market market = store.market(marketId);
        if (market == null) {
            throw ApiError.business(ApiError.NOT_FOUND, "No market " + marketId);
        }
        return market;
    }
}
