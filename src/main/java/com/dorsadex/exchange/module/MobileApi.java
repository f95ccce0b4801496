/*
 * Declares the app's HTTP endpoints as annotated methods that HttpClient turns into a service
 * object, which is shared through the instance field. Each method pairs a GET or POST path with
 * parameters whose wire keys come from @Param, not from the Java argument names. Each returns a
 * Call typed with the response it expects. Callers take a Call from MobileApi.instance and run it
 * through the network layer; the interface holds no state beyond that instance. Some methods add
 * @Multipart for uploads, @IsPublic, or @BaseUrl to reach another host.
 */
package com.dorsadex.exchange.module;

import androidx.annotation.NonNull;

import com.dorsadex.core.network.annotation.BaseUrl;
import com.dorsadex.core.network.annotation.GET;
import com.dorsadex.core.network.annotation.IsPublic;
import com.dorsadex.core.network.annotation.Multipart;
import com.dorsadex.core.network.annotation.POST;
import com.dorsadex.core.network.annotation.Param;
import com.dorsadex.core.network.Call;
import com.dorsadex.core.network.HttpClient;
import com.dorsadex.exchange.module.bean.AccountTwoFactor;
import com.dorsadex.exchange.module.bean.AnnouncementBanner;
import com.dorsadex.exchange.module.bean.AnnouncementList;
import com.dorsadex.exchange.module.bean.ApkVersion;
import com.dorsadex.exchange.module.bean.AppToken;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.AssetVipGradeData;
import com.dorsadex.exchange.module.bean.BankAccount;
import com.dorsadex.exchange.module.bean.BankInfoBySwiftIBAN;
import com.dorsadex.exchange.module.bean.CompanyBankAccount;
import com.dorsadex.exchange.module.bean.Deposits;
import com.dorsadex.exchange.module.bean.EnhanceVoucherData;
import com.dorsadex.exchange.module.bean.FiatCurrency;
import com.dorsadex.exchange.module.bean.FileInfo;
import com.dorsadex.exchange.module.bean.GFactor;
import com.dorsadex.exchange.module.bean.GenWallet;
import com.dorsadex.exchange.module.bean.GeographicAddressState;
import com.dorsadex.exchange.module.bean.Market;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.MiningData;
import com.dorsadex.exchange.module.bean.MiningSummary;
import com.dorsadex.exchange.module.bean.NotabeneVASP;
import com.dorsadex.exchange.module.bean.Notice;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.OrderBookBean;
import com.dorsadex.exchange.module.bean.Orders;
import com.dorsadex.exchange.module.bean.MiningProfits;
import com.dorsadex.exchange.module.bean.SignatureVerifyResult;
import com.dorsadex.exchange.module.bean.StopOrders;
import com.dorsadex.exchange.module.bean.TelegramBindResult;
import com.dorsadex.exchange.module.bean.Trades;
import com.dorsadex.exchange.module.bean.Transfers;
import com.dorsadex.exchange.module.bean.WhitelistSignMessage;
import com.dorsadex.exchange.module.bean.WithdrawAddress;
import com.dorsadex.exchange.module.bean.Withdraws;
import com.dorsadex.exchange.module.mining.points.VipGroup;
import com.dorsadex.exchange.module.mining.points.PointsSection;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints cover authentication and two-factor, markets and orders, deposits and withdrawals,
 * fiat banking, whitelist addresses, site content, mining and identity checks. Several paths are
 * shared by more than one method, and those methods differ only in the parameters they send.
 */
public interface MobileApi {

    /**
     * Interface fields are implicitly public static final, so getService runs once, when the
     * interface is first initialized, and every caller shares the object it returns.
     */
    MobileApi instance = HttpClient.getInstance().getService(MobileApi.class);

    /**
     * Lists the trades of a single order id, paged with the int page and page_size values.
     */
    @GET("/api/mobile/v1/history/trades")
    Call<Trades> getTradesByOrderId(@Param("order_id") long orderId, @Param("page") int page, @Param("page_size") int pageSize);

