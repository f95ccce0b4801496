/*
 * Keeps a list of country area codes parsed from a language-specific JSON asset, and serves it
 * whole, filtered to a fixed European set, or looked up by code. The list starts empty and is
 * replaced wholesale by loadFromAssets. The two getters read whatever list is current, so calls
 * made before loading see an empty list.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.AreaCode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** 区号Api */
public class AreaCodeRepository {
    /**
     * Volatile so that a list swapped in by loadFromAssets on one thread is seen by readers on
     * another.
     */
    private volatile List<AreaCode> areaCodes = null;
    /**
     * Upper-case two-letter codes; getAreaCodes upper-cases each entry's code before testing
     * membership.
     */
    private Set<String> euCountryCodes = new HashSet<>(Arrays.asList(new String[]{
            // 欧洲国家列表
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT",
            "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL",
            "PT", "RO", "SK", "SI", "ES", "SE", "CH", "MC",
            "SM", "AD", "VA", "GB"}));

    public static AreaCodeRepository getInstance() {
        return AreaCodeStoreHolder.INSTANCE;
    }

    AreaCodeRepository() {
        areaCodes = new ArrayList<>();
    }

    /**
     * The language checks pick the file: any language containing "zh", such as "zh-TW", reads
     * country_zh-CN.json; exactly "ko" in any case reads country_ko.json; anything else, including
     * "ko-KR", keeps country_en.json.
     */
    public void loadFromAssets() {
        InputStream inputStream = null;
        String json = "";
        try {
            String fileName = String.format("country_en.json");
            if (MarketDataManager.getInstance().getLanguage().contains("zh"))
                fileName = String.format("country_zh-CN.json");
            if (MarketDataManager.getInstance().getLanguage().equalsIgnoreCase("ko"))
                fileName = String.format("country_ko.json");
            inputStream = AppContext.getContext().getAssets().open(fileName);
            // Sizes the buffer from available() and fills it with a single read; exceptions while
            // opening or reading are printed, and parsing still runs on whatever json then holds.
            byte[] buffer = new byte[inputStream.available()];
            if (inputStream.read(buffer) != -1)
                json = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        areaCodes = com.dorsadex.core.util.JsonUtils.fromJson(json, new AreaCodeListType(this).getType());
    }

    public List<AreaCode> getAreaCodes(boolean euOnly) {
        if (!euOnly)
            return areaCodes;
        List<AreaCode> areaCodes = new ArrayList<>();
        for (AreaCode areaCode : this.areaCodes) {
            if (euCountryCodes.contains(areaCode.getCode().toUpperCase())) {
                areaCodes.add(areaCode);
            }
        }
        return areaCodes;
    }

    /**
     * Returns the first entry whose code equals the argument exactly, case included, or null when
     * none matches.
     */
    public AreaCode getAreaCode(String currency) {
        for (AreaCode areaCode : this.areaCodes) {
            if (currency.equals(areaCode.getCode())) {
                return areaCode;
            }
        }
        return null;
    }
}
