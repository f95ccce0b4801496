/*
 * Prices assets in USDT and BTC from the current market tickers and formats values in the user's
 * display fiat currency. getUsdPrice resolves a currency's USDT price through direct or two-step
 * ticker pairs, and toBtcAmount converts an amount to BTC. The format methods multiply by the fiat
 * exchange rate and prepend the currency symbol. Missing tickers give zero rather than errors. Fee
 * precedence, readable names, icon paths and address extraction are also resolved here.
 */
package com.dorsadex.exchange.module.currency;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.core.util.NumberUtils;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.DepositWithdrawFee;
import com.dorsadex.exchange.module.bean.FiatCurrency;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.util.CurrencyHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class CurrencyValuation {

    /**
     * Shared formats; formatValue recognises the four-decimal one by identity to pick its
     * precision.
     */
    private static final DecimalFormat twoDecimalFormat = NumberFormatUtils.createDecimalFormat(2);
    private static final DecimalFormat fourDecimalFormat = NumberFormatUtils.createDecimalFormat(4);

    /**
     * Tries, in order, currency+usdt, then the btc, eth and at quotes multiplied by that quote's
     * USDT price, then other saved quotes. For example, with no xyzusdt ticker, xyzbtc at 0.001
     * and btcusdt at 40000 give 40. usdt itself is 1, and an empty currency, empty ticker map or
     * no usable pair gives zero.
     */
    public static BigDecimal getUsdPrice(String currency) {
        if(TextUtils.isEmpty(currency)) {
            return BigDecimal.ZERO;
        }

        if("usdt".equals(currency)) {
            return new BigDecimal(1);
        }

        ArrayMap<String, Tickers> tickersMap = MarketDataManager
                .getInstance().getTickers();

        if(CommonUtils.isEmpty(tickersMap)) {
            return BigDecimal.ZERO;
        }

        // 1: 查看优先的计价是否支持直接计算
        Tickers tickers = tickersMap.get(currency + "usdt");

        if(tickers != null) {
            return NumberParser.toBigDecimal(tickers.getLast());
        }

        tickers = tickersMap.get(currency + "btc");

        if(tickers != null) {
            BigDecimal btcPrice = NumberParser.toBigDecimal(tickers.getLast());

            tickers = tickersMap.get("btcusdt");

            // Once a currency+btc, +eth or +at ticker exists, a missing quote+usdt ticker returns
            // zero instead of trying the next path.
            if(tickers == null) {
                return BigDecimal.ZERO;
            }

            BigDecimal btcUsdtPrice = NumberParser.toBigDecimal(tickers.getLast());

            return btcPrice.multiply(btcUsdtPrice);
        }

        tickers = tickersMap.get(currency + "eth");

        if(tickers != null) {
            BigDecimal ethPrice = NumberParser.toBigDecimal(tickers.getLast());

            tickers = tickersMap.get("ethusdt");

            if(tickers == null) {
                return BigDecimal.ZERO;
            }

            BigDecimal btcUsdtPrice = NumberParser.toBigDecimal(tickers.getLast());

            return ethPrice.multiply(btcUsdtPrice);
        }

        tickers = tickersMap.get(currency + "at");

        if(tickers != null) {
            BigDecimal price = NumberParser.toBigDecimal(tickers.getLast());

            tickers = tickersMap.get("atusdt");

            if(tickers == null) {
                return BigDecimal.ZERO;
            }

            BigDecimal atUsdtPrice = NumberParser.toBigDecimal(tickers.getLast());

            return price.multiply(atUsdtPrice);
        }

        ArrayList<String> quotes = MarketDataManager.getInstance()
                .getSavedPairs();

        if(CommonUtils.isEmpty(quotes)) {
            return BigDecimal.ZERO;
        }

        // Quotes already tried above are skipped; for any other quote, a missing quote+usdt ticker
        // falls back to a recursive getUsdPrice of the quote itself.
        for(String quote: quotes) {
            if(quote.equalsIgnoreCase("btc") ||
                    quote.equalsIgnoreCase("eth") ||
                    quote.equalsIgnoreCase("usdt") ||
                    quote.equalsIgnoreCase("at")) {
                continue;
            }

            tickers = tickersMap.get(currency + quote);

            if(tickers != null) {
                BigDecimal price = NumberParser.toBigDecimal(tickers.getLast());

                tickers = tickersMap.get(quote + "usdt");

                if(tickers == null) {
                    BigDecimal quoteUsdtPrice = getUsdPrice(quote);

                    return price.multiply(quoteUsdtPrice);
                }

                BigDecimal quoteUsdtPrice = NumberParser.toBigDecimal(tickers.getLast());

                return price.multiply(quoteUsdtPrice);
            }
        }

        return BigDecimal.ZERO;
    }

    /**
     * Adds the BTC values stored by AssetManager.updateValuation in double arithmetic, so the
     * total is only as fresh as the last revaluation.
     */
    public static double sumBtcValuation(List<Asset> assets) {
        double sum = 0;

        for(Asset asset: assets) {
            sum += asset.getBtcValuation();
        }

        return sum;
    }

    /**
     * btc passes through; usdt is divided by the btcusdt last price to 8 decimals, rounded down.
     * Other currencies use currency+btc, or else their USD price divided by the BTC price.
     * Example: 100 usdt at btcusdt 40000 gives 0.00250000. A non-positive BTC price, or a missing
     * btcusdt ticker, gives zero.
     */
    public static BigDecimal toBtcAmount(String currency, double amount) {
        BigDecimal value = BigDecimal.ZERO;

        if(TextUtils.isEmpty(currency)) {
            return value;
        }

        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();

        if(CommonUtils.isEmpty(tickers)) {
            return value;
        }

        switch (currency) {
            case "btc": {
                // new BigDecimal(double) keeps the exact binary value, so the result can carry a
                // long decimal tail.
                value = new BigDecimal(amount);
            } break;

            case "usdt": {
                // 1: usdt转btc
                Tickers btcUsdt = tickers.get("btcusdt");

                if(btcUsdt != null) {
                    BigDecimal btcPrice = NumberParser.toBigDecimal(btcUsdt.getLast());

                    if(btcPrice == null || btcPrice.doubleValue() <= 0) {
                        return BigDecimal.ZERO;
                    }

                    value = new BigDecimal(amount).divide(btcPrice, 8, BigDecimal.ROUND_DOWN);
                }
            } break;

            default: {
                Tickers cToBtc = tickers.get(currency + "btc");

                if(cToBtc != null) {
                    BigDecimal rate = NumberParser.toBigDecimal(cToBtc.getLast());

                    value = rate.multiply(new BigDecimal(amount));
                } else {
                    // 1: usdt转btc
                    Tickers btcUsdt = tickers.get("btcusdt");

                    if(btcUsdt != null) {
                        BigDecimal btcPrice = NumberParser.toBigDecimal(btcUsdt.getLast());

                        if(btcPrice == null || btcPrice.doubleValue() <= 0) {
                            return BigDecimal.ZERO;
                        }
                        BigDecimal rate = CurrencyValuation.getUsdPrice(currency).divide(btcPrice, 8, BigDecimal.ROUND_DOWN);

                        value = rate.multiply(new BigDecimal(amount));
                    }
                }
            } break;
        }

        return value;
    }

    /**
     * Looks up the cached asset; null when assets are not loaded or the currency is absent.
     */
    public static String getReadableName(String currency) {
        Asset asset = AssetManager.getInstance().findAsset(currency);

        if(asset != null) {
            return asset.getReadable_name();
        }

        return null;
    }

    /**
     * quote is used directly as a ticker-map key, and valuation is taken in that ticker's quote
     * unit, converted to USDT when the unit is not usdt. Any missing ticker or unit yields the
     * formatted zero.
     */
    public static String formatQuoteValue(String quote, BigDecimal valuation) {
        if(TextUtils.isEmpty(quote)) {
            return formatFloat(0);
        }

        ArrayMap<String, Tickers> tickersMap = MarketDataManager
                .getInstance().getTickers();

        if(CommonUtils.isEmpty(tickersMap)) {
            return formatFloat(0);
        }

        Tickers tickers = null;

        if(!CommonUtils.isEmpty(tickersMap)) {
            tickers = tickersMap.get(quote);
        }

        if(tickers == null) {
            return formatFloat(0);
        }

        String quoteUnit = tickers.getQuote_unit();

        if(TextUtils.isEmpty(quoteUnit)) {
            return formatFloat(0);
        }

        if("usdt".equalsIgnoreCase(quoteUnit)) {
            return formatAmount(valuation);
        } else {
            // 1: 获取报价币种的USDT价格
            tickers = tickersMap.get(quoteUnit + "usdt");

            if(tickers != null) {
                BigDecimal quoteUsdtPrice = NumberParser.toBigDecimal(tickers.getLast());

                return formatAmount(quoteUsdtPrice.multiply(valuation));
            } else {
                // 2: 直接使用currency映射到usdt价格
                BigDecimal quoteUsdtPrice = CurrencyValuation.getUsdPrice(quoteUnit);

                return formatAmount(quoteUsdtPrice.multiply(valuation));
            }
        }
    }

    /**
     * Drops a prefix before the first colon and anything after a question mark:
     * "scheme:addr?amount=1" gives "addr". With several colons only the second segment is kept,
     * and empty input gives an empty string.
     */
    public static String extractAddress(String address) {
        if(TextUtils.isEmpty(address)) {
            return "";
        }

        String[] prefixes = address.split(":");
        String payload = null;

        if(prefixes.length >= 2) {
            payload = prefixes[1];
        } else {
            payload = address;
        }

        String[] rest = payload.split("\\?");

        if(rest.length == 0) {
            return "";
        }

        return rest[0];
    }

    /**
     * usdt-erc20 shares the plain usdt icon; other codes are inserted unchanged, case included.
     */
    public static String getCurrencyIconUrl(String currency) {
        if("usdt-erc20".equalsIgnoreCase(currency)) {
            currency = "usdt";
        }

        return String.format("https://assets.exchange.example/img/currency/%s.png", currency);
    }

    /**
     * Converts a USDT value into the display fiat currency and prefixes its symbol and a space.
     * Precision is 4 only for the shared four-decimal format and 2 otherwise. For example, 10 at a
     * rate of 7.1 becomes about 71 before formatting.
     */
    public static String formatValue(BigDecimal value, DecimalFormat decimalFormat) {
        int precision = 2;
        if (decimalFormat == fourDecimalFormat) {
            precision = 4;
        }

        String currency = CurrencyHelper.getDisplayCurrency();

        float exchangeRate = MarketDataManager.getInstance().getFiatExchangeRate(currency);

        // The float rate passes through new BigDecimal, so its binary rounding is carried into the
        // product.
        value = value.multiply(new BigDecimal(exchangeRate));

        String number = decimalFormat.format(value);

        number = NumberUtils.formatDecimals(number, precision);

        String symbol = MarketDataManager.getInstance().getFiatSymbol(currency);

        return symbol + " " + number;
    }

    public static String formatPrice(BigDecimal value) {
        return formatValue(value, twoDecimalFormat);
    }

    /**
     * Four-decimal precision; the float picks up binary rounding when converted.
     */
    public static String formatFloat(float value) {
        return formatValue(new BigDecimal(value), fourDecimalFormat);
    }

    public static String formatFloatWith(float value, DecimalFormat decimalFormat) {
        return formatValue(new BigDecimal(value), decimalFormat);
    }

    public static String formatAmount(BigDecimal value) {
        return formatValue(value, fourDecimalFormat);
    }

    /**
     * Parses with NumberParser.parseDecimal and formats at two decimals.
     */
    public static String formatString(String value) {
        BigDecimal decimal = NumberParser.parseDecimal(value);

        return formatValue(decimal, twoDecimalFormat);
    }

    /**
     * Recomputes each asset's USD value from live prices and its stored sum instead of reusing the
     * stored valuation. String.valueOf keeps the sum's short decimal form, so 0.1 stays 0.1 rather
     * than its exact binary expansion.
     */
    public static String getTotalValue(List<Asset> assets) {
        if(CommonUtils.isEmpty(assets)) {
            return formatAmount(BigDecimal.ZERO);
        }

        BigDecimal sum = BigDecimal.ZERO;

        for(Asset asset: assets) {
            BigDecimal price = CurrencyValuation.getUsdPrice(asset.getCurrency());

            BigDecimal amount = new BigDecimal(String.valueOf(asset.getSum()));

            sum = sum.add(price.multiply(amount));
        }

        return formatValue(sum, twoDecimalFormat);
    }

    /**
     * The member's own setting wins when it has a deposit fee; otherwise the given currency's fee,
     * or null when that is null too. A current member is required, since getMember is
     * dereferenced.
     */
    public static DepositWithdrawFee getDepositFee(FiatCurrency fiatCurrency) {
        FiatCurrency memberFiatInfo = MemberSession.getInstance().getMember().getFiat_deposit_fee();

        if(memberFiatInfo == null || memberFiatInfo.getDeposit_fee() == null) {
            if(fiatCurrency != null) {
                return fiatCurrency.getDeposit_fee();
            }
        } else {
            return memberFiatInfo.getDeposit_fee();
        }

        return null;
    }

    /**
     * Same precedence as getDepositFee, applied to withdrawal fees.
     */
    public static DepositWithdrawFee getWithdrawFee(FiatCurrency fiatCurrency) {
        FiatCurrency memberFiatInfo = MemberSession.getInstance().getMember().getFiat_withdraw_fee();

        if(memberFiatInfo == null || memberFiatInfo.getWithdraw_fee() == null) {
            if(fiatCurrency != null) {
                return fiatCurrency.getWithdraw_fee();
            }
        } else {
            return memberFiatInfo.getWithdraw_fee();
        }

        return null;
    }
}
