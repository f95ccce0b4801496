/*
 * Receives platform profit data each time ProfitsManager notifies after a successful load.
 */
package com.dorsadex.exchange.module.profit.manager;

import com.dorsadex.exchange.module.bean.MiningProfits;

public interface ProfitsListener {
  void onProfitsLoaded(MiningProfits profits);
}
