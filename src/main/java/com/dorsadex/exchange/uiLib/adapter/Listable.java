/*
 * Package-private generic marker interface with no members; RecyclerAdapter implements it.
 */
package com.dorsadex.exchange.uiLib.adapter;

interface Listable<T> {
}
