/*
 * Subclasses fastjson's TypeReference so the full generic type ArrayList<AreaCode> survives at
 * runtime and JSON can be parsed into that list type.
 */
package com.dorsadex.exchange.module.kyc.activity;

import com.dorsadex.exchange.module.bean.AreaCode;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class AreaCodeListTypeReference extends TypeReference<ArrayList<AreaCode>> {
  final KYCSelectCountryActivity activity;

    AreaCodeListTypeReference(KYCSelectCountryActivity activity) {
      super();
    this.activity = activity;
  }
}