    @POST("/api/mobile/v1/auth_token")
    Call<AppToken> refreshAuthToken(@Param("refresh_token") @NonNull String refreshToken);

    /**
     * Sends email and password together with token and a phone identifier, as id_value with its
     * kind as id_type, so callers pass all five even when only one identifier is used.
     */
    @POST("/api/mobile/v1/login")
    Call<Members> login(@Param("email") String email, @Param("password") String password, @Param("token") String token, @Param("id_value") String phoneNumber, @Param("id_type") int phoneType);

    /**
     * Sign-up repeats the password as password_confirmation and requires the aff field, then adds
     * the same token and phone fields as login; the reply is read as a plain String.
     */
    @POST("/api/mobile/v1/signup")
    Call<String> signUp(@Param("email") @NonNull String email, @Param("password") @NonNull String password, @Param("password_confirmation") @NonNull String passwordConfirmation, @Param("aff") @NonNull String aff, @Param("token") String token, @Param("id_value") String phoneNumber, @Param("id_type") int phoneType);

    @POST("/api/mobile/v1/activation_email")
    Call<String> sendActivationEmail(@Param("email") @NonNull String email);

    /**
     * Unlike its neighbours, this returns an AccountTwoFactor bean rather than a String after it
     * posts the emailed code with the email.
     */
    @POST("/api/mobile/v1/forget_password_code_email")
    Call<AccountTwoFactor> sendForgetPasswordCodeEmail(@Param("code") @NonNull String code, @Param("email") @NonNull String email);

    @POST("/api/mobile/v1/activate")
    Call<String> activateAccount(@Param("code") @NonNull String code);

    @GET("/api/mobile/v1/geetest_token")
    Call<String> getGeetestToken();

    @POST("/api/mobile/v1/forget_password")
    Call<String> forgetPassword(@Param("email") @NonNull String email, @Param("token") String token, @Param("id_value") String phoneNumber, @Param("id_type") int phoneType);

    /**
     * Four methods post to verify_two_factor. This one and the next send auth_action, type,
     * password and token; the phone form sends country and phone_number in place of password, and
     * the email form sends email.
     */
    @POST("/api/mobile/v1/verify_two_factor")
    Call<String> verifyTwoFactorPassword(@Param("auth_action") @NonNull String authAction, @Param("type") @NonNull String type, @Param("password") @NonNull String password, @Param("token") String token);

    @POST("/api/mobile/v1/verify_two_factor")
    Call<String> verifyTwoFactorPasswordAlt(@Param("auth_action") @NonNull String authAction, @Param("type") @NonNull String type, @Param("password") @NonNull String password, @Param("token") String token);

    /**
     * Uses the separate auth/two_factors path and sends only type and otp, with no auth_action or
     * token.
     */
    @POST("/api/mobile/v1/auth/two_factors")
    Call<String> verifyAuthTwoFactor(@Param("type") @NonNull String type, @Param("otp") @NonNull String otp);

    @POST("/api/mobile/v1/verify_two_factor")
    Call<String> verifyTwoFactorByPhone(@Param("auth_action") @NonNull String authAction, @Param("type") @NonNull String authType, @Param("country") String countryCode, @Param("phone_number") String phoneNumber, @Param("token") String token);

    @POST("/api/mobile/v1/verify_two_factor")
    Call<String> verifyTwoFactorByEmail(@Param("auth_action") @NonNull String authAction, @Param("type") @NonNull String type, @Param("email") @NonNull String email, @Param("token") String token);

    @POST("/api/mobile/v1/confirm_two_factor")
    Call<String> confirmTwoFactor(@Param("auth_action") @NonNull String authAction, @Param("type") @NonNull String authType, @Param("otp") @NonNull String otp, @Param("refresh_token") @NonNull String refreshToken);

