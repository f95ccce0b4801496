/*
 * Holds the single ProfitsManager, created when this class is initialized on first access to the
 * field.
 */
package com.dorsadex.exchange.module.profit.manager;

/**
 * ProfitsManager單例
 */
abstract class ProfitsHolder {
  static final ProfitsManager instance = new ProfitsManager();
}
