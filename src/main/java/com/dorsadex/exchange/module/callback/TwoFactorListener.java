package com.dorsadex.exchange.module.callback;

public interface TwoFactorListener {

    /**
     * Page numbers are pager positions: 0 Google, 1 phone, 2 email.
     */
    void selectPage(int page);

    /**
     * 验证结束
     *
     * @param verifySuccess 验证是否成功
     * @param type          验证类型
     * @param code          验证码
     */
    void onVerifyFinished(boolean verifySuccess, String type, String code);
}
