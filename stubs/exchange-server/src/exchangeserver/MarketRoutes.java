/*
 * Stand-in for the exchange backend (can't be had here): the markets and home endpoints of the
 * stand-in server: favourite markets (like / dislike, login required), the home notices, the
 * banners of an environment and the announcement board, each computed from the Store's state.
 */
package exchangeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MarketRoutes {

    private MarketRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        // ---- favourites ----
        server.route("POST", "v1/like_market", r -> {
            Store.Member member = r.member();
            String marketId = knownMarket(store, r.required("market_id"));
            synchronized (store) {
                member.favorites.add(marketId);
            }
            return "ok";
        });
        server.route("POST", "v1/dislike_market", r -> {
            Store.Member member = r.member();
            String marketId = knownMarket(store, r.required("market_id"));
            synchronized (store) {
                member.favorites.remove(marketId);
            }
            return "ok";
        });

        // ---- home ----
        server.route("GET", "v1/app_notice", r -> {
            List<JSONObject> notices = new ArrayList<>();
            for (Object o : store.homeContent.getJSONArray("notices")) {
                JSONObject n = (JSONObject) o;
                JSONObject notice = new JSONObject(true);
                notice.put("notice_title", n.getString("title"));
                notice.put("notice_link", n.getString("url"));
                notices.add(notice);
            }
            return notices;
        });
        server.route("GET", "v1/site_config/mobile_banner", r -> banners(store, r.required("env")));
        server.route("GET", "v1/site_config/app_notice_board", r -> {
            // The board's sections group the notices by section, newest first as listed.
            JSONArray sections = new JSONArray();
            for (Object s : store.homeContent.getJSONArray("sections")) {
                JSONObject section = (JSONObject) s;
                JSONArray list = new JSONArray();
                for (Object o : store.homeContent.getJSONArray("notices")) {
                    JSONObject n = (JSONObject) o;
                    if (section.getString("id").equals(n.getString("section"))) {
                        JSONObject item = new JSONObject(true);
                        item.put("title", n.getString("title"));
                        item.put("url", n.getString("url"));
                        list.add(item);
                    }
                }
                JSONObject out = new JSONObject(true);
                out.put("title", section.getString("title"));
                out.put("moreUrl", section.getString("more_url"));
                out.put("list", list);
                sections.add(out);
            }
            JSONObject board = new JSONObject(true);
            board.put("banner", banners(store, "prod"));
            board.put("sections", sections);
            return board;
        });
    }

    private static String knownMarket(Store store, String marketId) throws ApiError {
        if (!store.tickers().containsKey(marketId)) {
            throw ApiError.business(ApiError.NOT_FOUND, "No market " + marketId);
        }
        return marketId;
    }

    /** The banners shown in one environment (prod, pre, uat). */
    private static List<JSONObject> banners(Store store, String env) {
        List<JSONObject> banners = new ArrayList<>();
        for (Object o : store.homeContent.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            if (b.getJSONArray("envs").contains(env)) {
                JSONObject banner = new JSONObject(true);
                banner.put("title", b.getString("title"));
                banner.put("desc", b.getString("desc"));
                banner.put("imageUrl", b.getString("image_url"));
                banner.put("url", b.getString("url"));
                banners.add(banner);
            }
        }
        return banners;
    }
}