    @POST("/api/mobile/v1/confirm_two_factor")
    Call<String> confirmTwoFactorWithPassword(@Param("auth_action") @NonNull String authAction, @Param("type") @NonNull String authType, @Param("otp") @NonNull String otp, @Param("refresh_token") @NonNull String refreshToken, @Param("password") @NonNull String password);

    /**
     * Asks for a two-factor code of the given type; refresh goes out as a boolean field beside the
     * optional token.
     */
    @POST("/api/mobile/v1/two_factors")
    Call<String> sendTwoFactorCode(@Param("type") @NonNull String authType, @Param("refresh") boolean refresh, @Param("token") String token);

    @GET("/api/mobile/v1/markets")
    Call<List<Market>> getMarkets();

    /**
     * Currencies, balances and currency detail use v2 paths while markets use v1; the balances
     * call returns an array rather than a List.
     */
    @GET("/api/mobile/v2/currencies")
    Call<List<Asset>> getCurrencies();

    @GET("/api/mobile/v1/depth.json")
    Call<OrderBookBean> getOrderBook(@Param("market") @NonNull String marketId);

    /**
     * The current and history condition-order calls take the same filters, but page is a String
     * here and an int in the history call, so callers must supply it differently.
     */
    @GET("/api/mobile/v1/condition_orders/current")
    Call<StopOrders> getCurrentConditionOrders(@Param("page") String page, @Param("page_size") @NonNull String pageSize, @Param("market_code") String marketCode, @Param("begin_time") String beginTime, @Param("end_time") String endTime, @Param("condition_type") String conditionType);

    @GET("/api/mobile/v1/condition_orders/history")
    Call<StopOrders> getConditionOrderHistory(@Param("page") int page, @Param("page_size") @NonNull String pageSize, @Param("market_code") String marketCode, @Param("begin_time") String beginTime, @Param("end_time") String endTime, @Param("condition_type") String conditionType);

    @POST("/api/mobile/v1/condition_orders/cancel")
    Call<String> cancelConditionOrder(@Param("id") long id);

    /**
     * trigger_price and price are required and sent as strings, so decimal values reach the
     * request as the caller formatted them, not as floating point.
     */
    @POST("/api/mobile/v1/condition_orders")
    Call<String> createConditionOrder(@Param("direction") String direction, @Param("trigger_price") @NonNull String triggerPrice, @Param("price") @NonNull String price, @Param("volume") String volume, @Param("condition_type") String conditionType, @Param("side") String side, @Param("market") String market, @Param("ord_type") String ordType);

    @POST("/api/mobile/v1/condition_orders/clear")
    Call<String> clearConditionOrders();

    /**
     * The result maps names to Boolean; a lookup of an absent key returns null, and unboxing that
     * null throws, so readers must check it.
     */
    @GET("/api/mobile/v1/policy_risk")
    Call<HashMap<String, Boolean>> getPolicyRisk();

    @GET("/api/mobile/v2/account/balances")
    Call<Asset[]> getAccountBalances();

    @GET("/api/mobile/v1/at_mine_data")
    Call<String> getAtMineData();

    @GET("/api/mobile/v1/mining/platform_profit")
    Call<MiningProfits> getPlatformProfit();

    @GET("/api/mobile/v1/account/me")
    Call<Members> getAccountInfo();

    @POST("/api/mobile/v1/account/member_type")
    Call<String> setMemberType(@Param("member_type") String memberType);

    @POST("/api/mobile/v1/account/anti_phishing_code")
    Call<String> setAntiPhishingCode(@Param("type") @NonNull String type, @Param("otp") @NonNull String otp, @Param("code") String code);

    /**
     * Three methods query history/orders. This one adds a long sent under the key from (its Java
     * name is states), the next one leaves it out, and getOrderHistory further down filters only
     * by state.
     */
    @GET("/api/mobile/v1/history/orders")
    Call<Orders> getOrderHistoryFiltered(@Param("side") String side, @Param("from") long states, @Param("market") String market, @Param("no_canceled") String noCanceled, @Param("page") int page, @Param("page_size") int pageSize, @Param("no_wait") String noWait);

