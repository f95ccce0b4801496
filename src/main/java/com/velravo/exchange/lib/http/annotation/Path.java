/*
 * A parameter annotation kept at runtime. Its value has a default, so the annotation may be
 * written without arguments.
 */
package com.velravo.exchange.lib.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * url 类型
 * 请注意 url 不能够放参数
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Path {
    String value() default "";
}
