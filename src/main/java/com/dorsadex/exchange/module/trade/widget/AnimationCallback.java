/*
 * Callback that the slide animation helpers invoke once a slide animation has ended.
 */
package com.dorsadex.exchange.module.trade.widget;

public interface AnimationCallback {
    void onFinished();
}
