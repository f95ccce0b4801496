/*
 * A method annotation kept at runtime carrying one flag. Writing @IsPublic without arguments
 * yields false, so true must be written explicitly.
 */
package com.velravo.exchange.lib.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置全局头信息
 * 如果有需要设置Header的全局参数时
 * 需要将该注解的参数设置为true
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IsPublic {
    boolean value() default false;
}
