/*
 * Empty marker annotation kept only in source and dropped at compile time.
 */
package com.dorsadex.core.image.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface Gravity {
}
