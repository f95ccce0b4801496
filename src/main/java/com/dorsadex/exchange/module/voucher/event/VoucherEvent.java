/*
 * Event type with no fields or methods, so it can carry meaning only through its type.
 */
package com.dorsadex.exchange.module.voucher.event;

public class VoucherEvent {
}
