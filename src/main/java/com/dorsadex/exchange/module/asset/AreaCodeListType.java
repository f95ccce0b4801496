/*
 * Captures the generic type ArrayList<AreaCode> for fastjson list parsing, and keeps the area-code
 * repository passed in at construction.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.exchange.module.bean.AreaCode;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class AreaCodeListType extends TypeReference<ArrayList<AreaCode>> {

    final AreaCodeRepository areaCodeStore;

    AreaCodeListType(AreaCodeRepository store) {
        areaCodeStore = store;
    }
}