    @GET("/api/mobile/v1/history/orders")
    Call<Orders> getOrderHistoryByMarket(@Param("side") String side, @Param("market") String market, @Param("no_canceled") String noCanceled, @Param("page") int page, @Param("page_size") int pageSize, @Param("no_wait") String noWait);

    @GET("/api/mobile/v1/timestamp")
    @IsPublic(true)
    Call<HashMap<String, Long>> getServerTimestamp();

    /**
     * The market id, limit and period go out as parameters; each row of the result is a Double
     * array.
     */
    @GET("/api/mobile/v1/kline")
    Call<List<Double[]>> getKline(@Param("market") @NonNull String marketId, @Param("limit") int limit, @Param("period") int period);

    /**
     * Returns the deposit wallet for one currency as a GenWallet.
     */
    @GET("/api/mobile/v1/deposit_address")
    Call<GenWallet> getDepositAddress(@Param("currency") String currency);

    /**
     * Deposits can be filtered by type and are paged, while withdrawals take only page and
     * page_size.
     */
    @GET("/api/mobile/v1/account/deposits")
    Call<Deposits> getDeposits(@Param("type") String type, @Param("page") int page, @Param("page_size") int pageSize);

    @GET("/api/mobile/v1/account/withdraws")
    Call<Withdraws> getWithdraws(@Param("page") int page, @Param("page_size") int pageSize);

    /**
     * Sends currency, fund_uid, sum, memo, the two-factor type and otp, and vasp_did in one POST;
     * the reply is a String map rather than a bean.
     */
    @POST("/api/mobile/v1/withdraws/create")
    Call<HashMap<String, String>> createWithdraw(@Param("currency") String currency, @Param("fund_uid") String fundUid, @Param("sum") String sum, @Param("memo") String memo, @Param("type") String type, @Param("otp") String otp, @Param("vasp_did") String vaspDid);

    /**
     * Verify, resend and cancel each identify the withdrawal by a String id; only verify adds a
     * code.
     */
    @POST("/api/mobile/v1/withdraws/verify")
    Call<String> verifyWithdraw(@Param("id") String id, @Param("code") String code);

    @POST("/api/mobile/v1/withdraws/resend")
    Call<String> resendWithdrawCode(@Param("id") String id);

    @POST("/api/mobile/v1/withdraws/cancel")
    Call<String> cancelWithdraw(@Param("id") String id);

    /**
     * Eight order methods share two paths, order_bids for buys and order_asks for sells. They
     * differ in what they send: price with volume, that plus percent, volume alone, or volume with
     * percent.
     */
    @POST("/api/mobile/v1/order_bids")
    Call<Order> createBidOrderAtPrice(@Param("market") String market, @Param("ord_type") @NonNull String ordType, @Param("price") String price, @Param("volume") String volume);

    @POST("/api/mobile/v1/order_bids")
    Call<Order> createBidOrderAtPriceWithPercent(@Param("market") String market, @Param("ord_type") @NonNull String ordType, @Param("price") String price, @Param("volume") String volume, @Param("percent") String percent);

    @POST("/api/mobile/v1/order_bids")
    Call<Order> createBidOrderByVolume(@Param("market") String market, @Param("ord_type") @NonNull String ordType, @Param("volume") String volume);

    @POST("/api/mobile/v1/order_bids")
    Call<Order> createBidOrderByPercent(@Param("market") String market, @Param("ord_type") @NonNull String ordType, @Param("volume") String volume, @Param("percent") String percent);

    @POST("/api/mobile/v1/order_asks")
    Call<Order> createAskOrderAtPrice(@Param("market") String market, @Param("ord_type") @NonNull String ordType, @Param("price") String price, @Param("volume") String volume);

    /**
     * The sell-side percent variants take percent as a float, while the buy side passes it as a
     * String, so callers convert it differently for each side.
     */
    @POST("/api/mobile/v1/order_asks")
    Call<Order> createAskOrderAtPriceWithPercent(@Param("market") String market, @Param("ord_type") @NonNull String ordType, @Param("price") String price, @Param("volume") String volume, @Param("percent") float percent);

