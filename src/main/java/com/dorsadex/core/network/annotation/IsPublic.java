/*
 * Runtime-retained method annotation holding one boolean flag that defaults to false, so a bare
 * use without a value still reads false.
 */
package com.dorsadex.core.network.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IsPublic {
    boolean value() default false;
}
