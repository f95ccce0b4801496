/*
 * A method annotation kept at runtime so reflection can read it; each use must supply one string
 * value.
 */
package com.velravo.exchange.lib.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置请求的开头
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BaseUrl {
    String value();
}
