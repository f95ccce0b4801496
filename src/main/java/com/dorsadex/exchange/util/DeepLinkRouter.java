package com.dorsadex.exchange.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.core.util.Logger;
import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.account.activity.LoginActivity;
import com.dorsadex.exchange.module.account.activity.RegisterActivity;
import com.dorsadex.exchange.module.assets.activity.DepositActivity;
import com.dorsadex.exchange.module.assets.activity.MyAssetsActivity;
import com.dorsadex.exchange.module.assets.activity.SelectCoinActivity;
import com.dorsadex.exchange.module.assets.activity.WithdrawActivity;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCNewActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCStep3Activity;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.safe.activity.SafeCenterActivity;
import com.dorsadex.exchange.prefs.SecurePrefs;

import java.util.HashMap;

public abstract class DeepLinkRouter {
    public static void handleUrl(@NonNull String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = stripQuery(url);
        Logger.debug("path", "path--->" + path);
        if (url.startsWith("http") || url.startsWith("https")) {
            routeWebUrl(context, url);
        } else {
            switch (path) {
                //登入页
                case "abcc://page/account/login":
                    LoginActivity.start(context);
                    break;
                //币币列表
                case "abcc://page/market/list":
                    MainActivity.launchSecondTab(context);
                    break;
                //安全中心
                case "abcc://page/account/safeCenter":
                    if (!MemberSession.getInstance().requireLogin()) return;
                    SafeCenterActivity.start(context);
                    break;
                //我的资产
                case "abcc://page/account/funds":
                    if (!MemberSession.getInstance().requireLogin()) return;
                    MyAssetsActivity.start(context);
                    break;
                //我的认证
                case "abcc://page/account/auth":
                    if (!MemberSession.getInstance().requireLogin()) return;
                    Members members = MemberSession.getInstance().getMember();
                    if (members == null) return;
                    String idDocumentState = members.getId_document_state();
                    // This mapping differs from routeKycStatus. It ignores the survey state,
                    // treats "ignored" like "verifying" (mode 1), and opens nothing for other
                    // states such as "prohibited".
                    if ("verifying".equals(idDocumentState) || "ignored".equals(idDocumentState)) {
                        KYCStep3Activity.start(context, 1);//认证审核中
                    } else if ("unverified".equals(idDocumentState)) {
                        KYCNewActivity.start(context);//未认证
                    } else if ("verified".equals(idDocumentState)) {
                        KYCStep3Activity.start(context, 2);//已通过认证
                    } else if ("rejected".equals(idDocumentState)) {
                        KYCStep3Activity.start(context, 3);//认证不通过
                    }
                    break;
                //交易详情
                case "abcc://page/exchange/detail":
                    // The params query value is turned into a map by JsonUtils.parseMap, and its
                    // market_id picks the market. An empty map opens nothing.
                    HashMap<String, String> map = JsonUtils.parseMap(queryParam(url, "params"));
                    if (!CommonUtils.isEmpty(map)) {
                        MainActivity.openMarket(context, map.get("market_id"));
                    }
                    break;
                //取币
                case "abcc://page/account/withdraw":
                    if (!MemberSession.getInstance().requireLogin()) return;
                    HashMap<String, String> map1 = JsonUtils.parseMap(queryParam(url, "params"));
                    if (!CommonUtils.isEmpty(map1)) {
                        openAssetPage("withdrawal", map1.get("currency_id"), "", context);
                    }
                    break;
                //充币
                case "abcc://page/account/deposit":
                    if (!MemberSession.getInstance().requireLogin()) return;
                    HashMap<String, String> map2 = JsonUtils.parseMap(queryParam(url, "params"));
                    if (!CommonUtils.isEmpty(map2)) {
                        openAssetPage("deposit", map2.get("currency_id"), "", context);
                    }
                    break;
                case "abcc://register":
                    // The invite-code registration screen opens only when no one is logged in, and
                    // it is started with the Application context rather than the given context.
                    if (SecurePrefs.isLoggedIn()) return;
                    String invitationCode = queryParam(url, "code");
                    RegisterActivity.startWithInviteCode(AppContext.getApplication(), invitationCode);
                    break;
                case "abcc://web":
                    String weburl = queryParam(url, "url");
                    if (!SpanUtils.isEmpty(weburl)) {
                        WebViewActivity.start(context, weburl);
                    }
                    break;
                case "abcc://trade":
                    String pair = queryParam(url, "pair");
                    if (!SpanUtils.isEmpty(pair)) {
                        MainActivity.openMarket(context, pair);
                    }
                    break;
                // type, currency and chain come straight from the query. type must equal "deposit"
                // or "withdrawal" in any case, or openAssetPage opens nothing, and a missing chain
                // becomes "".
                case "abcc://funds":
                    if (!MemberSession.getInstance().requireLogin()) return;
                    String type = queryParam(url, "type");
                    String currency = queryParam(url, "currency");
                    String chain = queryParam(url, "chain");
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(currency)) {
                        openAssetPage(type, currency, chain == null ? "" : chain, context);
                    }
                    break;
                case "abcc://account":
                    // Only item=kyc (any case) leads anywhere. Even an empty item returns only
                    // after requireLogin has run and a member was found.
                    String item = queryParam(url, "item");
                    if (!MemberSession.getInstance().requireLogin()) return;
                    Members member = MemberSession.getInstance().getMember();
                    if (member == null) return;
                    if (TextUtils.isEmpty(item)) return;
                    if (item.equalsIgnoreCase("kyc")) {
                        routeKycStatus(member, context);
                    }
                    break;
            }
        }

    }

    /**
     * Checks the document state first: unverified or survey opens KYCNewActivity, rejected opens
     * KYCStep3Activity mode 3, and prohibited opens mode 5. Any other document state is settled by
     * the survey state. Accepted or submitted gives mode 2 when verified and mode 1 when
     * verifying, and opens nothing for other document states. Survey rejected gives mode 4, and
     * anything else opens KYCNewActivity. Example: document verified with survey state pending
     * opens KYCNewActivity.
     */
    private static void routeKycStatus(Members member, Context context) {
        if (member.getId_document_state().equals("unverified")) {
            KYCNewActivity.start(context);
        } else if (member.getId_document_state().equals("rejected")) {
            KYCStep3Activity.start(context, 3);
        } else if (member.getId_document_state().equals("prohibited")) {
            KYCStep3Activity.start(context, 5);
        } else if (member.getId_document_state().equals("survey")) {
            KYCNewActivity.start(context);
        } else {
            String idDocumentState = member.getId_document_state();
            String surveyState = member.getSurvey_state();
            if ("accepted".equals(surveyState) || "submitted".equals(surveyState)) {
                if ("verified".equals(idDocumentState)) {
                    KYCStep3Activity.start(context, 2);//认证通过
                } else if ("verifying".equals(idDocumentState)) {
                    KYCStep3Activity.start(context, 1);//待审核
                }
            } else if ("rejected".equals(surveyState)) {
                KYCStep3Activity.start(context, 4);//问卷不通过
            } else {
                KYCNewActivity.start(context);
            }
        }
    }

    /**
     * Path checks run in a fixed order, so a path containing both "signup" and "settings" is
     * handled as signup. A web link matching none of them opens unchanged in WebViewActivity.
     */
    private static void routeWebUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getPath() == null) return;
        if (uri.getPath().contains("signup")) {
            // A signup link without a code value, or any signup link while logged in, opens
            // nothing.
            if (uri.getQueryParameter("code") != null) {
                if (SecurePrefs.isLoggedIn()) return;
                String invitationCode = uri.getQueryParameter("code");
                RegisterActivity.startWithInviteCode(AppContext.getApplication(), invitationCode);
            }
        } else if (uri.getPath().contains("funds/recharge")) {
            if (!MemberSession.getInstance().requireLogin()) return;
            String path = uri.getPath();
            // The currency is the last path segment. "/funds/recharge/BTC" gives "BTC" and opens
            // deposit. "/funds/recharge" gives "recharge" and "/funds/recharge/" gives "", and
            // both open the coin picker.
            String currency = path.substring(path.lastIndexOf('/') + 1);
            if (currency.isEmpty() || currency.equalsIgnoreCase("recharge")) {
                SelectCoinActivity.start(context, R.string.select_coin, 1);
            } else {
                openAssetPage("deposit", currency, "", context);
            }
        } else if (uri.getPath().contains("pro/markets")) {
            String path = uri.getPath();
            // "/pro/markets/eth_btc" yields "eth_btc"; a trailing slash yields an empty pair, and
            // nothing opens.
            String pair = path.substring(path.lastIndexOf('/') + 1);
            if (!pair.isEmpty()) {
                MainActivity.openMarket(context, pair);
            }
        } else if (uri.getPath().contains("settings")) {
            // Identity settings reuse routeKycStatus after the login and member checks. Any other
            // settings path opens the fourth main tab without a login check.
            if (uri.getPath().contains("identity")) {
                if (!MemberSession.getInstance().requireLogin()) return;
                Members member = MemberSession.getInstance().getMember();
                if (member == null) return;
                routeKycStatus(member, context);
            } else {
                MainActivity.launchFourthTab(context);
            }
        } else {
            WebViewActivity.start(context, url);
        }
    }

    /**
     * Both branches request assets asynchronously. In the callback, the first fetched asset whose
     * currency exactly equals the argument (case-sensitive) is used. Its balance, locked, sum and
     * both valuations are copied onto the Asset from AssetCache's by-code map, that object's
     * currency is set to its code, and it is passed to the screen. An empty list, or a match with
     * no cache entry, opens nothing, and so does a type other than deposit or withdrawal.
     */
    private static void openAssetPage(String type, String currency, String chain, Context context) {
        if (type.equalsIgnoreCase("deposit")) {
            AssetManager.getInstance().requestAssets(
                    assets -> {
                        if (CommonUtils.isEmpty(assets)) {
                            return;
                        }
                        ArrayMap<String, Asset> assetMap = AssetCache.getInstance().getAssetsByCode();
                        for (Asset item : assets) {
                            if (item.getCurrency().equals(currency)) {
                                if (assetMap.containsKey(currency)) {
                                    Asset asset = assetMap.get(currency);
                                    asset.setBalance(item.getBalance());
                                    asset.setLocked(item.getLocked());
                                    asset.setSum(item.getSum());
                                    asset.setCurrencyValuation(item.getCurrencyValuation());
                                    asset.setBtcValuation(item.getBtcValuation());
                                    asset.setCurrency(asset.getCode());
                                    DepositActivity.launch(context, asset, chain);
                                }
                                break;
                            }
                        }
                    }
            );
        } else if (type.equalsIgnoreCase("withdrawal")) {
            AssetManager.getInstance().requestAssets(
                    assets -> {
                        if (CommonUtils.isEmpty(assets)) {
                            return;
                        }
                        ArrayMap<String, Asset> assetMap = AssetCache.getInstance().getAssetsByCode();
                        for (Asset item : assets) {
                            if (item.getCurrency().equals(currency)) {
                                if (assetMap.containsKey(currency)) {
                                    Asset asset = assetMap.get(currency);
                                    asset.setBalance(item.getBalance());
                                    asset.setLocked(item.getLocked());
                                    asset.setSum(item.getSum());
                                    asset.setCurrencyValuation(item.getCurrencyValuation());
                                    asset.setBtcValuation(item.getBtcValuation());
                                    asset.setCurrency(asset.getCode());
                                    WithdrawActivity.startWithChain(context, asset, chain);
                                }
                                break;
                            }
                        }
                    }
            );
        }
    }

    /**
     * Uri.getQueryParameter gives the decoded value of the first occurrence of key, or null when
     * it is absent.
     */
    private static String queryParam(String url, String key) {
        return Uri.parse(url).getQueryParameter(key);
    }

    private static String stripQuery(String url) {

        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + uri.getPath();
    }
}
