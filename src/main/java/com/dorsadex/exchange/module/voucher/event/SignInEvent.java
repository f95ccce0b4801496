package com.dorsadex.exchange.module.voucher.event;

/**
 * 登入事件
 */
public class SignInEvent {
}
