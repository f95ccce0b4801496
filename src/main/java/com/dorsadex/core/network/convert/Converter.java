/*
 * Generic one-method contract that turns a value of type F into T.
 */
package com.dorsadex.core.network.convert;

public interface Converter<F, T> {

    T convert(F value);
}