    @POST("/api/mobile/v1/order_asks")
    Call<Order> createAskOrderByVolume(@Param("market") String market, @Param("ord_type") @NonNull String ordType, @Param("volume") String volume);

    @POST("/api/mobile/v1/order_asks")
    Call<Order> createAskOrderByPercent(@Param("market") String market, @Param("ord_type") @NonNull String ordType, @Param("volume") String volume, @Param("percent") float percent);

    /**
     * Cancels one order by its long id; clearOrders below sends no parameters at all.
     */
    @POST("/api/mobile/v1/orders/cancel")
    Call<String> cancelOrder(@Param("id") long id);

    @POST("/api/mobile/v1/orders/clear")
    Call<String> clearOrders();

    @GET("/api/mobile/v1/history/orders")
    Call<Orders> getOrderHistory(@Param("page") int page, @Param("page_size") int pageSize, @Param("state") String status);

    /**
     * The Java name oldPassword is sent under the key password, together with the optional token.
     */
    @POST("/api/mobile/v1/check_password")
    Call<String> checkPassword(@Param("password") @NonNull String oldPassword, @Param("token") String token);

    @POST("/api/mobile/v1/reset_password")
    Call<String> resetPassword(@Param("type") @NonNull String type, @Param("otp") @NonNull String otp, @Param("old_password") @NonNull String oldPassword, @Param("password") @NonNull String password, @Param("password_confirmation") @NonNull String confirmPassword, @Param("token") @NonNull String token);

    /**
     * The wire keys here don't match the Java names: verifyType is sent as email, otp as type, the
     * boolean emailCode as refresh, while code and token keep their names.
     */
    @POST("/api/mobile/v1/forget_psw_2fa")
    Call<String> verifyForgetPasswordTwoFactor(@Param("code") @NonNull String code, @Param("email") @NonNull String verifyType, @Param("type") String otp, @Param("refresh") boolean emailCode, @Param("token") String token);

    /**
     * Again the wire keys don't match the names: newPassword goes as password, confirmPassword as
     * code, email as otp, emailCode as type and resetToken as email.
     */
    @POST("/api/mobile/v1/reset_forget_password_email")
    Call<String> resetForgetPasswordByEmail(@Param("password") @NonNull String newPassword, @Param("code") @NonNull String confirmPassword, @Param("otp") String email, @Param("type") String emailCode, @Param("email") @NonNull String resetToken);

    @POST("/api/mobile/v1/account/whitelist_addresses/create")
    Call<String> createWhitelistAddress(@Param("currency") String currency, @Param("extra") String address, @Param("uid") String memo, @Param("type") String vspdId, @Param("otp") String tokenType, @Param("message") String resetToken, @Param("wallet_signature") String signature);

    @POST("/api/mobile/v1/account/whitelist_addresses/delete")
    Call<String> deleteWhitelistAddress(@Param("id") long id);

    /**
     * guid is sent as device_id and deviceId as deviceId, so two identifiers travel under
     * near-identical keys; push_enabled is a boolean and action is an int.
     */
    @POST("/api/mobile/v1/push_device")
    Call<String> registerPushDevice(@Param("device_id") @NonNull String guid, @Param("deviceId") @NonNull String deviceId, @Param("system") String os, @Param("os_version") String osVersion, @Param("app_version") String appVersion, @Param("device_name") String deviceName, @Param("lang") String language, @Param("push_enabled") boolean isOpen, @Param("push_type") String pushType, @Param("model") String model, @Param("action") int action);

