/*
 * Stand-in for the exchange backend (can't be had here): the in-memory state of the stand-in
 * server, built from seed.json and changed by requests: members (salted SHA-256 password hashes,
 * activation flag, access/refresh tokens that expire), markets with their 24h ticker figures,
 * balances (balance = available, locked = held by open orders), orders, favourite markets and
 * bank accounts. Every answer is computed from this state.
 */
package exchangeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Store {

    /** Where push events go; PushServer implements it. */
    public interface Publisher {
        void publish(String channel, String event, Object data);
    }

    static final class Member {
        long id;
        String email;
        String salt;
        String passwordHash;
        boolean activated;
        /** The fields of the app's Members bean (sn, member_id, KYC state, 2FA flags, ...). */
        JSONObject profile;
        final Map<String, Balance> balances = new LinkedHashMap<>();
        final Set<String> favorites = new LinkedHashSet<>();
        final List<JSONObject> banks = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        /** Trading-fee vouchers as seeded (TradeRoutes: member_vouchers). */
        JSONArray vouchers = new JSONArray();
        /** Uploaded documents: stored name -> content. */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        /** Deposit addresses handed out: currency (or chain code) -> {currency, deposit_address, memo}. */
        final Map<String, JSONObject> depositAddresses = new LinkedHashMap<>();
        /** Withdrawal whitelist: {id, address_currency, fund_uid, fund_extra, created_at, ...}. */
        final List<JSONObject> whitelist = new ArrayList<>();
        /** Crypto withdrawals, oldest first, as the app's Withdraw bean. */
        final List<JSONObject> withdraws = new ArrayList<>();
        /** Past deposits from the seed ({currency, amount, state, deposit_type, created_at ms, ...}). */
        final List<JSONObject> deposits = new ArrayList<>();
        /** Google Authenticator: the bound TOTP secret (Base32), and the one offered but not yet bound. */
        String otpSecret;
        String pendingOtpSecret;
        /** The code the member sends to the Telegram bot to bind (issued on first ask). */
        String telegramVerifyCode;

        String sn() {
            return profile.getString("sn");
        }
    }

    static final class Balance {
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal locked = BigDecimal.ZERO;
    }

    static final class Market {
        String id;
        String baseUnit;
        String quoteUnit;
        int bidFixed;
        int askFixed;
        String zone;
        boolean recommended;
        /** The trading fee rate on this market; a lower one is a discount. */
        String fee;
        BigDecimal open;
        BigDecimal last;
        BigDecimal high;
        BigDecimal low;
        BigDecimal funds;

        String name() {
            return (baseUnit + "/" + quoteUnit).toUpperCase();
        }
    }

    static final class Order {
        long id;
        long memberId;
        String market;
        String side;
        String ordType;
        BigDecimal price;
        BigDecimal volume;
        BigDecimal executed;
        BigDecimal funds = BigDecimal.ZERO;
        String state;
        long createdAt;
        int tradesCount;
        /** The fee taken in kind (what the order bought), and the fee taken in AT instead (AT deduction). */
        BigDecimal fee = BigDecimal.ZERO;
        BigDecimal atFee = BigDecimal.ZERO;
        /** The condition_type of the condition order that placed it; -1 for a plain order. */
        int conditionType = -1;

        BigDecimal remaining() {
            return volume.subtract(executed);
        }
    }

    /** One token: its member, its expiry and the other token of the pair it was issued with. */
    private static final class Session {
        final Member member;
        final long expiresAt;
        final String pair;

        Session(Member member, long expiresAt, String pair) {
            this.member = member;
            this.expiresAt = expiresAt;
            this.pair = pair;
        }
    }

    public static final String SEED_PROPERTY = "exchange.seed";
    static final String SEED_RESOURCE = "exchangeserver/seed.json";
    static final String SEED_PATH = "stubs/exchange-server/src/exchangeserver/seed.json";

    private final SecureRandom random = new SecureRandom();
    private final JSONObject siteConfig;
    private final JSONObject policyRisk;
    private final JSONObject mobileVersions;
    private final String pusherKey;
    private final String pusherSecret;
    private final long accessTtlMs;
    private final long refreshTtlMs;
    private final Map<String, JSONObject> currencies = new LinkedHashMap<>();
    private final Map<String, Market> markets = new LinkedHashMap<>();
    /** The home notices, banners and announcement sections (MarketRoutes). */
    final JSONObject homeContent;
    /** The AT mining figures of the past days, game tasks and VIP grades (MiningRoutes). */
    final JSONObject mining;
    /** The fiat side: the bank directory looked up by SWIFT/IBAN (AssetRoutes). */
    final JSONObject fiat;
    /** Push registrations by device token: device fields, lang and the member's email (MineRoutes). */
    public final Map<String, JSONObject> pushDevices = new ConcurrentHashMap<>();
    private final List<Member> members = new ArrayList<>();
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    private long nextOrderId = 1;
    private volatile Publisher publisher = (channel, event, data) -> { };

    /**
     * Reads the seed from the path in the system property exchange.seed, else from the class
     * path (exchangeserver/seed.json), else from stubs/exchange-server/src/exchangeserver/seed.json
     * under the working directory (the project folder when run by Maven or from the README).
     */
    public static Store fromDefaultSeed() throws IOException {
        String path = System.getProperty(SEED_PROPERTY);
        if (path != null) {
            return new Store(Files.readString(Paths.get(path)));
        }
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) {
                return new Store(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return new Store(Files.readString(Path.of(SEED_PATH)));
    }

    public Store(String seedJson) {
        JSONObject seed = JSON.parseObject(seedJson, Feature.OrderedField);
        siteConfig = seed.getJSONObject("site_config");
        homeContent = seed.getJSONObject("home_content");
        mining = seed.getJSONObject("mining");
        fiat = seed.containsKey("fiat") ? seed.getJSONObject("fiat") : new JSONObject();
        policyRisk = seed.getJSONObject("policy_risk");
        mobileVersions = seed.getJSONObject("mobile_version");
        pusherKey = seed.getJSONObject("pusher").getString("app_key");
        pusherSecret = seed.getJSONObject("pusher").getString("app_secret");
        accessTtlMs = seed.getJSONObject("token_ttl_seconds").getLongValue("access") * 1000;
        refreshTtlMs = seed.getJSONObject("token_ttl_seconds").getLongValue("refresh") * 1000;

        for (Object o : seed.getJSONArray("currencies")) {
            JSONObject c = (JSONObject) o;
            currencies.put(c.getString("code"), c);
        }
        for (Object o : seed.getJSONArray("markets")) {
            JSONObject j = (JSONObject) o;
            Market m = new Market();
            m.id = j.getString("id");
            m.baseUnit = j.getString("base_unit");
            m.quoteUnit = j.getString("quote_unit");
            m.bidFixed = j.getIntValue("bid_fixed");
            m.askFixed = j.getIntValue("ask_fixed");
            m.zone = j.getString("zone");
            m.recommended = j.getBooleanValue("recommended");
            m.fee = j.getString("fee");
            m.open = j.getBigDecimal("open");
            m.last = j.getBigDecimal("last");
            m.high = j.getBigDecimal("high");
            m.low = j.getBigDecimal("low");
            m.funds = j.getBigDecimal("funds");
            markets.put(m.id, m);
        }
        long now = System.currentTimeMillis() / 1000;
        for (Object o : seed.getJSONArray("members")) {
            JSONObject j = (JSONObject) o;
            Member m = new Member();
            m.id = members.size() + 1;
            m.email = j.getString("email");
            m.salt = newToken(8);
            m.passwordHash = hash(m.salt, j.getString("password"));
            m.activated = j.getBooleanValue("activated");
            m.profile = j.getJSONObject("profile");
            m.otpSecret = j.getString("otp_secret");
            for (String code : currencies.keySet()) {
                m.balances.put(code, new Balance());
            }
            for (Map.Entry<String, Object> e : j.getJSONObject("balances").entrySet()) {
                m.balances.get(e.getKey()).balance = new BigDecimal(e.getValue().toString());
            }
            if (j.containsKey("vouchers")) {
                m.vouchers = j.getJSONArray("vouchers");
            }
            for (Object fav : j.getJSONArray("favorite_markets")) {
                m.favorites.add(fav.toString());
            }
            int bankId = 1;
            for (Object b : j.getJSONArray("bank_accounts")) {
                JSONObject bank = new JSONObject(true);
                bank.put("id", String.valueOf(bankId++));
                bank.putAll((JSONObject) b);
                m.banks.add(bank);
            }
            JSONArray seedDeposits = j.getJSONArray("deposits");
            for (int i = 0; seedDeposits != null && i < seedDeposits.size(); i++) {
                JSONObject d = new JSONObject(true);
                d.put("id", (long) i + 1);
                d.putAll(seedDeposits.getJSONObject(i));
                d.put("created_at", now * 1000 - d.getLongValue("minutes_ago") * 60000);
                d.remove("minutes_ago");
                m.deposits.add(d);
            }
            for (Object oo : j.getJSONArray("orders")) {
                JSONObject jo = (JSONObject) oo;
                Order order = new Order();
                order.id = nextOrderId++;
                order.memberId = m.id;
                order.market = jo.getString("market");
                order.side = jo.getString("side");
                order.ordType = jo.getString("ord_type");
                order.price = jo.getBigDecimal("price");
                order.volume = jo.getBigDecimal("volume");
                order.executed = jo.getBigDecimal("executed_volume");
                order.funds = order.executed.multiply(order.price);
                order.tradesCount = order.executed.signum() > 0 ? 1 : 0;
                order.state = jo.getString("state");
                order.createdAt = now - jo.getLongValue("minutes_ago") * 60;
                m.orders.add(order);
                if ("wait".equals(order.state)) {
                    lock(m, order);
                }
            }
            members.add(m);
        }
    }

    /** What an open order holds: the quote funds of a bid, the base amount of an ask. */
    private void lock(Member m, Order order) {
        Market market = markets.get(order.market);
        if ("bid".equals(order.side)) {
            m.balances.get(market.quoteUnit).locked = m.balances.get(market.quoteUnit).locked
                    .add(order.remaining().multiply(order.price));
        } else {
            m.balances.get(market.baseUnit).locked = m.balances.get(market.baseUnit).locked
                    .add(order.remaining());
        }
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    // ---- accounts and tokens ------------------------------------------------------------------

    static String hash(String salt, String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            return hex(sha.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    synchronized Member memberByEmail(String email) {
        for (Member m : members) {
            if (m.email.equalsIgnoreCase(email)) {
                return m;
            }
        }
        return null;
    }

    /** Sign-up: a new, not yet activated member with a salted password hash and empty balances. */
    public synchronized void signUp(String email, String password) throws ApiError {
        if (memberByEmail(email) != null) {
            throw ApiError.business(ApiError.BAD_PARAMS, "This e-mail is already registered");
        }
        Member m = new Member();
        m.id = members.size() + 1;
        m.email = email;
        m.salt = newToken(8);
        m.passwordHash = hash(m.salt, password);
        m.profile = new JSONObject(true);
        m.profile.put("sn", String.format("DX%08d", m.id));
        m.profile.put("member_id", String.valueOf(m.id));
        m.profile.put("two_factors", false);
        m.profile.put("app_two_factor", false);
        m.profile.put("email_two_factor", false);
        m.profile.put("sms_two_factor", false);
        m.profile.put("id_document_state", "unverified");
        m.profile.put("survey_state", "initial");
        m.profile.put("member_type", "unselected");
        for (String code : currencies.keySet()) {
            m.balances.put(code, new Balance());
        }
        members.add(m);
    }

    /** Marks the member with this e-mail activated; false when there is none. */
    public synchronized boolean activate(String email) {
        Member m = memberByEmail(email);
        if (m == null) {
            return false;
        }
        m.activated = true;
        return true;
    }

    /** Checks e-mail and password, opens a session and returns the Members bean with its tokens. */
    public synchronized JSONObject login(String email, String password) throws ApiError {
        Member m = email == null ? null : memberByEmail(email);
        if (m == null || password == null || !m.passwordHash.equals(hash(m.salt, password))) {
            throw ApiError.business(ApiError.BAD_CREDENTIALS, "Incorrect e-mail or password");
        }
        JSONObject members = membersJson(m);
        members.putAll(issueTokens(m));
        return members;
    }

    /**
     * Swaps a valid refresh token for a new access/refresh pair; the old refresh token stops
     * working, the old access token runs out at its own expiry (calls already sent with it while
     * the app refreshes at start must not fail).
     */
    public synchronized JSONObject refresh(String refreshToken) throws ApiError {
        Session s = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            throw ApiError.unauthorized(ApiError.REFRESH_TOKEN_INVALID, "Refresh token is invalid or expired");
        }
        return issueTokens(s.member);
    }

    private JSONObject issueTokens(Member m) {
        long now = System.currentTimeMillis();
        String token = newToken(20);
        String refresh = newToken(20);
        accessTokens.put(token, new Session(m, now + accessTtlMs, refresh));
        refreshTokens.put(refresh, new Session(m, now + refreshTtlMs, token));
        JSONObject t = new JSONObject(true);
        t.put("token", token);
        t.put("refresh_token", refresh);
        return t;
    }

    /** The member an access token belongs to; HTTP 401 when it is missing, unknown or expired. */
    Member memberForToken(String token) throws ApiError {
        Session s = token == null || token.isEmpty() ? null : accessTokens.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            throw ApiError.unauthorized(ApiError.ACCESS_TOKEN_INVALID, "Access token is missing or expired");
        }
        return s.member;
    }

    /** For tests: makes every access token of this member expired, so the next call gets 401. */
    public void expireAccessTokens(String email) {
        Member m = memberByEmail(email);
        accessTokens.replaceAll((token, s) -> s.member == m ? new Session(m, 0, s.pair) : s);
    }

    // ---- identity workflow runs (WorkflowRoutes) ----
    /** Task types each new workflow run steps through, in order (tests may change it). */
    public final List<String> workflowTasks = new ArrayList<>(java.util.Arrays.asList("upload_document", "upload_face_photo"));
    /** Workflow runs by id, and uploaded identity media by id. */
    final Map<String, WorkflowRoutes.Run> workflowRuns = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, byte[]> workflowMedia = new java.util.concurrent.ConcurrentHashMap<>();

    synchronized JSONObject membersJson(Member m) {
        JSONObject j = new JSONObject(true);
        j.put("email", m.email);
        j.put("activated", m.activated);
        j.putAll(m.profile);
        return j;
    }

    // ---- site data -----------------------------------------------------------------------------

    /** site_config/general: every value is a string, list/map values are JSON text. */
    public synchronized Map<String, String> siteConfig() {
        Map<String, String> map = new LinkedHashMap<>();
        List<String> recommended = new ArrayList<>();
        Set<String> quoteUnits = new LinkedHashSet<>();
        Map<String, Set<String>> quoteUnitsByZone = new LinkedHashMap<>();
        for (Market m : markets.values()) {
            if (m.recommended) {
                recommended.add(m.id);
            }
            quoteUnits.add(m.quoteUnit);
            quoteUnitsByZone.computeIfAbsent(m.zone, z -> new LinkedHashSet<>()).add(m.quoteUnit);
        }
        map.put("recommended_markets", JSON.toJSONString(recommended));
        map.put("quote_units", JSON.toJSONString(quoteUnits));
        map.put("quote_units_with_zone", JSON.toJSONString(quoteUnitsByZone));
        for (Map.Entry<String, Object> e : siteConfig.entrySet()) {
            Object v = e.getValue();
            map.put(e.getKey(), v instanceof String ? (String) v : JSON.toJSONString(v));
        }
        return map;
    }

    public synchronized JSONObject policyRisk() {
        return policyRisk;
    }

    /** The ApkVersion of one system (android); null when the seed has none for it. */
    public JSONObject mobileVersion(String system) {
        return mobileVersions.getJSONObject(system);
    }

    public synchronized List<JSONObject> currencies() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : currencies.values()) {
            JSONObject asset = new JSONObject(true);
            asset.put("currency", c.getString("code"));
            asset.putAll(c);
            list.add(asset);
        }
        return list;
    }

    // ---- markets and tickers --------------------------------------------------------------------

    /** GET markets: each market's id and fee rate. */
    public synchronized List<JSONObject> markets() {
        List<JSONObject> list = new ArrayList<>();
        for (Market m : markets.values()) {
            JSONObject o = new JSONObject(true);
            o.put("id", m.id);
            o.put("fee", m.fee);
            list.add(o);
        }
        return list;
    }

    /** The full ticker map keyed by market id, as the market-global tickers push sends it. */
    public synchronized Map<String, JSONObject> tickers() {
        Map<String, JSONObject> map = new LinkedHashMap<>();
        for (Market m : markets.values()) {
            JSONObject t = new JSONObject(true);
            t.put("name", m.name());
            t.put("base_unit", m.baseUnit);
            t.put("quote_unit", m.quoteUnit);
            t.put("last", price(m, m.last));
            t.put("open", price(m, m.open));
            t.put("high", price(m, m.high));
            t.put("low", price(m, m.low));
            t.put("funds", m.funds.setScale(m.bidFixed, RoundingMode.HALF_UP).toPlainString());
            t.put("bid_fixed", m.bidFixed);
            t.put("ask_fixed", m.askFixed);
            t.put("zone", m.zone);
            map.put(m.id, t);
        }
        return map;
    }

    private static String price(Market m, BigDecimal p) {
        return p.setScale(m.bidFixed, RoundingMode.HALF_UP).toPlainString();
    }

    /** Sets a market's last price (extending high/low) and pushes the changed ticker map. */
    public void setLastPrice(String marketId, String price) {
        Map<String, JSONObject> tickers;
        synchronized (this) {
            Market m = markets.get(marketId);
            if (m == null) {
                throw new IllegalArgumentException("unknown market " + marketId);
            }
            m.last = new BigDecimal(price);
            m.high = m.high.max(m.last);
            m.low = m.low.min(m.last);
            tickers = tickers();
        }
        publisher.publish(PushServer.TICKERS_CHANNEL, PushServer.TICKERS_EVENT, tickers);
    }

    // ---- member data ----------------------------------------------------------------------------

    synchronized List<String> favorites(Member m) {
        return new ArrayList<>(m.favorites);
    }

    /** One entry per currency: {currency, balance, locked}. */
    synchronized List<JSONObject> balances(Member m) {
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, Balance> e : m.balances.entrySet()) {
            JSONObject a = new JSONObject(true);
            a.put("currency", e.getKey());
            a.put("balance", e.getValue().balance.stripTrailingZeros().toPlainString());
            a.put("locked", e.getValue().locked.stripTrailingZeros().toPlainString());
            list.add(a);
        }
        return list;
    }

    synchronized List<JSONObject> banks(Member m, String currencyCode) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : m.banks) {
            if (currencyCode == null || currencyCode.equalsIgnoreCase(b.getString("currency_code"))) {
                list.add(b);
            }
        }
        return list;
    }

    /**
     * history/orders: newest first, filtered by state, side, market, from (unix seconds),
     * no_canceled=yes and no_wait=yes; then cut to one page. meta = {page, total_pages}.
     */
    synchronized JSONObject orderHistory(Member m, String state, String side, String market, Long from,
                                         boolean noCanceled, boolean noWait, int page, int pageSize) {
        List<Order> matched = new ArrayList<>();
        for (Order o : m.orders) {
            if ((state == null || state.equals(o.state))
                    && (side == null || side.equals(o.side))
                    && (market == null || market.equalsIgnoreCase(o.market))
                    && (from == null || o.createdAt >= from)
                    && !(noCanceled && "cancel".equals(o.state))
                    && !(noWait && "wait".equals(o.state))) {
                matched.add(o);
            }
        }
        matched.sort((a, b) -> Long.compare(b.createdAt, a.createdAt) != 0
                ? Long.compare(b.createdAt, a.createdAt) : Long.compare(b.id, a.id));
        JSONArray orders = new JSONArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < matched.size() && i < page * pageSize; i++) {
            orders.add(orderJson(matched.get(i)));
        }
        JSONObject meta = new JSONObject(true);
        meta.put("page", page);
        meta.put("total_pages", (matched.size() + pageSize - 1) / pageSize);
        JSONObject result = new JSONObject(true);
        result.put("orders", orders);
        result.put("meta", meta);
        return result;
    }

    /** The app's Order: created_at in milliseconds, condition_type -1 for a plain order. */
    synchronized JSONObject orderJson(Order o) {
        Market market = markets.get(o.market);
        JSONObject j = new JSONObject(true);
        j.put("id", o.id);
        j.put("side", o.side);
        j.put("ord_type", o.ordType);
        j.put("price", o.price == null ? null : price(market, o.price));
        j.put("avg_price", o.executed.signum() == 0 ? "0"
                : price(market, o.funds.divide(o.executed, market.bidFixed, RoundingMode.HALF_UP)));
        j.put("state", o.state);
        j.put("market", o.market);
        j.put("created_at", o.createdAt * 1000);
        j.put("volume", o.volume.toPlainString());
        j.put("remaining_volume", o.remaining().toPlainString());
        j.put("executed_volume", o.executed.toPlainString());
        j.put("trades_count", o.tradesCount);
        j.put("total_fee", o.fee.toPlainString());
        j.put("market_name", market.name());
        j.put("bid_fixed", market.bidFixed);
        j.put("ask_fixed", market.askFixed);
        j.put("member_id", o.memberId);
        j.put("condition_type", o.conditionType);
        return j;
    }

    // ---- order book: placing, matching by price and time, cancelling (TradeRoutes) -------------

    static final int INSUFFICIENT_BALANCE = 4001;
    static final int ORDER_NOT_OPEN = 4002;

    /** Every trade made: {tid, market, price, volume, funds, bid_id, ask_id, side (the taker's), created_at}. */
    final List<JSONObject> trades = new ArrayList<>();

    /**
     * POST order_bids / order_asks: checks the amounts, locks the funds of a limit order (quote
     * funds at its price for a bid, the base amount for an ask), then matches it against the
     * resting orders of the other side, best price first and, at one price, oldest first; each
     * fill settles both members at the resting order's price with their maker/taker fee rates.
     * What a limit order leaves rests on the book; what a market order leaves is cancelled.
     */
    JSONObject placeOrder(Member m, String marketId, String side, String ordType, String price, String volume)
            throws ApiError {
        List<Object[]> events = new ArrayList<>();
        JSONObject result;
        synchronized (this) {
            result = orderJson(place(m, marketId, side, ordType, price, volume, events));
            triggerConditions(markets.get(marketId.toLowerCase()), events);
            events.add(new Object[] {MiningRoutes.CHANNEL, MiningRoutes.EVENT, MiningRoutes.push(this)});
        }
        publishAll(events);
        return result;
    }

    private Order place(Member m, String marketId, String side, String ordType, String price, String volume,
                        List<Object[]> events) throws ApiError {
        Market market = marketId == null ? null : markets.get(marketId.toLowerCase());
        if (market == null) {
            throw ApiError.business(ApiError.BAD_PARAMS, "Unknown market " + marketId);
        }
        if (!"limit".equals(ordType) && !"market".equals(ordType)) {
            throw ApiError.business(ApiError.BAD_PARAMS, "ord_type must be limit or market");
        }
        BigDecimal amount = decimal("volume", volume);
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > market.askFixed) {
            throw ApiError.business(ApiError.BAD_PARAMS, "volume must be above 0 with at most "
                    + market.askFixed + " decimals");
        }
        BigDecimal minimum = currencies.get(market.baseUnit).getBigDecimal("minimum_order_amount");
        if (minimum != null && amount.compareTo(minimum) < 0) {
            throw ApiError.business(ApiError.BAD_PARAMS, "volume is below the minimum of "
                    + minimum.stripTrailingZeros().toPlainString() + " " + market.baseUnit.toUpperCase());
        }
        Order order = new Order();
        order.memberId = m.id;
        order.market = market.id;
        order.side = side;
        order.ordType = ordType;
        order.volume = amount;
        order.executed = BigDecimal.ZERO;
        order.state = "wait";
        order.createdAt = System.currentTimeMillis() / 1000;
        Balance quote = m.balances.get(market.quoteUnit);
        Balance base = m.balances.get(market.baseUnit);
        if ("limit".equals(ordType)) {
            order.price = decimal("price", price);
            if (order.price.signum() <= 0 || order.price.stripTrailingZeros().scale() > market.bidFixed) {
                throw ApiError.business(ApiError.BAD_PARAMS, "price must be above 0 with at most "
                        + market.bidFixed + " decimals");
            }
        }
        // a market bid is checked at the best ask it takes first (the last price when there is none)
        JSONArray asks = depth(market).getJSONArray("asks");
        BigDecimal needed = !"bid".equals(side) ? amount : amount.multiply(order.price != null ? order.price
                : asks.isEmpty() ? market.last : new BigDecimal(asks.getJSONArray(0).getString(0)));
        Balance holding = "bid".equals(side) ? quote : base;
        if (holding.balance.compareTo(needed) < 0) {
            throw ApiError.business(INSUFFICIENT_BALANCE, "Insufficient balance: "
                    + holding.balance.stripTrailingZeros().toPlainString() + " "
                    + ("bid".equals(side) ? market.quoteUnit : market.baseUnit).toUpperCase() + " available");
        }
        if (order.price != null || "ask".equals(side)) {
            holding.balance = holding.balance.subtract(needed);
            holding.locked = holding.locked.add(needed);
        }
        order.id = nextOrderId++;
        m.orders.add(order);

        List<Order> book = new ArrayList<>();
        for (Member other : members) {
            for (Order o : other.orders) {
                if ("wait".equals(o.state) && o.market.equals(market.id) && !o.side.equals(side) && o != order) {
                    book.add(o);
                }
            }
        }
        book.sort((a, b) -> a.price.compareTo(b.price) != 0
                ? ("bid".equals(side) ? a.price.compareTo(b.price) : b.price.compareTo(a.price))
                : a.createdAt != b.createdAt ? Long.compare(a.createdAt, b.createdAt) : Long.compare(a.id, b.id));
        for (Order maker : book) {
            if (order.remaining().signum() == 0 || (order.price != null && ("bid".equals(side)
                    ? maker.price.compareTo(order.price) > 0 : maker.price.compareTo(order.price) < 0))) {
                break;
            }
            BigDecimal fill = order.remaining().min(maker.remaining());
            if (order.price == null && "bid".equals(side)) {
                fill = fill.min(quote.balance.divide(maker.price, market.askFixed, RoundingMode.DOWN));
            }
            if (fill.signum() <= 0) {
                break;
            }
            settle(market, "bid".equals(side) ? order : maker, "bid".equals(side) ? maker : order, maker, fill, events);
        }
        if (order.remaining().signum() > 0 && order.price == null) {
            order.state = "cancel";
            if ("ask".equals(side)) {
                base.locked = base.locked.subtract(order.remaining());
                base.balance = base.balance.add(order.remaining());
            }
        }
        events.add(new Object[] {privateChannel(m), "order", orderJson(order)});
        accountEvents(m, market, events);
        events.add(new Object[] {"market-" + market.id + "-global", "update", depth(market)});
        return order;
    }

    /** One fill of amount at the maker's price: both members get what they bought less their fee. */
    private void settle(Market market, Order bid, Order ask, Order maker, BigDecimal amount, List<Object[]> events) {
        BigDecimal tradePrice = maker.price;
        BigDecimal funds = amount.multiply(tradePrice);
        Member buyer = memberById(bid.memberId);
        Member seller = memberById(ask.memberId);
        Balance buyerQuote = buyer.balances.get(market.quoteUnit);
        if (bid.price == null) {
            buyerQuote.balance = buyerQuote.balance.subtract(funds);
        } else {
            buyerQuote.locked = buyerQuote.locked.subtract(amount.multiply(bid.price));
            buyerQuote.balance = buyerQuote.balance.add(amount.multiply(bid.price)).subtract(funds);
        }
        BigDecimal buyerFee = chargeFee(buyer, market, bid, market.baseUnit, amount.multiply(feeRate(buyer, bid == maker)));
        buyer.balances.get(market.baseUnit).balance = buyer.balances.get(market.baseUnit).balance
                .add(amount).subtract(buyerFee);
        seller.balances.get(market.baseUnit).locked = seller.balances.get(market.baseUnit).locked.subtract(amount);
        BigDecimal sellerFee = chargeFee(seller, market, ask, market.quoteUnit, funds.multiply(feeRate(seller, ask == maker)));
        seller.balances.get(market.quoteUnit).balance = seller.balances.get(market.quoteUnit).balance
                .add(funds).subtract(sellerFee);
        bid.fee = bid.fee.add(buyerFee);
        ask.fee = ask.fee.add(sellerFee);
        for (Order o : new Order[] {bid, ask}) {
            o.executed = o.executed.add(amount);
            o.funds = o.funds.add(funds);
            o.tradesCount++;
            if (o.remaining().signum() == 0) {
                o.state = "done";
            }
        }
        JSONObject trade = new JSONObject(true);
        trade.put("tid", trades.size() + 1);
        trade.put("market", market.id);
        trade.put("price", price(market, tradePrice));
        trade.put("volume", amount.toPlainString());
        trade.put("funds", funds.toPlainString());
        trade.put("bid_id", bid.id);
        trade.put("ask_id", ask.id);
        trade.put("side", maker == bid ? "ask" : "bid");
        trade.put("bid_fee", buyerFee);
        trade.put("ask_fee", sellerFee);
        trade.put("created_at", System.currentTimeMillis() / 1000);
        trades.add(trade);
        market.last = tradePrice;
        market.high = market.high.max(tradePrice);
        market.low = market.low.min(tradePrice);
        market.funds = market.funds.add(funds);
        Member makerMember = maker == bid ? buyer : seller;
        events.add(new Object[] {privateChannel(makerMember), "order", orderJson(maker)});
        if (makerMember != (maker == bid ? seller : buyer)) {
            accountEvents(makerMember, market, events);
        }
        JSONObject pushed = new JSONObject(true);
        pushed.put("tid", trade.get("tid"));
        pushed.put("type", maker == bid ? "sell" : "buy");
        pushed.put("price", trade.get("price"));
        pushed.put("amount", trade.get("volume"));
        pushed.put("date", trade.get("created_at"));
        events.add(new Object[] {"market-" + market.id + "-global", "trades",
                java.util.Collections.singletonMap("trades", java.util.Collections.singletonList(pushed))});
        events.add(new Object[] {PushServer.TICKERS_CHANNEL, PushServer.TICKERS_EVENT, tickers()});
    }

    /**
     * What a member pays in kind of the fee {@code fee} (in {@code currency}) of one side of a fill:
     * the market's fee voucher pays its rate of it from the amount it has left (valued in the
     * voucher's currency at the USDT prices); with AT deduction on, as the site config offers it,
     * the rest is taken in AT at the config's discount (the order's AT fee) when the AT balance holds it.
     */
    private BigDecimal chargeFee(Member m, Market market, Order order, String currency, BigDecimal fee) {
        BigDecimal value = MiningRoutes.usdtPrice(this, currency);
        if (fee.signum() == 0 || value.signum() == 0) {
            return fee;
        }
        String voucherId = memberVouchers(m).getJSONObject("market_voucher").getString(market.id);
        for (Object o : m.vouchers) {
            JSONObject voucher = (JSONObject) o;
            BigDecimal price = MiningRoutes.usdtPrice(this, voucher.getString("currency"));
            if (voucher.getString("id").equals(voucherId) && price.signum() > 0) {
                BigDecimal paid = fee.multiply(new BigDecimal(voucher.getString("rate"))).multiply(value)
                        .divide(price, 8, RoundingMode.DOWN).min(voucher.getBigDecimal("amount"));
                voucher.put("amount", voucher.getBigDecimal("amount").subtract(paid));
                fee = fee.subtract(paid.multiply(price).divide(value, 8, RoundingMode.DOWN));
            }
        }
        BigDecimal atPrice = MiningRoutes.usdtPrice(this, "at");
        Balance at = m.balances.get("at");
        if (m.profile.getBooleanValue("enable_at_deduction") && "true".equals(siteConfig.getString("enable_at_deduction"))
                && at != null && atPrice.signum() > 0) {
            BigDecimal inAt = fee.multiply(value).multiply(siteConfig.getBigDecimal("at_deduction_discount"))
                    .divide(atPrice, 8, RoundingMode.UP);
            if (at.balance.compareTo(inAt) >= 0) {
                at.balance = at.balance.subtract(inAt);
                order.atFee = order.atFee.add(inAt);
                return BigDecimal.ZERO;
            }
        }
        return fee;
    }

    /** POST orders/cancel: cancels one open order of the member and unlocks what it still holds. */
    JSONObject cancelOrder(Member m, long id) throws ApiError {
        List<Object[]> events = new ArrayList<>();
        JSONObject result;
        synchronized (this) {
            Order order = null;
            for (Order o : m.orders) {
                if (o.id == id) {
                    order = o;
                }
            }
            if (order == null || !"wait".equals(order.state)) {
                throw ApiError.business(ORDER_NOT_OPEN, "Order " + id + " is not open");
            }
            cancel(m, order, events);
            result = orderJson(order);
        }
        publishAll(events);
        return result;
    }

    /** POST orders/clear: cancels every open order of the member; returns the cancelled ones. */
    List<JSONObject> clearOrders(Member m) {
        List<Object[]> events = new ArrayList<>();
        List<JSONObject> result = new ArrayList<>();
        synchronized (this) {
            for (Order o : m.orders) {
                if ("wait".equals(o.state)) {
                    cancel(m, o, events);
                    result.add(orderJson(o));
                }
            }
        }
        publishAll(events);
        return result;
    }

    private void cancel(Member m, Order order, List<Object[]> events) {
        Market market = markets.get(order.market);
        Balance holding = m.balances.get("bid".equals(order.side) ? market.quoteUnit : market.baseUnit);
        BigDecimal held = "bid".equals(order.side) ? order.remaining().multiply(order.price) : order.remaining();
        holding.locked = holding.locked.subtract(held);
        holding.balance = holding.balance.add(held);
        order.state = "cancel";
        events.add(new Object[] {privateChannel(m), "order", orderJson(order)});
        accountEvents(m, market, events);
        events.add(new Object[] {"market-" + market.id + "-global", "update", depth(market)});
    }

    /** The market with this id (ChartRoutes); null when there is none. */
    synchronized Market market(String id) {
        return id == null ? null : markets.get(id.toLowerCase());
    }

    /** Every member (MiningRoutes sums the platform's fees over them). */
    synchronized List<Member> allMembers() {
        return new ArrayList<>(members);
    }

    // ---- condition (stop-limit) orders: kept aside until the last price reaches the trigger ----

    /** A condition order; state "0" waits for its trigger, "2" was triggered (placed), "3" was cancelled. */
    static final class ConditionOrder {
        long id;
        long memberId;
        String market;
        String side;
        String ordType;
        String direction;
        BigDecimal triggerPrice;
        String price;
        String volume;
        int conditionType;
        String state = "0";
        long createdAt;
        Long orderId;
        String failure;
    }

    final List<ConditionOrder> conditionOrders = new ArrayList<>();
    private long nextConditionId = 1;

    /**
     * POST condition_orders: checks the market, side, direction and amounts as an order would be
     * checked, and keeps it aside; funds are locked only when it is triggered and placed.
     */
    JSONObject createConditionOrder(Member m, String marketId, String side, String ordType, String direction,
                                    String triggerPrice, String price, String volume, int conditionType) throws ApiError {
        List<Object[]> events = new ArrayList<>();
        JSONObject result;
        synchronized (this) {
            Market market = marketId == null ? null : markets.get(marketId.toLowerCase());
            if (market == null) {
                throw ApiError.business(ApiError.BAD_PARAMS, "Unknown market " + marketId);
            }
            if (!"bid".equals(side) && !"ask".equals(side)) {
                throw ApiError.business(ApiError.BAD_PARAMS, "side must be bid or ask");
            }
            if (!"above".equals(direction) && !"below".equals(direction)) {
                throw ApiError.business(ApiError.BAD_PARAMS, "direction must be above or below");
            }
            if (!"limit".equals(ordType) && !"market".equals(ordType)) {
                throw ApiError.business(ApiError.BAD_PARAMS, "ord_type must be limit or market");
            }
            BigDecimal trigger = decimal("trigger_price", triggerPrice);
            if (trigger.signum() <= 0 || trigger.stripTrailingZeros().scale() > market.bidFixed) {
                throw ApiError.business(ApiError.BAD_PARAMS, "trigger_price must be above 0 with at most "
                        + market.bidFixed + " decimals");
            }
            if ("limit".equals(ordType)) {
                BigDecimal p = decimal("price", price);
                if (p.signum() <= 0 || p.stripTrailingZeros().scale() > market.bidFixed) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "price must be above 0 with at most "
                            + market.bidFixed + " decimals");
                }
            }
            BigDecimal amount = decimal("volume", volume);
            if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > market.askFixed) {
                throw ApiError.business(ApiError.BAD_PARAMS, "volume must be above 0 with at most "
                        + market.askFixed + " decimals");
            }
            BigDecimal minimum = currencies.get(market.baseUnit).getBigDecimal("minimum_order_amount");
            if (minimum != null && amount.compareTo(minimum) < 0) {
                throw ApiError.business(ApiError.BAD_PARAMS, "volume is below the minimum of "
                        + minimum.stripTrailingZeros().toPlainString() + " " + market.baseUnit.toUpperCase());
            }
            ConditionOrder c = new ConditionOrder();
            c.id = nextConditionId++;
            c.memberId = m.id;
            c.market = market.id;
            c.side = side;
            c.ordType = ordType;
            c.direction = direction;
            c.triggerPrice = trigger;
            c.price = "limit".equals(ordType) ? price : null;
            c.volume = volume;
            c.conditionType = conditionType;
            c.createdAt = System.currentTimeMillis() / 1000;
            conditionOrders.add(c);
            triggerConditions(market, events);
            result = conditionJson(c);
        }
        publishAll(events);
        return result;
    }

    /**
     * Places every waiting condition order of the market whose trigger the last price has reached
     * (above: last >= trigger, below: last <= trigger); a placed order may move the last price
     * again, so this repeats until none is left to trigger. One that cannot be placed is cancelled.
     */
    private void triggerConditions(Market market, List<Object[]> events) {
        boolean triggered = true;
        while (triggered) {
            triggered = false;
            for (ConditionOrder c : new ArrayList<>(conditionOrders)) {
                if (!"0".equals(c.state) || !c.market.equals(market.id)
                        || ("above".equals(c.direction) ? market.last.compareTo(c.triggerPrice) < 0
                        : market.last.compareTo(c.triggerPrice) > 0)) {
                    continue;
                }
                triggered = true;
                try {
                    Order placed = place(memberById(c.memberId), c.market, c.side, c.ordType, c.price, c.volume, events);
                    placed.conditionType = c.conditionType;
                    c.orderId = placed.id;
                    c.state = "2";
                } catch (ApiError e) {
                    c.state = "3";
                    c.failure = e.getMessage();
                }
            }
        }
    }

    /** condition_orders/current (state "0") and /history (the others), newest first, filtered and paged. */
    synchronized JSONObject conditionOrders(Member m, boolean current, String marketCode, Long begin, Long end,
                                            Integer conditionType, int page, int pageSize) {
        List<ConditionOrder> matched = new ArrayList<>();
        for (ConditionOrder c : conditionOrders) {
            if (c.memberId == m.id && current == "0".equals(c.state)
                    && (marketCode == null || marketCode.equalsIgnoreCase(c.market))
                    && (begin == null || c.createdAt >= begin)
                    && (end == null || c.createdAt <= end)
                    && (conditionType == null || conditionType == c.conditionType)) {
                matched.add(0, c);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < matched.size() && i < page * pageSize; i++) {
            list.add(conditionJson(matched.get(i)));
        }
        JSONObject meta = new JSONObject(true);
        meta.put("page", page);
        meta.put("total_pages", (matched.size() + pageSize - 1) / pageSize);
        JSONObject result = new JSONObject(true);
        result.put("conditions", list);
        result.put("meta", meta);
        return result;
    }

    /** condition_orders/cancel (one, by id) and /clear (id null: every waiting one); returns those cancelled. */
    synchronized List<JSONObject> cancelConditionOrders(Member m, Long id) throws ApiError {
        List<JSONObject> cancelled = new ArrayList<>();
        for (ConditionOrder c : conditionOrders) {
            if (c.memberId == m.id && "0".equals(c.state) && (id == null || id == c.id)) {
                c.state = "3";
                cancelled.add(conditionJson(c));
            }
        }
        if (id != null && cancelled.isEmpty()) {
            throw ApiError.business(ORDER_NOT_OPEN, "Condition order " + id + " is not open");
        }
        return cancelled;
    }

    /**
     * history/trades: the trades of one of the member's orders, oldest first, one page; each with
     * the fee the member paid on it in kind (see chargeFee).
     */
    synchronized JSONObject orderTrades(Member m, long orderId, int page, int pageSize) throws ApiError {
        Order order = null;
        for (Order o : m.orders) {
            if (o.id == orderId) {
                order = o;
            }
        }
        if (order == null) {
            throw ApiError.business(ApiError.BAD_PARAMS, "Unknown order " + orderId);
        }
        List<JSONObject> matched = new ArrayList<>();
        for (JSONObject t : trades) {
            if (orderId == t.getLongValue("bid".equals(order.side) ? "bid_id" : "ask_id")) {
                matched.add(t);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < matched.size() && i < page * pageSize; i++) {
            JSONObject t = matched.get(i);
            JSONObject j = new JSONObject(true);
            j.put("id", t.get("tid"));
            j.put("market", t.get("market"));
            j.put("price", t.get("price"));
            j.put("amount", t.get("volume"));
            j.put("funds", t.get("funds"));
            j.put("fee", t.getBigDecimal("bid".equals(order.side) ? "bid_fee" : "ask_fee").stripTrailingZeros().toPlainString());
            j.put("date", t.get("created_at"));
            list.add(j);
        }
        JSONObject meta = new JSONObject(true);
        meta.put("page", page);
        meta.put("total_pages", (matched.size() + pageSize - 1) / pageSize);
        JSONObject result = new JSONObject(true);
        result.put("trades", list);
        result.put("meta", meta);
        return result;
    }

    /**
     * member_vouchers: the member's vouchers with their dates (from when the stand-in started), and
     * for each market the first voucher covering it that has an amount left and is valid today.
     */
    synchronized JSONObject memberVouchers(Member m) {
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        JSONArray list = new JSONArray();
        JSONObject marketVoucher = new JSONObject(true);
        for (Object o : m.vouchers) {
            JSONObject seeded = (JSONObject) o;
            java.time.LocalDate start = startDate.minusDays(seeded.getLongValue("started_days_ago"));
            java.time.LocalDate end = start.plusDays(seeded.getLongValue("valid_days"));
            JSONObject v = new JSONObject(true);
            v.put("id", seeded.getString("id"));
            v.put("currency", seeded.getString("currency"));
            v.put("amount", seeded.getBigDecimal("amount"));
            v.put("origin_amount", seeded.getBigDecimal("origin_amount"));
            v.put("rate", seeded.getString("rate"));
            v.put("markets", seeded.getJSONArray("markets"));
            v.put("start_date", start.toString());
            v.put("end_date", end.toString());
            list.add(v);
            if (seeded.getBigDecimal("amount").signum() > 0 && !today.isBefore(start) && !today.isAfter(end)) {
                for (Object market : seeded.getJSONArray("markets")) {
                    marketVoucher.putIfAbsent(market.toString(), seeded.getString("id"));
                }
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("vouchers", list);
        result.put("market_voucher", marketVoucher);
        return result;
    }

    private final java.time.LocalDate startDate = java.time.LocalDate.now(java.time.ZoneOffset.UTC);

    private JSONObject conditionJson(ConditionOrder c) {
        Market market = markets.get(c.market);
        JSONObject j = new JSONObject(true);
        j.put("id", c.id);
        j.put("market", c.market);
        j.put("market_code", c.market);
        j.put("market_name", market.name());
        j.put("side", c.side);
        j.put("ord_type", c.ordType);
        j.put("direction", c.direction);
        j.put("trigger_price", price(market, c.triggerPrice));
        j.put("price", c.price == null ? null : price(market, new BigDecimal(c.price)));
        j.put("volume", new BigDecimal(c.volume).toPlainString());
        j.put("condition_type", c.conditionType);
        j.put("state", c.state);
        j.put("created_time", c.createdAt);
        j.put("order_id", c.orderId);
        j.put("error", c.failure);
        j.put("bid_fixed", market.bidFixed);
        j.put("ask_fixed", market.askFixed);
        return j;
    }

    /** Depth of a market from the open orders: asks lowest first, bids best first, [price, amount]. */
    synchronized JSONObject depth(Market market) {
        Map<BigDecimal, BigDecimal> asks = new java.util.TreeMap<>();
        Map<BigDecimal, BigDecimal> bids = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (Member member : members) {
            for (Order o : member.orders) {
                if ("wait".equals(o.state) && o.market.equals(market.id)) {
                    ("bid".equals(o.side) ? bids : asks).merge(o.price, o.remaining(), BigDecimal::add);
                }
            }
        }
        JSONObject depth = new JSONObject(true);
        for (Map.Entry<String, Map<BigDecimal, BigDecimal>> side : Map.of("asks", asks, "bids", bids).entrySet()) {
            JSONArray rows = new JSONArray();
            for (Map.Entry<BigDecimal, BigDecimal> e : side.getValue().entrySet()) {
                rows.add(new JSONArray(java.util.Arrays.asList(price(market, e.getKey()), e.getValue().toPlainString())));
            }
            depth.put(side.getKey(), rows);
        }
        return depth;
    }

    private void accountEvents(Member m, Market market, List<Object[]> events) {
        for (String currency : new String[] {market.baseUnit, market.quoteUnit}) {
            JSONObject a = new JSONObject(true);
            a.put("currency", currency);
            a.put("balance", m.balances.get(currency).balance.stripTrailingZeros().toPlainString());
            a.put("locked", m.balances.get(currency).locked.stripTrailingZeros().toPlainString());
            events.add(new Object[] {privateChannel(m), "account", a});
        }
    }

    private Member memberById(long id) {
        for (Member m : members) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    private static BigDecimal feeRate(Member m, boolean maker) {
        String rate = m.profile.getString(maker ? "maker_fee_rate" : "taker_fee_rate");
        return rate == null ? BigDecimal.ZERO : new BigDecimal(rate);
    }

    private static BigDecimal decimal(String name, String value) throws ApiError {
        try {
            return new BigDecimal(value);
        } catch (RuntimeException e) {
            throw ApiError.business(ApiError.BAD_PARAMS, "Parameter " + name + " is not a number");
        }
    }

    private void publishAll(List<Object[]> events) {
        for (Object[] e : events) {
            publisher.publish((String) e[0], (String) e[1], e[2]);
        }
    }

    // ---- push channel authorisation -----------------------------------------------------------

    /** The private channel of a member: private-<sn>. */
    static String privateChannel(Member m) {
        return "private-" + m.sn();
    }

    /** Pusher-style channel auth: "<app key>:<hex HMAC-SHA256(secret, socket_id:channel)>". */
    /** POST file: keeps the member's document under a new name in the given folder. */
    public synchronized JSONObject upload(Member member, String prefix, String name, byte[] content) {
        String stored = prefix + "/" + (member.files.size() + 1) + "-" + name;
        member.files.put(stored, content);
        JSONObject file = new JSONObject(true);
        file.put("file_path", stored);
        file.put("name", name);
        file.put("status", "uploaded");
        return file;
    }

    public String channelAuth(String socketId, String channel) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(pusherSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return pusherKey + ":" + hex(mac.doFinal((socketId + ":" + channel).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
