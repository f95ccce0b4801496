/*
 * Holds the MemberSession that MemberSession.getInstance returns, created once when the holder
 * class is initialized.
 */
package com.dorsadex.exchange.app;

abstract class MemberHolder {
    static final MemberSession instance = new MemberSession();

}