    /**
     * Multipart bank creation sends every bank and beneficiary field plus any number of file
     * strings under poa_array[]; Java allows the varargs call with none.
     */
    @POST("/api/mobile/v1/fiat/member/banks")
    @Multipart
    Call<BankAccount> createFiatMemberBank(@Param("member_id") String memberId, @Param("currency_code") String currencyCode, @Param("bank_name") String bankName, @Param("bank_address") String bankAddress, @Param("bank_district") String bankDistrict, @Param("bank_city") String bankCity, @Param("bank_country") String bankCountry, @Param("bank_swift_code") String bankSwiftCode, @Param("beneficiary_name") String beneficiaryName, @Param("beneficiary_account_number") String beneficiaryAccountNumber, @Param("beneficiary_routing_number") String beneficiaryRoutingNumber, @Param("beneficiary_iban") String beneficiaryIban, @Param("beneficiary_address") String beneficiaryAddress, @Param("beneficiary_district") String beneficiaryDistrict, @Param("beneficiary_city") String beneficiaryCity, @Param("beneficiary_country") String beneficiaryCountry, @Param("beneficiary_postal") String beneficiaryPostal, @Param("poa_array[]") String... fileStrings);

    /**
     * Deleting and listing member banks are both scoped by currency_code; delete also takes the
     * bank_id.
     */
    @POST("/api/mobile/v1/fiat/member/banks/delete")
    Call<String> deleteFiatMemberBank(@Param("currency_code") String currencyCode, @Param("bank_id") String bankId);

    @GET("/api/mobile/v1/fiat/member/banks")
    Call<List<BankAccount>> getFiatMemberBanks(@Param("currency_code") String currencyCode);

    /**
     * Whitelist addresses are listed per currency as an array; deleteWhitelistAddress removes one
     * by its long id.
     */
    @GET("/api/mobile/v1/account/whitelist_addresses")
    Call<WithdrawAddress[]> getWhitelistAddresses(@Param("currency") String currency);

    @POST("/api/mobile/v1/dislike_market")
    Call<String> dislikeMarket(@Param("market_id") @NonNull String marketId);

    /**
     * likeMarket and dislikeMarket post the same required market_id; getFavoriteMarkets returns a
     * String array.
     */
    @POST("/api/mobile/v1/like_market")
    Call<String> likeMarket(@Param("market_id") @NonNull String marketId);

    @GET("/api/mobile/v1/favorite_markets")
    Call<String[]> getFavoriteMarkets();

    /**
     * Looks up bank details from a swift_code and iban pair.
     */
    @GET("/api/mobile/v1/fiat/banks")
    Call<BankInfoBySwiftIBAN> getBankInfoBySwiftIban(@Param("swift_code") String swiftCode, @Param("iban") String iban);

    /**
     * Multipart upload of a java.io.File with a prefix. The result type is the app's own File
     * bean, written fully qualified because java.io.File is imported under the same simple name.
     */
    @POST("/api/mobile/v1/file")
    @Multipart
    Call<com.dorsadex.exchange.module.bean.File> uploadFile(@Param("prefix") String fileType, @Param("document") File doc);

    @GET("/api/mobile/v1/unbind_telegram")
    Call<String> unbindTelegram();

    @GET("/api/mobile/v1/telegram_verify_code")
    Call<TelegramBindResult> getTelegramVerifyCode();

    @GET("/api/mobile/v1/site_config/app_notice_board")
    Call<AnnouncementList> getAppNoticeBoard();

    /**
     * Returns the detail of one market as a String map, keyed by the name the server sends.
     */
    @GET("/api/mobile/v1/market/detail")
    Call<Map<String, String>> getMarketDetail(@Param("market") String marketName);

    /**
     * withdrawId is sent as bank_account_id, together with currency_code, amount and vendor.
     */
    @GET("/api/mobile/v1/fiat/company/banks")
    Call<CompanyBankAccount> getCompanyBankAccount(@Param("currency_code") String currencyCode, @Param("bank_account_id") String withdrawId, @Param("amount") String amount, @Param("vendor") String vendor);

    /**
     * The argument named type is sent under the key env.
     */
    @GET("/api/mobile/v1/site_config/mobile_banner")
    Call<List<AnnouncementBanner>> getMobileBanners(@Param("env") String type);

