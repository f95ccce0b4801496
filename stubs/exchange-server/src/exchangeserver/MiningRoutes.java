/*
 * Stand-in for the exchange backend (can't be had here): the AT mining endpoints (the member's
 * mining summary and histories, the AT VIP grade, the weekly AT game's tasks and rewards, the
 * platform's earnings) and the AT-mining push, computed from the Store and the seed's "mining"
 * section.
 *
 * Rules: trading fees mine AT - a fee is valued in USDT at the markets' last prices and mines that
 * value in AT at the AT/USDT price; AT mined today stays frozen for FREEZE_DAYS. Every day the
 * platform hands DIVIDEND_SHARE of its trading fees to the AT holders, each getting the share its
 * AT (balance + locked) holds of the AT supply. Past days come from the seed (platform fees per
 * day, the member's mined AT per day, frozen lots); today is computed from the live trades.
 */
package exchangeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MiningRoutes {

    static final String CHANNEL = "at-mining";
    static final String EVENT = "update";
    static final int FREEZE_DAYS = 7;
    static final BigDecimal DIVIDEND_SHARE = new BigDecimal("0.5");
    /** The currencies a profit is paid in (MiningBeu). */
    static final String[] PROFIT_CURRENCIES = {"btc", "eth", "usdt", "at"};

    private MiningRoutes() {
    }

    static void register(ExchangeServer server) {
        Store store = server.store();

        server.route("GET", "v1/mining/my_mining", r -> myMining(store, r.member()));
        server.route("GET", "v1/account/at_vip_grade", r -> {
            JSONObject grade = new JSONObject(true);
            grade.put("at_vip_grade", vipGrade(store, r.member()));
            return grade;
        });
        server.route("GET", "v1/history/minings", r -> {
            Store.Member member = r.member();
            return page(miningRows(store, member), r.intParam("page", 1), r.intParam("page_size", 20));
        });
        server.route("GET", "v1/history/profits", r -> {
            Store.Member member = r.member();
            return page(profitRows(store, member), r.intParam("page", 1), r.intParam("page_size", 60));
        });
        server.route("POST", "v1/at_game/member_task_list", r -> {
            Store.Member member = r.member();
            return taskList(store, member, r.intParam("number", 1), r.intParam("size", 40));
        });
        server.route("POST", "v1/at_game/member_reward_list", r -> {
            Store.Member member = r.member();
            return rewardList(store, member, r.intParam("number", 1), r.intParam("size", 20));
        });
        server.route("GET", "v1/mining/platform_profit", r -> platformProfit(store));
        server.route("GET", "v1/at_mine_data", r -> atMineData(store));
    }

    // ---- dates -----------------------------------------------------------------------------------

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    static LocalDate dateOf(long unixSeconds) {
        return Instant.ofEpochSecond(unixSeconds).atZone(ZoneOffset.UTC).toLocalDate();
    }

    private static JSONObject mining(Store store) {
        return store.mining;
    }

    private static JSONObject memberSeed(Store store, Store.Member m) {
        JSONObject members = mining(store).getJSONObject("members");
        JSONObject seed = members == null ? null : members.getJSONObject(m.email);
        return seed == null ? new JSONObject() : seed;
    }

    // ---- values ------------------------------------------------------------------------------------

    /** The USDT value of one unit of a currency from the markets' last prices (0 when none). */
    static BigDecimal usdtPrice(Store store, String currency) {
        if ("usdt".equals(currency)) {
            return BigDecimal.ONE;
        }
        Store.Market direct = store.market(currency + "usdt");
        if (direct != null) {
            return direct.last;
        }
        Store.Market viaBtc = store.market(currency + "btc");
        Store.Market btc = store.market("btcusdt");
        return viaBtc != null && btc != null ? viaBtc.last.multiply(btc.last) : BigDecimal.ZERO;
    }

    /** The currency a fill's fee is taken in: what the order bought (base for a bid, quote for an ask). */
    private static String feeCurrency(Store store, Store.Order o) {
        Store.Market market = store.market(o.market);
        return "bid".equals(o.side) ? market.baseUnit : market.quoteUnit;
    }

    /** Fees paid per currency on today's fills (those AT deduction took, under at), by one member (or everybody when m is null). */
    static Map<String, BigDecimal> todaysFees(Store store, Store.Member m) {
        Map<String, BigDecimal> fees = new TreeMap<>();
        LocalDate today = today();
        java.util.Set<Long> filledToday = new java.util.HashSet<>();
        for (JSONObject t : store.trades) {
            if (dateOf(t.getLongValue("created_at")).equals(today)) {
                filledToday.add(t.getLongValue("bid_id"));
                filledToday.add(t.getLongValue("ask_id"));
            }
        }
        for (Store.Member member : store.allMembers()) {
            if (m != null && member != m) {
                continue;
            }
            for (Store.Order o : member.orders) {
                if (filledToday.contains(o.id) && o.fee.signum() > 0) {
                    fees.merge(feeCurrency(store, o), o.fee, BigDecimal::add);
                }
                if (filledToday.contains(o.id) && o.atFee.signum() > 0) {
                    fees.merge("at", o.atFee, BigDecimal::add);
                }
            }
        }
        return fees;
    }

    /** AT mined by a member's fees today: the fees' USDT value at the AT price. */
    static BigDecimal minedToday(Store store, Store.Member m) {
        BigDecimal value = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : todaysFees(store, m).entrySet()) {
            value = value.add(e.getValue().multiply(usdtPrice(store, e.getKey())));
        }
        BigDecimal atPrice = usdtPrice(store, "at");
        return atPrice.signum() == 0 ? BigDecimal.ZERO : value.divide(atPrice, 4, RoundingMode.DOWN);
    }

    static BigDecimal atHolding(Store.Member m) {
        Store.Balance at = m.balances.get("at");
        return at == null ? BigDecimal.ZERO : at.balance.add(at.locked);
    }

    /** The member's share of the AT supply. */
    static BigDecimal atRatio(Store store, Store.Member m) {
        BigDecimal supply = mining(store).getBigDecimal("at_supply");
        return atHolding(m).divide(supply, 8, RoundingMode.DOWN);
    }

    /** The VIP grade of the highest threshold the member's AT holding reaches; "" below all. */
    static String vipGrade(Store store, Store.Member m) {
        String grade = "";
        BigDecimal best = BigDecimal.valueOf(-1);
        for (Object o : mining(store).getJSONArray("vip_grades")) {
            JSONObject g = (JSONObject) o;
            BigDecimal min = g.getBigDecimal("min_at");
            if (atHolding(m).compareTo(min) >= 0 && min.compareTo(best) > 0) {
                best = min;
                grade = g.getString("grade");
            }
        }
        return grade;
    }

    /** The platform's fees of one day: the seed's past days, today's live fills. */
    static Map<String, BigDecimal> platformFees(Store store, LocalDate day) {
        if (day.equals(today())) {
            return todaysFees(store, null);
        }
        Map<String, BigDecimal> fees = new TreeMap<>();
        for (Object o : mining(store).getJSONArray("platform_days")) {
            JSONObject d = (JSONObject) o;
            if (today().minusDays(d.getIntValue("days_ago")).equals(day)) {
                for (Map.Entry<String, Object> e : d.getJSONObject("trade_fee").entrySet()) {
                    fees.merge(e.getKey(), new BigDecimal(e.getValue().toString()), BigDecimal::add);
                }
            }
        }
        return fees;
    }

    /** The past days the platform has figures for, newest first. */
    static List<LocalDate> platformDays(Store store) {
        List<LocalDate> days = new ArrayList<>();
        for (Object o : mining(store).getJSONArray("platform_days")) {
            LocalDate day = today().minusDays(((JSONObject) o).getIntValue("days_ago"));
            if (!days.contains(day) && day.isBefore(today())) {
                days.add(day);
            }
        }
        days.sort((a, b) -> b.compareTo(a));
        return days;
    }

    /** A member's dividend of one day per currency: the day's fees x DIVIDEND_SHARE x its AT share. */
    static Map<String, BigDecimal> dividend(Store store, Store.Member m, LocalDate day) {
        Map<String, BigDecimal> paid = new TreeMap<>();
        BigDecimal ratio = m == null ? BigDecimal.ONE : atRatio(store, m);
        for (Map.Entry<String, BigDecimal> e : platformFees(store, day).entrySet()) {
            BigDecimal amount = e.getValue().multiply(DIVIDEND_SHARE).multiply(ratio).setScale(8, RoundingMode.DOWN);
            if (amount.signum() > 0) {
                paid.put(e.getKey(), amount);
            }
        }
        return paid;
    }

    private static JSONObject beu(Map<String, BigDecimal> amounts) {
        JSONObject beu = new JSONObject(true);
        for (String c : PROFIT_CURRENCIES) {
            beu.put(c, plain(amounts.getOrDefault(c, BigDecimal.ZERO)));
        }
        return beu;
    }

    private static JSONObject profit(Map<String, BigDecimal> amounts) {
        JSONObject p = new JSONObject(true);
        p.put("beu", beu(amounts));
        return p;
    }

    private static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /** Sums of the dividends of the given days per currency (one member, or the platform for null). */
    static Map<String, BigDecimal> dividends(Store store, Store.Member m, List<LocalDate> days) {
        Map<String, BigDecimal> sum = new TreeMap<>();
        for (LocalDate day : days) {
            for (Map.Entry<String, BigDecimal> e : dividend(store, m, day).entrySet()) {
                sum.merge(e.getKey(), e.getValue(), BigDecimal::add);
            }
        }
        return sum;
    }

    /** AT mined per day (yyyy-MM-dd -> amount): the seed's past days and today's fills. */
    static Map<LocalDate, BigDecimal> minedPerDay(Store store, Store.Member m) {
        Map<LocalDate, BigDecimal> mined = new TreeMap<>(java.util.Comparator.reverseOrder());
        JSONArray rows = memberSeed(store, m).getJSONArray("minings");
        if (rows != null) {
            for (Object o : rows) {
                JSONObject row = (JSONObject) o;
                mined.merge(today().minusDays(row.getIntValue("days_ago")), row.getBigDecimal("amount"), BigDecimal::add);
            }
        }
        BigDecimal now = minedToday(store, m);
        if (now.signum() > 0) {
            mined.merge(today(), now, BigDecimal::add);
        }
        return mined;
    }

    /**
     * The member's frozen AT: the seed's lots that are not yet released (unfreeze date after
     * today) and today's mined AT, released after FREEZE_DAYS.
     */
    static List<JSONObject> frozenLots(Store store, Store.Member m) {
        List<JSONObject> lots = new ArrayList<>();
        JSONArray seed = memberSeed(store, m).getJSONArray("frozen");
        if (seed != null) {
            for (Object o : seed) {
                JSONObject lot = (JSONObject) o;
                LocalDate release = today().plusDays(lot.getIntValue("unfreeze_in_days"));
                if (release.isAfter(today())) {
                    lots.add(frozenItem(lot.getBigDecimal("amount"), release, lot.getString("frozen_type")));
                }
            }
        }
        BigDecimal now = minedToday(store, m);
        if (now.signum() > 0) {
            lots.add(frozenItem(now, today().plusDays(FREEZE_DAYS), "mining"));
        }
        lots.sort((a, b) -> a.getString("unfreeze_at").compareTo(b.getString("unfreeze_at")));
        return lots;
    }

    private static JSONObject frozenItem(BigDecimal amount, LocalDate release, String type) {
        JSONObject item = new JSONObject(true);
        item.put("amount", plain(amount));
        item.put("unfreeze_at", release + "T00:00:00Z");
        item.put("currency", "at");
        item.put("frozen_type", type);
        item.put("active", true);
        return item;
    }

    // ---- answers -------------------------------------------------------------------------------

    static JSONObject myMining(Store store, Store.Member m) {
        synchronized (store) {
            JSONObject profits = new JSONObject(true);
            BigDecimal ratio = atRatio(store, m);
            profits.put("at_ratio", ratio.stripTrailingZeros().toPlainString());
            List<LocalDate> past = platformDays(store);
            LocalDate yesterday = today().minusDays(1);
            // yesterday's dividend is paid once the platform has yesterday's figures
            profits.put("distributed", past.contains(yesterday) ? yesterday.toString() : "");
            Map<LocalDate, BigDecimal> mined = minedPerDay(store, m);
            profits.put("finished_cache", mined.isEmpty() ? "" : mined.keySet().iterator().next().toString());

            BigDecimal frozenSum = BigDecimal.ZERO;
            JSONArray frozenList = new JSONArray();
            for (JSONObject lot : frozenLots(store, m)) {
                frozenSum = frozenSum.add(lot.getBigDecimal("amount"));
                frozenList.add(lot);
            }
            JSONObject frozen = new JSONObject(true);
            frozen.put("amount", plain(frozenSum));
            frozen.put("list", frozenList);
            profits.put("frozen_at", frozen);

            BigDecimal totalMined = BigDecimal.ZERO;
            JSONObject sevenDays = new JSONObject(true);
            for (Map.Entry<LocalDate, BigDecimal> e : mined.entrySet()) {
                totalMined = totalMined.add(e.getValue());
                if (!e.getKey().isBefore(today().minusDays(6))) {
                    sevenDays.put(e.getKey().toString(), plain(e.getValue()));
                }
            }
            profits.put("seven_days_at", sevenDays);
            profits.put("total_at", Map.of("amount", plain(totalMined)));
            profits.put("last_at_income", Map.of("amount", plain(mined.getOrDefault(yesterday, BigDecimal.ZERO))));
            profits.put("total_profit", profit(dividends(store, m, past)));
            profits.put("yesterday_profit", profit(dividend(store, m, yesterday)));
            JSONObject summary = new JSONObject(true);
            summary.put("profits", profits);
            return summary;
        }
    }

    /** history/minings: one row per day of mined AT, newest first. */
    static List<JSONObject> miningRows(Store store, Store.Member m) {
        synchronized (store) {
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<LocalDate, BigDecimal> e : minedPerDay(store, m).entrySet()) {
                JSONObject extra = new JSONObject(true);
                extra.put("type", "mining");
                extra.put("created_at", e.getKey().toString());
                rows.add(incomeRow(e.getKey(), "at", e.getValue(), "deposit_at_mining", extra));
            }
            return rows;
        }
    }

    /** history/profits: one row per day and currency of the member's dividends, newest first. */
    static List<JSONObject> profitRows(Store store, Store.Member m) {
        synchronized (store) {
            List<JSONObject> rows = new ArrayList<>();
            for (LocalDate day : platformDays(store)) {
                for (Map.Entry<String, BigDecimal> e : dividend(store, m, day).entrySet()) {
                    JSONObject extra = new JSONObject(true);
                    extra.put("created_at", day.format(DateTimeFormatter.BASIC_ISO_DATE));
                    rows.add(incomeRow(day, e.getKey(), e.getValue(), "deposit_at_profit", extra));
                }
            }
            return rows;
        }
    }

    private static JSONObject incomeRow(LocalDate day, String currency, BigDecimal amount, String type, JSONObject extra) {
        long at = day.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        JSONObject row = new JSONObject(true);
        row.put("amount", plain(amount));
        row.put("currency", currency);
        row.put("deposit_type", type);
        row.put("created_at", at);
        row.put("done_at", at);
        row.put("extra_info", extra.toJSONString());
        return row;
    }

    /** {deposits: one page, meta: {page, total_pages}}. */
    static JSONObject page(List<JSONObject> rows, int page, int pageSize) throws ApiError {
        if (page < 1 || pageSize < 1) {
            throw ApiError.business(ApiError.BAD_PARAMS, "page and page_size must be 1 or more");
        }
        JSONArray deposits = new JSONArray();
        for (int i = (page - 1) * pageSize; i < rows.size() && i < page * pageSize; i++) {
            deposits.add(rows.get(i));
        }
        JSONObject meta = new JSONObject(true);
        meta.put("page", page);
        meta.put("total_pages", Math.max(1, (rows.size() + pageSize - 1) / pageSize));
        JSONObject result = new JSONObject(true);
        result.put("deposits", deposits);
        result.put("meta", meta);
        return result;
    }

    // ---- the AT game -------------------------------------------------------------------------------

    /** Whether the member has done a task, from its state (rule of the seed task). */
    static boolean taskDone(Store store, Store.Member m, String rule) {
        switch (rule.split(":")[0]) {
            case "kyc":
                return "verified".equals(m.profile.getString("id_document_state"));
            case "two_factor":
                return m.profile.getBooleanValue("two_factors") || m.profile.getBooleanValue("app_two_factor");
            case "trade_today":
                return !todaysFees(store, m).isEmpty();
            case "hold_at":
                return atHolding(m).compareTo(new BigDecimal(rule.split(":")[1])) >= 0;
            default:
                return false;
        }
    }

    static String weekName(LocalDate day) {
        return "Week " + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + ", " + day.get(IsoFields.WEEK_BASED_YEAR);
    }

    static String weekNameCn(LocalDate day) {
        return day.get(IsoFields.WEEK_BASED_YEAR) + "年第" + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周";
    }

    /** This week's tasks with the member's state, one page; totalPoint sums the completed ones. */
    static JSONObject taskList(Store store, Store.Member m, int number, int size) throws ApiError {
        if (number < 1 || size < 1) {
            throw ApiError.business(ApiError.BAD_PARAMS, "number and size must be 1 or more");
        }
        synchronized (store) {
            List<JSONObject> tasks = new ArrayList<>();
            BigDecimal points = BigDecimal.ZERO;
            for (Object o : mining(store).getJSONArray("game_tasks")) {
                JSONObject t = (JSONObject) o;
                boolean done = taskDone(store, m, t.getString("rule"));
                JSONObject task = new JSONObject(true);
                task.put("id", t.getIntValue("task_id"));
                task.put("taskId", t.getIntValue("task_id"));
                task.put("memberId", m.id);
                task.put("taskTitle", t.getString("title"));
                task.put("taskTitleCn", t.getString("title_cn"));
                task.put("Point", t.getString("points"));
                task.put("isCompleted", done ? 1 : 0);
                tasks.add(task);
                if (done) {
                    points = points.add(t.getBigDecimal("points"));
                }
            }
            JSONArray content = new JSONArray();
            for (int i = (number - 1) * size; i < tasks.size() && i < number * size; i++) {
                content.add(tasks.get(i));
            }
            JSONObject group = new JSONObject(true);
            group.put("content", content);
            group.put("count", String.valueOf(tasks.size()));
            group.put("groupName", weekName(today()));
            group.put("groupNameCn", weekNameCn(today()));
            group.put("totalPoint", plain(points));
            group.put("vipGrade", vipGrade(store, m));
            return group;
        }
    }

    /** Rewards of the past weeks: each week's points paid in AT (at_per_point), newest first. */
    static JSONObject rewardList(Store store, Store.Member m, int number, int size) throws ApiError {
        if (number < 1 || size < 1) {
            throw ApiError.business(ApiError.BAD_PARAMS, "number and size must be 1 or more");
        }
        List<JSONObject> rewards = new ArrayList<>();
        JSONArray weeks = memberSeed(store, m).getJSONArray("week_points");
        BigDecimal atPerPoint = mining(store).getBigDecimal("at_per_point");
        if (weeks != null) {
            List<JSONObject> sorted = new ArrayList<>();
            for (Object o : weeks) {
                sorted.add((JSONObject) o);
            }
            sorted.sort((a, b) -> Integer.compare(a.getIntValue("weeks_ago"), b.getIntValue("weeks_ago")));
            for (JSONObject w : sorted) {
                LocalDate week = today().minusWeeks(w.getIntValue("weeks_ago"));
                JSONObject reward = new JSONObject(true);
                reward.put("title", weekName(week));
                reward.put("titleCn", weekNameCn(week));
                reward.put("subtitle", plain(w.getBigDecimal("points").multiply(atPerPoint)));
                rewards.add(reward);
            }
        }
        JSONArray content = new JSONArray();
        for (int i = (number - 1) * size; i < rewards.size() && i < number * size; i++) {
            content.add(rewards.get(i));
        }
        JSONObject section = new JSONObject(true);
        section.put("content", content);
        return section;
    }

    // ---- platform earnings ---------------------------------------------------------------------

    /** The platform's dividends: yesterday's and the total of its past days, per currency. */
    static JSONObject platformProfit(Store store) {
        synchronized (store) {
            JSONObject p = new JSONObject(true);
            p.put("yesterday_profit", profit(dividend(store, null, today().minusDays(1))));
            p.put("total_profit", profit(dividends(store, null, platformDays(store))));
            // the last seven days: AT mined by the members and AT released by the platform
            BigDecimal membersAt = BigDecimal.ZERO;
            for (Store.Member m : store.allMembers()) {
                for (Map.Entry<LocalDate, BigDecimal> e : minedPerDay(store, m).entrySet()) {
                    if (!e.getKey().isBefore(today().minusDays(6))) {
                        membersAt = membersAt.add(e.getValue());
                    }
                }
            }
            BigDecimal platformAt = BigDecimal.ZERO;
            for (Object o : mining(store).getJSONArray("platform_days")) {
                if (((JSONObject) o).getIntValue("days_ago") <= 6) {
                    platformAt = platformAt.add(((JSONObject) o).getBigDecimal("at_released"));
                }
            }
            p.put("members_seven_days_at", plain(membersAt));
            p.put("platform_seven_days_at", plain(platformAt));
            // yesterday's dividend per AT in USDT, and as a share of the AT price
            BigDecimal value = BigDecimal.ZERO;
            for (Map.Entry<String, BigDecimal> e : dividend(store, null, today().minusDays(1)).entrySet()) {
                value = value.add(e.getValue().multiply(usdtPrice(store, e.getKey())));
            }
            BigDecimal perAt = value.divide(mining(store).getBigDecimal("at_supply"), 10, RoundingMode.DOWN);
            BigDecimal atPrice = usdtPrice(store, "at");
            p.put("unit_at_profit", plain(perAt));
            p.put("at_profit_rate", atPrice.signum() == 0 ? "0" : plain(perAt.divide(atPrice, 8, RoundingMode.DOWN)));
            return p;
        }
    }

    /** at_mine_data: per past day (yyyy-MM-dd) the AT released and what the dividend paid per AT. */
    static JSONObject atMineData(Store store) {
        synchronized (store) {
            BigDecimal supply = mining(store).getBigDecimal("at_supply");
            JSONObject data = new JSONObject(true);
            for (Object o : mining(store).getJSONArray("platform_days")) {
                JSONObject d = (JSONObject) o;
                LocalDate day = today().minusDays(d.getIntValue("days_ago"));
                BigDecimal atPrice = d.getBigDecimal("at_price");
                BigDecimal released = d.getBigDecimal("at_released");
                BigDecimal feeValue = BigDecimal.ZERO;
                for (Map.Entry<String, BigDecimal> e : platformFees(store, day).entrySet()) {
                    feeValue = feeValue.add(e.getValue().multiply(usdtPrice(store, e.getKey())));
                }
                BigDecimal dividendTotal = feeValue.multiply(DIVIDEND_SHARE);
                BigDecimal perAt = dividendTotal.divide(supply, 10, RoundingMode.DOWN);
                BigDecimal ratioDay = perAt.multiply(BigDecimal.valueOf(100)).divide(atPrice, 6, RoundingMode.DOWN);
                JSONObject info = new JSONObject(true);
                info.put("at_released", plain(released));
                info.put("trade_fee", plain(feeValue.setScale(2, RoundingMode.DOWN)));
                info.put("mining_cost_per_at", plain(feeValue.divide(released, 8, RoundingMode.DOWN)));
                info.put("mining_at_profit_ratio", plain(dividendTotal.divide(released.multiply(atPrice), 6, RoundingMode.DOWN)));
                info.put("dividend_total", plain(dividendTotal.setScale(2, RoundingMode.DOWN)));
                info.put("dividend_per_at", plain(perAt));
                info.put("dividend_per_1000at", plain(perAt.multiply(BigDecimal.valueOf(1000))));
                info.put("at_dividend_ratio_day", plain(ratioDay));
                info.put("at_dividend_ratio_week", plain(ratioDay.multiply(BigDecimal.valueOf(7))));
                info.put("at_price", plain(atPrice));
                data.put(day.toString(), info);
            }
            return data;
        }
    }

    // ---- push --------------------------------------------------------------------------------------

    /**
     * The AT-mining push: today's platform fees as the current profit (the members' share is their
     * at_ratio of it), and today's fees in six 4-hour blocks.
     */
    static JSONObject push(Store store) {
        LocalDate today = today();
        long start = today.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        Map<String, BigDecimal> fees = todaysFees(store, null);
        JSONObject current = new JSONObject(true);
        current.put("beu", beu(fees));
        current.put("current_date", System.currentTimeMillis());
        JSONArray blocks = new JSONArray();
        for (int b = 0; b < 6; b++) {
            long from = start + b * 4 * 3600L;
            long to = from + 4 * 3600L;
            Map<String, BigDecimal> blockFees = new LinkedHashMap<>();
            for (JSONObject t : store.trades) {
                long at = t.getLongValue("created_at");
                if (at >= from && at < to) {
                    for (Store.Member member : store.allMembers()) {
                        for (Store.Order o : member.orders) {
                            if (o.id == t.getLongValue("bid_id") || o.id == t.getLongValue("ask_id")) {
                                String c = feeCurrency(store, o);
                                blockFees.merge(c, o.fee, BigDecimal::add);
                            }
                        }
                    }
                }
            }
            JSONObject block = new JSONObject(true);
            block.put("key", String.valueOf(b));
            block.put("beu", beu(blockFees));
            block.put("start_date", from * 1000);
            block.put("end_date", to * 1000);
            blocks.add(block);
        }
        JSONObject power = new JSONObject(true);
        power.put("blocks", blocks);
        power.put("count", blocks.size());
        power.put("estimated", 0);
        JSONObject push = new JSONObject(true);
        push.put("current_profit", current);
        push.put("computing_power", power);
        return push;
    }
}
