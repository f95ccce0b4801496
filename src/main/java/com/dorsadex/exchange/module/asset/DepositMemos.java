/*
 * Stores deposit memo texts keyed by string, fetched asynchronously by load, and turns a key into
 * its Chinese or English text.
 */
package com.dorsadex.exchange.module.asset;

import android.util.ArrayMap;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.DepositMemo;

import java.util.Map;

public abstract class DepositMemos {
    static Map<String, DepositMemo> memos = new ArrayMap<>();

    public static void load() {
        MobileApi.instance
                .getDepositMemoConfig()
                .enqueueRaw(new DepositMemoCallback());
    }

    /**
     * Returns the key unchanged when the map is empty or lacks that key. Otherwise it returns the
     * cn text under a zh-CN setting and the en text in every other case.
     */
    public static String localize(String key) {
        if (!CommonUtils.isEmpty(memos)) {
            DepositMemo depositMemo = memos.get(key);
            if (depositMemo != null)
                key = MarketDataManager.getInstance().isZhCn() ? depositMemo.getCn() : depositMemo.getEn();
        }
        return key;
    }
}
