/*
 * Holds one shared AreaCodeRepository, created when this holder class is first initialised.
 */
package com.dorsadex.exchange.module.asset;

abstract class AreaCodeStoreHolder {
    static final AreaCodeRepository INSTANCE = new AreaCodeRepository();
}
