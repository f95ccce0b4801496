/*
 * Stand-in for the exchange backend (can't be had here): the asset endpoints (currency detail,
 * deposit addresses, withdrawal whitelist, crypto withdrawals with their e-mailed code), computed
 * from the Store's currency config and the member's state. The "e-mail" with a withdrawal's code
 * is the server's log line. Bank accounts: the bank directory (seed "fiat") looked up by SWIFT or
 * IBAN, and new accounts of the member (pending) with their clean proof-of-address files.
 */
package exchangeserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class AssetRoutes {

    /** The app's code for "two-factor authentication is not enabled". */
    static final int TWO_FACTOR_NOT_ENABLED = 2061;
    static final int BAD_OTP = 2004;
    static final int INSUFFICIENT_BALANCE = 3002;
    static final int WITHDRAW_RULE = 3003;
    /** The app's code for an invalid bank account number. */
    static final int INVALID_ACCOUNT = 5005;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Per store: withdrawal id -> the code last e-mailed for it. */
    private static final Map<Store, Map<String, String>> WITHDRAW_CODES = new WeakHashMap<>();
    /** Per store: fiat deposit reference -> its instruction (member, company account, bank account, amount; used by its deposit). */
    private static final Map<Store, Map<String, JSONObject>> DEPOSIT_INSTRUCTIONS = new WeakHashMap<>();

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

        // ---- withdrawal whitelist, per member and currency (or chain code) ----
        server.route("GET", "v1/account/whitelist_addresses", r -> {
            Store.Member member = r.member();
            String currency = r.required("currency");
            synchronized (store) {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject a : member.whitelist) {
                    if (currency.equals(a.getString("address_currency"))) {
                        list.add(a);
                    }
                }
                return list;
            }
        });

        // uid is the address, extra its label; needs the member's second factor
        server.route("POST", "v1/account/whitelist_addresses/create", r -> {
            Store.Member member = r.member();
            String currency = r.required("currency");
            String address = r.required("uid");
            currency(store, currency);
            synchronized (store) {
                checkSecondFactor(store, member, r.param("type"), r.param("otp"));
                for (JSONObject a : member.whitelist) {
                    if (currency.equals(a.getString("address_currency")) && address.equals(a.getString("fund_uid"))) {
                        throw ApiError.business(ApiError.BAD_PARAMS, "The address is already in the list");
                    }
                }
                long now = System.currentTimeMillis();
                long id = 1;
                for (JSONObject a : member.whitelist) {
                    id = Math.max(id, a.getLongValue("id") + 1);
                }
                JSONObject a = new JSONObject(true);
                a.put("id", id);
                a.put("address_currency", currency);
                a.put("fund_uid", address);
                a.put("fund_extra", r.param("extra") == null ? "" : r.param("extra"));
                a.put("created_at", now);
                a.put("updated_at", now);
                a.put("withdraw_enable_at", now);
                member.whitelist.add(a);
                return "ok";
            }
        });

        server.route("POST", "v1/account/whitelist_addresses/delete", r -> {
            Store.Member member = r.member();
            long id = r.longParam("id") == null ? -1 : r.longParam("id");
            synchronized (store) {
                if (!member.whitelist.removeIf(a -> a.getLongValue("id") == id)) {
                    throw ApiError.business(ApiError.NOT_FOUND, "No address " + id);
                }
                return "ok";
            }
        });

        // ---- crypto withdrawals: submitting (sum held, code e-mailed) -> submitted by the code, or canceled ----
        server.route("POST", "v1/withdraws/create", r -> {
            Store.Member member = r.member();
            String code = r.required("currency");
            String address = r.required("fund_uid");
            BigDecimal sum = decimal("sum", r.required("sum"));
            String memo = r.param("memo");
            JSONObject currency = currency(store, code);
            synchronized (store) {
                checkSecondFactor(store, member, r.param("type"), r.param("otp"));
                if (!currency.getBooleanValue("withdrawable") || currency.getBooleanValue("fiat")) {
                    throw ApiError.business(WITHDRAW_RULE, "Withdrawals of " + code + " are not open");
                }
                if (currency.getBooleanValue("require_memo") && memo == null) {
                    throw ApiError.business(WITHDRAW_RULE, "A memo (tag) is required for " + code.toUpperCase());
                }
                BigDecimal fee = new BigDecimal(currency.getString("withdraw_fee"));
                BigDecimal min = new BigDecimal(currency.getString("minimum_withdraw_amount"));
                BigDecimal max = new BigDecimal(currency.getString("maximum_withdraw_amount"));
                if (sum.compareTo(min) < 0) {
                    throw ApiError.business(WITHDRAW_RULE, "The minimum withdrawal is " + plain(min) + " " + code.toUpperCase());
                }
                if (sum.compareTo(max) > 0) {
                    throw ApiError.business(WITHDRAW_RULE, "The maximum withdrawal is " + plain(max) + " " + code.toUpperCase());
                }
                if (sum.compareTo(fee) <= 0) {
                    throw ApiError.business(WITHDRAW_RULE, "The amount must be above the fee of " + plain(fee));
                }
                String base = baseCode(store, code);
                Store.Balance balance = member.balances.get(base);
                if (balance == null || balance.balance.compareTo(sum) < 0) {
                    throw ApiError.business(INSUFFICIENT_BALANCE, "Insufficient balance: "
                            + plain(balance == null ? BigDecimal.ZERO : balance.balance) + " " + base.toUpperCase() + " available");
                }
                balance.balance = balance.balance.subtract(sum);
                balance.locked = balance.locked.add(sum);

                long now = System.currentTimeMillis();
                JSONObject w = new JSONObject(true);
                w.put("id", (long) member.withdraws.size() + 1);
                w.put("sn", member.sn() + "W" + (member.withdraws.size() + 1));
                w.put("member_id", member.id);
                w.put("account_id", member.id);
                w.put("currency", code);
                w.put("sum", plain(sum));
                w.put("fee", plain(fee));
                w.put("amount", plain(sum.subtract(fee)));
                w.put("fund_uid", address);
                w.put("fund_extra", label(member, code, address));
                w.put("memo", memo == null ? "" : memo);
                w.put("txid", "");
                w.put("type", "Withdraws::Coin");
                w.put("created_at", now);
                w.put("updated_at", now);
                setState(w, "submitting");
                member.withdraws.add(w);
                sendWithdrawCode(store, member, w);
                return Collections.singletonMap("id", w.getString("id"));
            }
        });

        server.route("POST", "v1/withdraws/verify", r -> {
            Store.Member member = r.member();
            String id = r.required("id");
            String code = r.required("code");
            synchronized (store) {
                JSONObject w = withdraw(member, id);
                if (!"submitting".equals(w.getString("state"))) {
                    throw ApiError.business(WITHDRAW_RULE, "The withdrawal is " + w.getString("state"));
                }
                if (!code.equals(withdrawCodes(store).get(id + "@" + member.email))) {
                    throw ApiError.business(BAD_OTP, "Incorrect verification code");
                }
                withdrawCodes(store).remove(id + "@" + member.email);
                setState(w, "submitted");
                return "ok";
            }
        });

        server.route("POST", "v1/withdraws/resend", r -> {
            Store.Member member = r.member();
            synchronized (store) {
                JSONObject w = withdraw(member, r.required("id"));
                if (!"submitting".equals(w.getString("state"))) {
                    throw ApiError.business(WITHDRAW_RULE, "The withdrawal is " + w.getString("state"));
                }
                sendWithdrawCode(store, member, w);
                return "ok";
            }
        });

        // a withdrawal not yet sent out can be canceled; its sum is released
        server.route("POST", "v1/withdraws/cancel", r -> {
            Store.Member member = r.member();
            synchronized (store) {
                JSONObject w = withdraw(member, r.required("id"));
                if (!w.getBooleanValue("show_cancel")) {
                    throw ApiError.business(WITHDRAW_RULE, "The withdrawal is " + w.getString("state"));
                }
                Store.Balance balance = member.balances.get(baseCode(store, w.getString("currency")));
                BigDecimal sum = new BigDecimal(w.getString("sum"));
                balance.locked = balance.locked.subtract(sum);
                balance.balance = balance.balance.add(sum);
                withdrawCodes(store).remove(w.getString("id") + "@" + member.email);
                setState(w, "canceled");
                return "ok";
            }
        });

        // ---- the member's own bank accounts ----
        server.route("POST", "v1/fiat/member/banks/delete", r -> {
            Store.Member member = r.member();
            String currency = r.required("currency_code");
            String id = r.required("bank_id");
            synchronized (store) {
                if (!member.banks.removeIf(b -> id.equals(b.getString("id"))
                        && currency.equalsIgnoreCase(b.getString("currency_code")))) {
                    throw ApiError.business(ApiError.NOT_FOUND, "No bank account " + id);
                }
                return "ok";
            }
        });

        // the bank directory: by IBAN (valid check digits; its country and bank code) or else by SWIFT;
        // circleOption says what identifies the account there: 1 routing number (US, CA), 2 IBAN, 3 account number
        server.route("GET", "v1/fiat/banks", r -> {
            String iban = compact(r.param("iban"));
            String swift = compact(r.param("swift_code"));
            JSONObject found = null;
            if (!iban.isEmpty()) {
                if (!ibanValid(iban)) {
                    throw ApiError.business(INVALID_ACCOUNT, "Invalid IBAN " + iban);
                }
                for (JSONObject b : store.fiat.getJSONArray("banks").toJavaList(JSONObject.class)) {
                    String code = b.getString("iban_bank_code");
                    if (code != null && iban.startsWith(b.getString("country")) && iban.startsWith(code, 4)) {
                        found = b;
                    }
                }
            } else if (swift.length() == 8 || swift.length() == 11) {
                for (JSONObject b : store.fiat.getJSONArray("banks").toJavaList(JSONObject.class)) {
                    String code = b.getString("swiftCode");
                    if (code.equals(swift) || (swift.length() == 8 && code.equals(swift + "XXX"))) {
                        found = b;
                    }
                }
            }
            if (found == null) {
                throw ApiError.business(ApiError.NOT_FOUND, "No bank found for " + (iban.isEmpty() ? swift : iban));
            }
            JSONObject bank = new JSONObject(true);
            for (String field : new String[] {"name", "branch", "swiftCode", "country", "city", "address", "postalcode"}) {
                bank.put(field, found.getString(field));
            }
            String country = found.getString("country");
            bank.put("circleOption", "US".equals(country) || "CA".equals(country) ? 1
                    : found.containsKey("iban_bank_code") ? 2 : 3);
            return bank;
        });

        // a new account of the member, pending review; needs the account number (or a valid IBAN)
        // and clean proof-of-address files the member uploaded
        server.route("POST", "v1/fiat/member/banks", r -> {
            Store.Member member = r.member();
            JSONObject bank = new JSONObject(true);
            for (String field : new String[] {"currency_code", "bank_name", "bank_swift_code", "bank_country",
                    "beneficiary_name", "beneficiary_address", "beneficiary_city", "beneficiary_country", "beneficiary_postal"}) {
                bank.put(field, r.required(field));
            }
            for (String field : new String[] {"bank_address", "bank_city", "bank_district", "beneficiary_district",
                    "beneficiary_routing_number", "beneficiary_iban"}) {
                if (r.param(field) != null) {
                    bank.put(field, r.param(field));
                }
            }
            String iban = compact(r.param("beneficiary_iban"));
            String number = r.param("beneficiary_account_number") != null ? r.param("beneficiary_account_number") : iban;
            if (number.isEmpty() || (!iban.isEmpty() && !ibanValid(iban))) {
                throw ApiError.business(INVALID_ACCOUNT, "Invalid account number");
            }
            bank.put("beneficiary_account_number", number);
            List<String> poa = r.params.get("poa_array[]");
            if (poa == null || poa.isEmpty()) {
                throw ApiError.business(ApiError.BAD_PARAMS, "A proof of address is required");
            }
            synchronized (store) {
                for (String path : poa) {
                    byte[] content = member.files.get(path);
                    if (content == null || !"clean".equals(KycRoutes.scan(content))) {
                        throw ApiError.business(ApiError.BAD_PARAMS, "The proof of address " + path + " is not an uploaded clean file");
                    }
                }
                long id = 0;
                for (JSONObject b : member.banks) {
                    id = Math.max(id, b.getLongValue("id"));
                }
                bank.put("id", String.valueOf(id + 1));
                bank.put("bank_id", String.valueOf(id + 1));
                bank.put("poa_array", new JSONArray(new ArrayList<>(poa)));
                bank.put("status", "pending");
                member.banks.add(bank);
                return bank;
            }
        });

        // ---- fiat deposits by bank transfer ----
        // the fiat side of a crypto's FIAT chain (by the chain code or the crypto)
        server.route("GET", "v1/fiat/fiat_currencies", r -> fiatCurrency(store, r.required("currency_code")));

        // step one: the exchange's account to transfer to, with a reference of its own for this
        // member, account and amount; the member's account must be approved
        server.route("GET", "v1/fiat/company/banks", r -> {
            Store.Member member = r.member();
            JSONObject fiat = fiatCurrency(store, r.required("currency_code"));
            String bankId = r.required("bank_account_id");
            BigDecimal amount = decimal("amount", r.required("amount"));
            String vendor = r.param("vendor") == null ? fiat.getString("vendor") : r.param("vendor");
            synchronized (store) {
                JSONObject own = memberBank(member, bankId);
                if (!"approved".equals(own.getString("status"))) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "The bank account is " + own.getString("status"));
                }
                if (!fiat.getBooleanValue("depositable")) {
                    throw ApiError.business(WITHDRAW_RULE, "Fiat deposits are not open");
                }
                BigDecimal min = fiat.getBigDecimal("min_deposit_amount");
                if (amount.compareTo(min) < 0) {
                    throw ApiError.business(WITHDRAW_RULE, "The minimum deposit is " + plain(min) + " "
                            + fiat.getString("currency_code").toUpperCase());
                }
                JSONObject company = null;
                for (JSONObject c : store.fiat.getJSONArray("company_banks").toJavaList(JSONObject.class)) {
                    if (vendor.equals(c.getString("vendor")) && fiat.getString("currency_code").equals(c.getString("currency_code"))) {
                        company = c;
                    }
                }
                if (company == null) {
                    throw ApiError.business(ApiError.NOT_FOUND, "No company account for " + vendor);
                }
                Map<String, JSONObject> instructions = instructions(store);
                JSONObject answer = new JSONObject(true);
                answer.putAll(company);
                answer.put("ref_id", member.sn() + "F" + (instructions.size() + 1));
                answer.put("deposit_handling_fee", fiat.getJSONObject("deposit_fee").getString("handling_fee_percent"));
                JSONObject instruction = new JSONObject(true);
                instruction.put("member_id", member.id);
                instruction.put("instruction_id", company.getString("id"));
                instruction.put("bank_account_id", bankId);
                instruction.put("amount", plain(amount));
                instruction.put("fiat", fiat);
                instructions.put(answer.getString("ref_id"), instruction);
                return answer;
            }
        });

        // step two: the transfer's receipt (an uploaded clean file) for a reference from step one;
        // the deposit waits for the transfer to arrive (submitted), its fee from the fiat config
        server.route("POST", "v1/fiat/deposits", r -> {
            Store.Member member = r.member();
            String refId = r.required("ref_id");
            String receipt = r.required("receipt");
            synchronized (store) {
                JSONObject instruction = instructions(store).get(refId);
                if (instruction == null || instruction.getBooleanValue("used") || instruction.getLongValue("member_id") != member.id
                        || !instruction.getString("instruction_id").equals(r.param("instruction_id"))
                        || !instruction.getString("bank_account_id").equals(r.param("bank_account_id"))
                        || decimal("amount", r.required("amount")).compareTo(new BigDecimal(instruction.getString("amount"))) != 0) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "No deposit instruction " + refId + " for this account and amount");
                }
                byte[] content = member.files.get(receipt);
                if (content == null || !receipt.startsWith("receipt/") || !"clean".equals(KycRoutes.scan(content))) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "The receipt is not an uploaded clean file");
                }
                BigDecimal amount = new BigDecimal(instruction.getString("amount"));
                JSONObject fee = instruction.getJSONObject("fiat").getJSONObject("deposit_fee");
                BigDecimal handling = amount.multiply(fee.getBigDecimal("handling_fee_percent"))
                        .max(fee.getBigDecimal("min_handling_fee")).min(fee.getBigDecimal("max_handling_fee"));
                long now = System.currentTimeMillis();
                JSONObject d = new JSONObject(true);
                d.put("id", (long) member.deposits.size() + 1);
                d.put("currency", r.required("currency_code"));
                d.put("amount", plain(amount));
                d.put("fee", plain(handling.add(fee.getBigDecimal("fixed_fee"))));
                d.put("txid", "");
                d.put("confirmations", 0);
                d.put("state", "submitted");
                d.put("deposit_type", "deposit_fiat");
                d.put("fund_uid", refId);
                d.put("bank_account_id", instruction.getString("bank_account_id"));
                d.put("remarks", r.param("remarks") == null ? "" : r.param("remarks"));
                d.put("receipt", receipt);
                d.put("created_at", now);
                d.put("updated_at", now);
                member.deposits.add(d);
                instruction.put("used", true);
                return "ok";
            }
        });

        // a fiat withdrawal to the member's approved bank account: second factor, the fiat minimum
        // and the balance of the crypto; fee = fixed + handling (percent, clamped); then the
        // e-mailed code as for crypto withdrawals (v1/withdraws/verify)
        server.route("POST", "v1/fiat/withdraws", r -> {
            Store.Member member = r.member();
            String code = r.required("currency_code");
            String bankId = r.required("bank_account_id");
            BigDecimal sum = decimal("amount", r.required("amount"));
            JSONObject fiat = fiatCurrency(store, code);
            synchronized (store) {
                checkSecondFactor(store, member, r.param("type"), r.param("otp"));
                JSONObject bank = memberBank(member, bankId);
                if (!"approved".equals(bank.getString("status"))) {
                    throw ApiError.business(ApiError.BAD_PARAMS, "The bank account is " + bank.getString("status"));
                }
                if (!fiat.getBooleanValue("withdrawable")) {
                    throw ApiError.business(WITHDRAW_RULE, "Fiat withdrawals are not open");
                }
                BigDecimal min = fiat.getBigDecimal("min_withdraw_amount");
                if (sum.compareTo(min) < 0) {
                    throw ApiError.business(WITHDRAW_RULE, "The minimum withdrawal is " + plain(min) + " " + code.toUpperCase());
                }
                JSONObject feeRule = fiat.getJSONObject("withdraw_fee");
                BigDecimal fee = feeRule.getBigDecimal("fixed_fee").add(sum.multiply(feeRule.getBigDecimal("handling_fee_percent"))
                        .max(feeRule.getBigDecimal("min_handling_fee")).min(feeRule.getBigDecimal("max_handling_fee")));
                if (sum.compareTo(fee) <= 0) {
                    throw ApiError.business(WITHDRAW_RULE, "The amount must be above the fee of " + plain(fee));
                }
                String base = baseCode(store, code);
                Store.Balance balance = member.balances.get(base);
                if (balance == null || balance.balance.compareTo(sum) < 0) {
                    throw ApiError.business(INSUFFICIENT_BALANCE, "Insufficient balance: "
                            + plain(balance == null ? BigDecimal.ZERO : balance.balance) + " " + base.toUpperCase() + " available");
                }
                balance.balance = balance.balance.subtract(sum);
                balance.locked = balance.locked.add(sum);

                long now = System.currentTimeMillis();
                JSONObject w = new JSONObject(true);
                w.put("id", (long) member.withdraws.size() + 1);
                w.put("sn", member.sn() + "W" + (member.withdraws.size() + 1));
                w.put("member_id", member.id);
                w.put("account_id", member.id);
                w.put("currency", code);
                w.put("sum", plain(sum));
                w.put("fee", plain(fee));
                w.put("amount", plain(sum.subtract(fee)));
                w.put("fund_uid", bank.getString("beneficiary_account_number"));
                w.put("fund_extra", bank.getString("bank_name"));
                w.put("bank_account_id", bankId);
                w.put("remarks", r.param("remarks") == null ? "" : r.param("remarks"));
                w.put("memo", "");
                w.put("txid", "");
                w.put("type", "Withdraws::Bank");
                w.put("created_at", now);
                w.put("updated_at", now);
                setState(w, "submitting");
                member.withdraws.add(w);
                sendWithdrawCode(store, member, w);
                return Collections.singletonMap("withdraw_id", w.getString("id"));
            }
        });

        // deposits (type=deposit: deposit_chain / deposit_fiat) or bonuses (type=bouns: the rest),
        // newest first, one page; meta = {page, total_pages}
        server.route("GET", "v1/account/deposits", r -> {
            Store.Member member = r.member();
            boolean deposits = "deposit".equals(r.required("type"));
            synchronized (store) {
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject d : member.deposits) {
                    if (d.getString("deposit_type").startsWith("deposit_") == deposits) {
                        all.add(d);
                    }
                }
                all.sort((a, b) -> Long.compare(b.getLongValue("created_at"), a.getLongValue("created_at")));
                return page("deposits", all, r.intParam("page", 1), r.intParam("page_size", 20));
            }
        });

        // newest first, one page; meta = {page, total_pages}
        server.route("GET", "v1/account/withdraws", r -> {
            Store.Member member = r.member();
            synchronized (store) {
                List<JSONObject> all = new ArrayList<>(member.withdraws);
                Collections.reverse(all);
                return page("withdraws", all, r.intParam("page", 1), r.intParam("page_size", 20));
            }
        });
    }

    /** {name: the page's items, meta: {page, total_pages}}. */
    private static JSONObject page(String name, List<JSONObject> all, int page, int pageSize) {
        page = Math.max(1, page);
        pageSize = Math.max(1, pageSize);
        int from = Math.min(all.size(), (page - 1) * pageSize);
        JSONObject result = new JSONObject(true);
        result.put(name, new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        JSONObject meta = new JSONObject(true);
        meta.put("page", page);
        meta.put("total_pages", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        result.put("meta", meta);
        return result;
    }

    /** The code last e-mailed for this member's withdrawal on this store's server, or null. */
    public static String withdrawCode(Store store, String email, String withdrawId) {
        return withdrawCodes(store).get(withdrawId + "@" + email);
    }

    private static synchronized Map<String, String> withdrawCodes(Store store) {
        return WITHDRAW_CODES.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    private static void sendWithdrawCode(Store store, Store.Member member, JSONObject w) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        withdrawCodes(store).put(w.getString("id") + "@" + member.email, code);
        System.out.println("exchange-server: withdrawal " + w.getString("id") + " code for " + member.email + ": " + code);
    }

    /**
     * Sensitive actions need a bound second factor: 2061 without one, then a factor the member has
     * on: the authenticator code, or the SMS / e-mail code sent by v1/two_factors.
     */
    private static void checkSecondFactor(Store store, Store.Member member, String type, String otp) throws ApiError {
        if (!member.profile.getBooleanValue("two_factors")) {
            throw ApiError.business(TWO_FACTOR_NOT_ENABLED, "Two-factor authentication is not enabled");
        }
        AccountRoutes.checkFactor(store, member, "two_factor", type, otp);
    }

    private static JSONObject withdraw(Store.Member member, String id) throws ApiError {
        for (JSONObject w : member.withdraws) {
            if (id.equals(w.getString("id"))) {
                return w;
            }
        }
        throw ApiError.business(ApiError.NOT_FOUND, "No withdrawal " + id);
    }

    /** Not yet sent out (submitting, submitted): can still be canceled. */
    private static void setState(JSONObject w, String state) {
        w.put("state", state);
        w.put("aasm_state", state);
        w.put("show_cancel", "submitting".equals(state) || "submitted".equals(state));
        w.put("updated_at", System.currentTimeMillis());
    }

    /** The whitelist label of the address, or "". */
    private static String label(Store.Member member, String currency, String address) {
        for (JSONObject a : member.whitelist) {
            if (currency.equals(a.getString("address_currency")) && address.equals(a.getString("fund_uid"))) {
                return a.getString("fund_extra");
            }
        }
        return "";
    }

    /** The balance's currency for a currency or chain code: usdt-erc20 -> usdt. */
    static String baseCode(Store store, String code) {
        for (JSONObject c : store.currencies()) {
            JSONArray chains = c.getJSONArray("chains");
            for (int i = 0; chains != null && i < chains.size(); i++) {
                if (code.equals(chains.getJSONObject(i).getString("code"))) {
                    return c.getString("code");
                }
            }
        }
        return code;
    }

    /** The fiat config of a crypto's FIAT chain, by the chain code (usdc-fiat) or the crypto (usdc). */
    private static JSONObject fiatCurrency(Store store, String code) throws ApiError {
        for (JSONObject f : store.fiat.getJSONArray("currencies").toJavaList(JSONObject.class)) {
            String chain = f.getString("chain_code");
            if (code.equals(chain) || code.equals(baseCode(store, chain))) {
                return f;
            }
        }
        throw ApiError.business(ApiError.NOT_FOUND, "No fiat currency for " + code);
    }

    private static JSONObject memberBank(Store.Member member, String id) throws ApiError {
        for (JSONObject b : member.banks) {
            if (id.equals(b.getString("id"))) {
                return b;
            }
        }
        throw ApiError.business(ApiError.NOT_FOUND, "No bank account " + id);
    }

    private static synchronized Map<String, JSONObject> instructions(Store store) {
        return DEPOSIT_INSTRUCTIONS.computeIfAbsent(store, s -> new ConcurrentHashMap<>());
    }

    /** Upper case without spaces; "" for null. */
    private static String compact(String value) {
        return value == null ? "" : value.replace(" ", "").toUpperCase();
    }

    /** ISO 13616: letters and digits, the first four moved to the end, letters as 10..35, mod 97 == 1. */
    static boolean ibanValid(String iban) {
        if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")) {
            return false;
        }
        int mod = 0;
        for (char c : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
            int v = Character.digit(c, 36);
            mod = (v > 9 ? mod * 100 + v : mod * 10 + v) % 97;
        }
        return mod == 1;
    }

    private static BigDecimal decimal(String name, String value) throws ApiError {
        try {
            BigDecimal d = new BigDecimal(value);
            if (d.signum() <= 0) {
                throw new NumberFormatException();
            }
            return d;
        } catch (NumberFormatException e) {
            throw ApiError.business(ApiError.BAD_PARAMS, "Parameter " + name + " is not a positive number");
        }
    }

    private static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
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

    /** A fresh address in the chain's style: bech32-like for btc, TRON base58-like, XRP's base58 r-address, else 0x + 40 hex. */
    private static String newAddress(String code, JSONObject currency) {
        // Each address is built from random characters of the chain's alphabet with no checksum
        // computed. Real bech32 Bitcoin, TRON and XRP addresses carry a checksum, so these will
        // almost never pass a checksum check. Only the 0x form holds up, since 40 lower-case hex
        // digits carry no checksum.
        if ("btc".equals(currency.getString("currency")) && "btc".equals(code)) {
            return "bc1q" + random("023456789acdefghjklmnpqrstuvwxyz", 38);
        }
        if ("xrp".equals(code)) {
            return "r" + random("rpshnaf39wBUDNEGHJKLM4PQRST7VWXYZ2bcdeCg65jkm8oFqi1tuvAxyz", 33);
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