    @GET("/api/mobile/v1/mobile_version")
    Call<ApkVersion> getMobileVersion(@Param("system") String system);

    /**
     * Multipart deposit: biilId goes as instruction_id, systemId as ref_id, fiatId as
     * bank_account_id, description as remarks and fileName as receipt, so the receipt is sent as a
     * name string, not a File.
     */
    @POST("/api/mobile/v1/fiat/deposits")
    @Multipart
    Call<String> createFiatDeposit(@Param("instruction_id") String biilId, @Param("ref_id") String systemId, @Param("currency_code") String currencyCode, @Param("bank_account_id") String fiatId, @Param("amount") String amount, @Param("remarks") String description, @Param("vendor") String vendor, @Param("receipt") String fileName);

    /**
     * memo goes as remarks, resetToken as token, vspdId as type, tokenType as otp and type as
     * vendor; the reply is a String map.
     */
    @POST("/api/mobile/v1/fiat/withdraws")
    Call<HashMap<String, String>> createFiatWithdraw(@Param("bank_account_id") String bankAccountId, @Param("currency_code") String currencyCode, @Param("amount") String amount, @Param("remarks") String memo, @Param("token") String resetToken, @Param("type") String vspdId, @Param("otp") String tokenType, @Param("vendor") String type);

    @GET("/api/mobile/v1/account/whitelist_address/sign_message")
    Call<WhitelistSignMessage> getWhitelistSignMessage();

    @POST("/api/mobile/v1/account/whitelist_address/signature/verify")
    Call<SignatureVerifyResult> verifyWalletSignature(@Param("currency") @NonNull String currency, @Param("uid") @NonNull String uid, @Param("message") @NonNull String message, @Param("wallet_signature") @NonNull String wallet_signature);

    @GET("/api/mobile/v1/fiat/fiat_currencies")
    Call<FiatCurrency> getFiatCurrencies(@Param("currency_code") String currencyCode);

    @GET("/api/mobile/v1/site_config/general")
    Call<Map<String, String>> getSiteConfig();

    /**
     * Sends the flag as a boolean enable_at_deduction field.
     */
    @POST("/api/mobile/v1/account/enable_at_deduction")
    Call<String> setEnableAtDeduction(@Param("enable_at_deduction") boolean enableAtDeduction);

    /**
     * The reward list and getGameTaskList further down are both POSTs with int number and size.
     */
    @POST("/api/mobile/v1/at_game/member_reward_list")
    Call<PointsSection> getGameRewardList(@Param("number") int number, @Param("size") int size);
    @GET("/api/mobile/v1/notabene/vasps/verified")
    Call<List<NotabeneVASP>> getVerifiedVasps();

    /**
     * Posts channel_name and socket_id and returns the response as a raw String.
     */
    @POST("/api/mobile/v1/pusher/auth")
    Call<String> authorizePusherChannel(@Param("channel_name") String channelName, @Param("socket_id") String socketId);

    /**
     * Despite its get prefix this is a POST; it sends type and id and gets back a String map.
     */
    @POST("/api/mobile/v1/fiat/transfer/bank")
    Call<HashMap<String, String>> getFiatTransferBank(@Param("type") String type, @Param("id") String id);


    /**
     * Profit history and mining history both return MiningData and are paged the same way, from
     * different history paths.
     */
    @GET("/api/mobile/v1/history/profits")
    Call<MiningData> getPlatformProfitHistory(@Param("page") int page,@Param("page_size") int pageSize);

    @GET("/api/mobile/v1/mining/my_mining")
    Call<MiningSummary> getMyMining();

    @GET("/api/mobile/v1/history/minings")
    Call<MiningData> getMiningHistory(@Param("page") int page,@Param("page_size") int pageSize);
    @GET("/api/mobile/v2/currency/detail")
    Call<Asset> getCurrencyDetail(@Param("code") String currency);

