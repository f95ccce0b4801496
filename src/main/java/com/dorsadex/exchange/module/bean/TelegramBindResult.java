/*
 * Carries the code the user sends to the Telegram bot and, when an account is linked, that
 * account's name. bind stays null unless it is set.
 */
package com.dorsadex.exchange.module.bean;

/**
 * The code to send to the Telegram bot, and the bound Telegram account if there is one.
 */
public class TelegramBindResult {
    private String verifycode;
    private TelegramBind bind;

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public TelegramBind getBind() {
        return bind;
    }

    public void setBind(TelegramBind bind) {
        this.bind = bind;
    }

    /**
     * Static, so it can be built without an outer TelegramBindResult. It holds the linked
     * account's first and last name as the platform reports them.
     */
    public static class TelegramBind {
        private String platform_first_name;
        private String platform_last_name;

        public String getPlatform_first_name() {
            return platform_first_name;
        }

        public void setPlatform_first_name(String platform_first_name) {
            this.platform_first_name = platform_first_name;
        }

        public String getPlatform_last_name() {
            return platform_last_name;
        }

        public void setPlatform_last_name(String platform_last_name) {
            this.platform_last_name = platform_last_name;
        }
    }
}
