/*
 * Captures the BounsExtra type for fastjson parsing in BonusExtraParser.
 */
package com.dorsadex.exchange.module.currency;

import com.dorsadex.exchange.module.bean.BounsExtra;
import com.alibaba.fastjson.TypeReference;

final class BonusExtraTypeRef extends TypeReference<BounsExtra> {
}
