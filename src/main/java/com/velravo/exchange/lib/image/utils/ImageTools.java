/*
 * Holds only a private, memberless annotation whose source retention keeps it out of compiled
 * classes.
 */
package com.velravo.exchange.lib.image.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageTools{

    @Retention(RetentionPolicy.SOURCE)
    private @interface Gravity {
    }
}
