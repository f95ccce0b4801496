package com.dorsadex.exchange.module.voucher.event;

/**
 * 登出事件
 */
public class SignOutEvent {
}