    /**
     * All four fields, auth_action, otp, password and refresh_token, are required.
     */
    @POST("/api/mobile/v1/app_two_factor")
    Call<String> verifyAppTwoFactor(@Param("auth_action") @NonNull String authAction, @Param("otp") @NonNull String otp, @Param("password") @NonNull String password, @Param("refresh_token") @NonNull String refreshToken);
    @GET("/api/mobile/v1/app_notice")
    Call<List<Notice>> getAppNotices();

    /**
     * A POST with no parameters that returns a GFactor.
     */
    @POST("/api/mobile/v1/app_two_factor_otp")
    Call<GFactor> getAppTwoFactorOtp();

    @BaseUrl("https://s.exchange.example")
    @GET("/res/json/deposit_memo/deposit_memo.json")
    @IsPublic(true)
    Call<String> getDepositMemoConfig();

    /**
     * Report names are sent under report_names[]; Java allows calling with none.
     */
    @POST("/api/mobile/v1/ixsafen/check/create")
    Call<HashMap<String, String>> createIxsafenCheck(@Param("report_names[]") String... ixsafen_report_names);

    /**
     * Sends names both plain and as *_orig fields, the dob and mode, and five address parts under
     * bracketed address[...] keys.
     */
    @POST("/api/mobile/v1/ixsafen/applicants")
    Call<HashMap<String, String>> createIxsafenApplicant(
            @Param("last_name") String last_name,
            @Param("first_name") String first_name,
            @Param("last_name_orig") String last_name_orig,
            @Param("first_name_orig") String first_name_orig,
            @Param("dob") String dob,
            @Param("mode") String mode,
            @Param("address[street]") String street,
            @Param("address[town]") String town,
            @Param("address[state]") String state,
            @Param("address[postcode]") String postcode,
            @Param("address[country]") String country);

    /**
     * Multipart submission of six text fields plus two File attachments, one for the address and
     * one for the bank.
     */
    @Multipart
    @POST("/api/mobile/v1/kyt_infos")
    Call<String> submitKytInfo(@Param("bank_name") String bank_name,
                               @Param("account_name") String account_name,
                               @Param("bank_address") String bank_address,
                               @Param("country") String country,
                               @Param("bank_code") String bank_code,
                               @Param("bank_no") String bank_no,
                               @Param("address_kyt_info_file_attributes") File address_kyt_info_file_attributes,
                               @Param("bank_kyt_info_file_attributes") File bank_kyt_info_file_attributes);
    /**
     * The address lines go out as a String array under address[]; iso_code and address are
     * required, while address_type and document_key may be null.
     */
    @Multipart
    @POST("/api/mobile/v1/geographic_address")
    Call<HashMap<String, String>> createGeographicAddress(@Param("iso_code") @NonNull String iso_code, @Param("address[]") @NonNull String[] address ,@Param("address_type") String address_type, @Param("document_key") String document_key);

    @GET("/api/mobile/v1/geographic_addresses/latest_valid")
    Call<GeographicAddressState> getLatestGeographicAddress();

    /**
     * The paths are sent as an array under file_paths[] and come back as a FileInfo.
     */
    @POST("/api/mobile/v1/file_info")
    Call<FileInfo> getFileInfo(@Param("file_paths[]") String[] fliepaths);

    /**
     * Option transfers are filtered by direction and paged.
     */
    @GET("/api/mobile/v1/option/transfers")
    Call<Transfers> getOptionTransfers(@Param("direction") String direction, @Param("page") int page, @Param("page_size") int pageSize);

    @POST("/api/mobile/v1/at_game/member_task_list")
    Call<VipGroup> getGameTaskList(@Param("number") int number,@Param("size") int size);

    @GET("/api/mobile/v1/account/at_vip_grade")
    Call<AssetVipGradeData> getVipGrade();

    /**
     * The VIP grade and voucher GETs take no parameters.
     */
    @GET("/api/mobile/v1/member_vouchers")
    Call<EnhanceVoucherData> getMemberVouchers();
}
