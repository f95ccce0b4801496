/*
 * Sets and reads the fiat display currency stored in AppPrefs, returning "USD" when none is
 * stored.
 */
package com.dorsadex.exchange.util;

import com.dorsadex.exchange.prefs.AppPrefs;

public abstract class CurrencyHelper {

    public static void setDisplayCurrency(String currency) {
        AppPrefs.setFiatDisplayCurrency(currency);
    }

    public static String getDisplayCurrency() {
        if (AppPrefs.getFiatDisplayCurrency() == null) {
            return "USD";
        } else {
            return AppPrefs.getFiatDisplayCurrency();
        }
    }

}
