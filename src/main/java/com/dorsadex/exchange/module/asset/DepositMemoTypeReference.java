/*
 * Captures the Map<String, DepositMemo> generic type through fastjson's TypeReference, so JSON
 * parsing can build a typed map.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.exchange.module.bean.DepositMemo;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class DepositMemoTypeReference extends TypeReference<Map<String, DepositMemo>> {
    final DepositMemoCallback callback;

    DepositMemoTypeReference(DepositMemoCallback callback) {
        this.callback = callback;
    }
}
